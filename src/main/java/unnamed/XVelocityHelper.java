/*
 * Forwards to VelocityTracker.getXVelocity(pointerId), which is meaningful only after the
 * tracker's computeCurrentVelocity has run.
 */
package unnamed;

import android.view.VelocityTracker;

class XVelocityHelper {
	/**
	 * Same as {@link VelocityTracker#getXVelocity(int)}.
	 */
    public static float getXVelocity(VelocityTracker tracker, int pointerId) {
    	return tracker.getXVelocity(pointerId);
    }
}
