/*
 * Pointer lookups for MotionEventCompat that forward each call unchanged to MotionEventHelper.
 * getPointerId, getX and getY take a pointer index, while getPointerIndex maps a pointer id back
 * to its index.
 */
package unnamed;

import android.view.MotionEvent;

class MotionEventCompatImpl implements MotionEventCompat {

	@Override
	public int getPointerId(MotionEvent event, int pointerIndex) {
		return MotionEventHelper.getPointerId(event, pointerIndex);
	}

	@Override
	public int getPointerIndex(MotionEvent event, int pointerId) {
		return MotionEventHelper.getPointerIndex(event, pointerId);
	}

	@Override
	public float getX(MotionEvent event, int pointerIndex) {
		return MotionEventHelper.getX(event, pointerIndex);
	}

	@Override
	public float getY(MotionEvent event, int pointerIndex) {
		return MotionEventHelper.getY(event, pointerIndex);
	}

}
