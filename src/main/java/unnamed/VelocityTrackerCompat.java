package unnamed;

import android.os.Build;
import android.view.VelocityTracker;

public class VelocityTrackerCompat {

	/**
	 * Select the correct implementation to use for the current platform.
	 */
	static VelocityTrackerImpl impl;

	static {
		// Chosen once at class load: HoneycombVelocityTracker on Honeycomb and later,
		// LegacyVelocityTracker before.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			impl = new HoneycombVelocityTracker();
		} else {
			impl = new LegacyVelocityTracker();
		}
	}

	/**
	 * Return the velocity for the given pointer ID.
	 */
	public static float getVelocity(VelocityTracker tracker, int pointerId) {
		return impl.getVelocity(tracker, pointerId);
	}
}
