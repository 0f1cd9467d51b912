/*
 * Checks that each compatibility helper gives the same answer as the platform call it wraps:
 * velocity from a velocity tracker, touch slop, pointer ids and coordinates in a two-pointer
 * event, shift meta state on key events, and whether a horizontal scroll view can scroll either
 * way.
 */
package unnamed;

import static org.junit.Assert.*;

import android.content.Context;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.HorizontalScrollView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CompatTest {

	@Test
	public void helpersGiveThePlatformsAnswers() {
		Context c = RuntimeEnvironment.getApplication();
		VelocityTracker t = VelocityTracker.obtain();
		t.addMovement(MotionEvent.obtain(0, 0, 0, 0, 0, 0));
		// Action 2 is ACTION_MOVE, 100 ms after the down at the origin and 100 px to the right, so
		// the velocity per second (units 1000) is positive.
		t.addMovement(MotionEvent.obtain(0, 100, 2, 100, 50, 0));
		t.computeCurrentVelocity(1000);
		assertTrue(t.getXVelocity(0) > 0);
		assertEquals(t.getXVelocity(0), VelocityTrackerCompat.getVelocity(t, 0), 0);

		ViewConfiguration vc = ViewConfiguration.get(c);
		assertEquals(vc.getScaledTouchSlop(), ViewConfigCompat.getScaledTouchSlop(vc));

		MotionEvent.PointerCoords p = new MotionEvent.PointerCoords(), q = new MotionEvent.PointerCoords();
		q.x = 5;
		q.y = 7;
		// Two pointers with ids 3 and 8; the second sits at (5, 7), so index 1 maps to id 8, id 8
		// maps back to index 1, and its coordinates read 5 and 7.
		MotionEvent e = MotionEvent.obtain(0, 0, 2, 2, new int[] {3, 8}, new MotionEvent.PointerCoords[] {p, q}, 0, 1, 1, 0, 0, 0, 0);
		MotionEventCompat m = new MotionEventCompatImpl();
		assertEquals(8, m.getPointerId(e, 1));
		assertEquals(1, m.getPointerIndex(e, 8));
		assertEquals(5, m.getX(e, 1), 0);
		assertEquals(7, m.getY(e, 1), 0);

		// Shift together with left shift counts as a modifier; a plain key event made with no meta
		// state has none.
		KeyEvent shift = new KeyEvent(0, 0, 0, KeyEvent.KEYCODE_A, 0, KeyEvent.META_SHIFT_ON | KeyEvent.META_SHIFT_LEFT_ON);
		assertTrue(MetaStateHelper.hasMetaState(shift, KeyEvent.META_SHIFT_ON));
		assertTrue(MetaStateHelper.hasModifiers(shift));
		assertFalse(MetaStateHelper.hasModifiers(new KeyEvent(0, KeyEvent.KEYCODE_A)));

		HorizontalScrollView h = new HorizontalScrollView(c);
		View w = new View(c);
		w.setMinimumWidth(300);
		h.addView(w);
		// A 300-wide child in a 100-wide view at scroll 0 can move right (direction 1) but not
		// left (-1).
		h.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY), 10 | View.MeasureSpec.EXACTLY);
		h.layout(0, 0, 100, 10);
		ScrollChecker s = new CanScrollCompat();
		assertTrue(s.canScroll(h, 1));
		assertFalse(s.canScroll(h, -1));
	}
}
