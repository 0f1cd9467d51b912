package unnamed;

import android.view.VelocityTracker;

/**
 * One platform's way of reading a pointer's velocity from a VelocityTracker.
 */
interface VelocityTrackerImpl {

	public float getVelocity(VelocityTracker tracker, int pointerId);

}
