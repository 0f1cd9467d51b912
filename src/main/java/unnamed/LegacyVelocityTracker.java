/*
 * Returns the tracker's X velocity and ignores pointerId, so the result always belongs to the
 * first pointer.
 */
package unnamed;

import android.view.VelocityTracker;

class LegacyVelocityTracker implements VelocityTrackerImpl {

	@Override
	public float getVelocity(VelocityTracker tracker, int pointerId) {
		return tracker.getXVelocity();
	}

}
