/*
 * Steps SlideScroller by hand on a three-page MySlideView2 that is 101 pixels wide, advancing
 * Robolectric's clock between frames. It checks the scroll offset on each frame and where each
 * scroll comes to rest. With settling enabled, it also checks the bounce that follows.
 */
package unnamed;

import static org.junit.Assert.*;

import android.os.SystemClock;
import android.view.View;

import net.renrira.launcher.widget.util.MySlideView2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SlideScrollerTest {

	/** Lets ms pass, then runs the next frame. */
	static void frame(Runnable r, int ms) {
		// Under Robolectric, SystemClock.sleep advances the fake clock, so the next frame sees ms
		// elapsed.
		SystemClock.sleep(ms);
		r.run();
	}

	@Test
	public void scrollsFrameByFrameEndsAndSettles() {
		MySlideView2 v = new MySlideView2(RuntimeEnvironment.getApplication());
		for (int i = 0; i < 3; i++) {
			v.addView(new View(v.getContext()));
		}
		v.layout(0, 0, 101, 10);
		SlideScroller s = new SlideScroller(v);
		s.startScroll(150, 100);
		frame(s, 50);
		// Half of the 100 ms has passed, so the view has moved half of the 150 distance.
		assertEquals(75, v.getScrollX());
		frame(s, 60);
		assertEquals(150, v.getScrollX());
		frame(s, 10);
		// Once the scroll is over, the view rests at 101, the second page's offset, rather than at
		// the 150 it had reached.
		assertEquals(101, v.getScrollX());
		assertEquals(-1, MySlideView2.getScrollState(v));

		v.setSettleEnabled(true);
		s.startScroll(400, 100);
		frame(s, 50);
		assertEquals(201, v.getScrollX());
		frame(s, 10);
		// 202 is the third and last page's offset, 2 × 101.
		assertEquals(202, v.getScrollX());
		SlideSettler settler = MySlideView2.getSettler(v);
		assertEquals(5, MySlideView2.getScrollState(v));
		frame(settler, 31);
		// The settler first overshoots the last page by 50, then returns to 202 and goes back to
		// state -1.
		assertEquals(252, v.getScrollX());
		frame(settler, 40);
		assertEquals(202, v.getScrollX());
		assertEquals(-1, MySlideView2.getScrollState(v));

		s.startScroll(-250, 100);
		frame(s, 50);
		assertEquals(102, v.getScrollX());
		frame(s, 60);
		frame(s, 10);
		// The leftward scroll comes to rest at 0, the first page.
		assertEquals(0, v.getScrollX());
	}
}
