package unnamed;

import android.view.VelocityTracker;

/**
 * Reads the X velocity of the given pointer, as the tracker gives it per pointer since Honeycomb.
 */
class HoneycombVelocityTracker implements VelocityTrackerImpl {

	@Override
	public float getVelocity(VelocityTracker tracker, int pointerId) {
		return XVelocityHelper.getXVelocity(tracker, pointerId);
	}

}
