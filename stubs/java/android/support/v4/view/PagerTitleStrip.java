package android.support.v4.view;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import unnamed.Adapter;

/**
 * Stand-in for the support library's PagerTitleStrip under the obfuscated names the app's code uses
 * (no registry serves it under them): a row of the titles of the pages before, at and after the
 * page it shows; a is its pager.
 */
public class PagerTitleStrip extends LinearLayout {

	public Pager a;
	private final TextView[] titles = new TextView[3];
	private int page = -1;

	public PagerTitleStrip(Context context, Pager pager) {
		super(context);
		a = pager;
		for (int i = 0; i < titles.length; i++) {
			titles[i] = new TextView(context);
			addView(titles[i]);
		}
	}

	/**
	 * Shows the titles around the given item of the adapter.
	 */
	public void a(int currentItem, Adapter adapter) {
		page = currentItem;
		for (int i = 0; i < titles.length; i++) {
			int item = currentItem + i - 1;
			titles[i].setText(adapter != null && item >= 0 && item < adapter.getCount() ? adapter.getPageTitle(item) : null);
		}
	}

	/**
	 * Follows the pager's scroll: shows the titles around position (the offset is not drawn).
	 */
	public void a(int position, float positionOffset) {
		if (position != page) {
			a(position, a.b());
		}
	}

	/**
	 * Shows the new adapter's titles.
	 */
	public void a(Adapter oldAdapter, Adapter newAdapter) {
		a(a.c(), newAdapter);
	}
}
