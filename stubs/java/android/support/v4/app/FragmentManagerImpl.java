package android.support.v4.app;

import java.util.ArrayList;

/**
 * Stand-in for the support library's fragment manager under the obfuscated names the app's code
 * uses (no registry serves it under them): l() resumes the fragments, d() runs the pending actions.
 */
public class FragmentManagerImpl {

	public final ArrayList pending = new ArrayList();
	public boolean resumed;

	public void l() {
		resumed = true;
	}

	/**
	 * Runs the pending actions in order; true when there were any.
	 */
	public boolean d() {
		boolean any = !pending.isEmpty();
		while (!pending.isEmpty()) {
			((Runnable) pending.remove(0)).run();
		}
		return any;
	}
}
