package android.support.v4.app;

import android.app.Activity;

/**
 * Stand-in for the support library's FragmentActivity under the obfuscated names the app's code
 * uses (no registry serves it under them): an Activity with its fragment manager b, the stopped
 * flag e, and a(boolean) that completes the stop.
 */
public class FragmentActivity extends Activity {

	public final FragmentManagerImpl b = new FragmentManagerImpl();

	/**
	 * Whether the activity is stopped.
	 */
	public boolean e;

	/**
	 * Whether a(boolean) has completed the stop, and whether it kept the fragment instances.
	 */
	public boolean reallyStopped;
	public boolean retaining;

	public void a(boolean retaining) {
		reallyStopped = true;
		this.retaining = retaining;
	}
}
