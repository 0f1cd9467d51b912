package unnamed;

import android.view.MotionEvent;

/**
 * Pointer lookups on a MotionEvent: id by index, index by id, and coordinates by index.
 */
interface MotionEventCompat {

	public int getPointerId(MotionEvent event, int pointerIndex);

	public int getPointerIndex(MotionEvent event, int pointerId);

	public float getX(MotionEvent event, int pointerIndex);

	public float getY(MotionEvent event, int pointerIndex);

}
