package android.support.v4.app;

import java.util.ArrayList;

/**
 * Stand-in for the support library's fragment manager, a class the library keeps package-private:
 * dispatchResume() resumes the fragments, execPendingActions() runs the pending actions.
 */
public class FragmentManagerImpl {

	public final ArrayList pending = new ArrayList();
	public boolean resumed;

	public void dispatchResume() {
		resumed = true;
	}

	/**
	 * Runs the pending actions in order; true when there were any.
	 */
	public boolean execPendingActions() {
		boolean any = !pending.isEmpty();
		while (!pending.isEmpty()) {
			((Runnable) pending.remove(0)).run();
		}
		return any;
	}
}
