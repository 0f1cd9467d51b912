package android.support.v4.view;

import unnamed.Adapter;

/**
 * Stand-in for the support library's view pager under the obfuscated names the app's code uses
 * (no registry serves it under them): c() is its current item, b() its adapter.
 */
public class Pager {

	public int currentItem;
	public Adapter adapter;

	public int c() {
		return currentItem;
	}

	public Adapter b() {
		return adapter;
	}
}
