/*
 * Static pass-throughs to MotionEvent's per-pointer methods, for looking up pointer ids, pointer
 * indices and coordinates by index.
 */
package unnamed;

import android.view.MotionEvent;

/**
 * Wrapper for the multi-pointer methods of {@link android.view.MotionEvent}.
 */
class MotionEventHelper {

	public static int getPointerId(MotionEvent event, int pointerIndex) {
		return event.getPointerId(pointerIndex);
	}

	public static int getPointerIndex(MotionEvent event, int pointerId) {
		// findPointerIndex returns -1 when no pointer in the event has that id.
		return event.findPointerIndex(pointerId);
	}

	public static float getX(MotionEvent event, int pointerIndex) {
		return event.getX(pointerIndex);
	}

	public static float getY(MotionEvent event, int pointerIndex) {
		return event.getY(pointerIndex);
	}

}
