package android.support.v4.app;

import android.app.Activity;

/**
 * Stand-in for the support library's FragmentActivity, with the members the app's code reaches
 * (the library keeps them package-private): its fragment manager mFragments, the stopped flag
 * mStopped, and doReallyStop(boolean) that completes the stop.
 */
public class FragmentActivity extends Activity {

	public final FragmentManagerImpl mFragments = new FragmentManagerImpl();

	/**
	 * Whether the activity is stopped.
	 */
	public boolean mStopped;

	/**
	 * Whether doReallyStop(boolean) has completed the stop, and whether it kept the fragment
	 * instances.
	 */
	public boolean reallyStopped;
	public boolean retaining;

	public void doReallyStop(boolean retaining) {
		reallyStopped = true;
		this.retaining = retaining;
	}
}
