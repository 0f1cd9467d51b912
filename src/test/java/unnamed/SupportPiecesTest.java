/*
 * Covers several small helpers: bitmap capture of a view, object description, ordering of sortable
 * items, recoverable error codes, the no-op renderer and default scroll helper, the activity data
 * timer, the pager title observer, the activity message handler, and the animation listeners of
 * the rotating digital skin. Each test builds its inputs directly and calls the methods or
 * listener callbacks itself.
 */
package unnamed;

import static org.junit.Assert.*;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.PagerTitleStrip;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import net.renrira.launcher.widget.digitalclock.buildinskins.DigitalBuildinSkinRotate3D;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SupportPiecesTest {

	@Test
	public void smallPieces() throws Exception {
		Context c = RuntimeEnvironment.getApplication();
		View v = new View(c);
		v.layout(0, 0, 20, 10);
		assertEquals(20, ViewBitmapHelper.getViewBitmap(v).getWidth());
		// A view that was never laid out has no size, and no bitmap is returned for it.
		assertNull(ViewBitmapHelper.getViewBitmap(new View(c)));

		StringBuilder sb = new StringBuilder();
		ObjectDescriber.appendObjectInfo(new Object() {}, sb);
		// The description starts with the class name without its package, here the first anonymous
		// class SupportPiecesTest$1, followed by an opening brace.
		assertTrue(sb.toString().startsWith("SupportPiecesTest$1{"));

		SortableItem[] items = {new SortableItem(), new SortableItem(), new SortableItem()};
		items[0].order = 7;
		items[2].order = 3;
		// The middle item's order is left as constructed and is expected to sort first, with 3
		// next and 7 last.
		Arrays.sort(items, new SortableItemComparator());
		assertEquals(0, items[0].order);
		assertEquals(7, items[2].order);

		for (int code = 0; code < 9; code++) {
			// Of codes 0 to 8, only 1, 5, 6 and 7 count as recoverable.
			assertEquals(code == 1 || code >= 5 && code <= 7, new ErrorCodeException(code).isRecoverable());
		}

		NoOpSkinRenderer r = new NoOpSkinRenderer();
		assertTrue(r.createContent(c) == null && r.isEnabled(null) && !r.draw(null, null) && !r.isDirty(null));
		DefaultScrollHelper d = new DefaultScrollHelper();
		assertTrue(!d.canHandleDrag(v, 0) && d.getViewPosition(v) == 2);
	}

	@Test
	public void dataTimerFlushesThenStops() throws Exception {
		File f = File.createTempFile("data", null);
		ActivityDataManager m = new ActivityDataManager(f);
		m.records.add("opened");
		// timeout is static, so it is set before the timer starts and keeps its last value for
		// later code.
		ActivityDataManager.timeout = 10000;
		ActivityDataTimer t = new ActivityDataTimer(m);
		m.timer = t;
		t.start();
		// Interrupted while waiting out the 10000 timeout, the timer must end without writing the
		// record.
		t.interrupt();
		t.join();
		assertEquals(0, f.length());
		ActivityDataManager.timeout = 0;
		// With timeout 0, running the timer on this thread writes the record followed by a newline
		// and clears the manager's timer reference.
		t.run();
		assertEquals("opened\n", new String(Files.readAllBytes(f.toPath())));
		assertNull(m.timer);
	}

	@Test
	public void standInsAreDriven() {
		// Five pages titled p0 to p4, with page 1 current. The strip's child 1 is the middle
		// title, which shows the title of the page given to updateText.
		ViewPager pager = new ViewPager();
		pager.adapter = new PagerAdapter() {
			public int getCount() { return 5; }
			public CharSequence getPageTitle(int i) { return "p" + i; }
		};
		pager.currentItem = 1;
		PagerTitleStrip strip = new PagerTitleStrip(RuntimeEnvironment.getApplication(), pager);
		TextView title = (TextView) strip.getChildAt(1);
		PagerTitleObserver o = new PagerTitleObserver(strip, null);
		o.onPageScrolled(2, 0.5f, 0);
		assertEquals("p2", "" + title.getText());
		// An offset of 0.5 still shows page 2; at 0.7 the title moves on to page 3.
		o.onPageScrolled(2, 0.7f, 0);
		assertEquals("p3", "" + title.getText());
		o.onPageScrollStateChanged(1);
		// While the scroll state is non-zero, selecting a page leaves the titles as they are; once
		// the state is back to 0, the same selection shows p1.
		o.onPageSelected(1);
		assertEquals("p3", "" + title.getText());
		o.onPageScrollStateChanged(0);
		o.onPageSelected(1);
		assertEquals("p1", "" + title.getText());

		FragmentActivity a = Robolectric.buildActivity(FragmentActivity.class).get();
		ActivityMessageHandler h = new ActivityMessageHandler(a);
		// Message 1 does nothing while the activity is not stopped; once mStopped is set, it
		// completes the stop without retaining fragments.
		h.handleMessage(Message.obtain(h, 1));
		assertFalse(a.reallyStopped);
		a.mStopped = true;
		h.handleMessage(Message.obtain(h, 1));
		assertTrue(a.reallyStopped && !a.retaining);
		// The pending action clears mStopped, so message 2 must run the pending actions as well as
		// resume the fragments.
		a.mFragments.pending.add((Runnable) () -> a.mStopped = false);
		h.handleMessage(Message.obtain(h, 2));
		assertTrue(a.mFragments.resumed && !a.mStopped);
	}

	@Test
	public void flipMovesImageAndHideHidesBoth() {
		Context c = RuntimeEnvironment.getApplication();
		DigitalBuildinSkinRotate3D skin = new DigitalBuildinSkinRotate3D(c);
		ImageView front = new ImageView(c), back = new ImageView(c);
		Bitmap b = Bitmap.createBitmap(120, 60, Bitmap.Config.ARGB_8888);
		SkinFlipAnimation flip = new SkinFlipAnimation(90, 0);
		// Ending this listener leaves the front image with a top margin of 60, showing the
		// 120-wide bitmap, with the flip animation set on it.
		new SkinAnimationListener(skin, new RelativeLayout.LayoutParams(120, 60), 120, front, b, flip).onAnimationEnd(null);
		assertEquals(60, ((RelativeLayout.LayoutParams) front.getLayoutParams()).topMargin);
		assertEquals(120, ((BitmapDrawable) front.getDrawable()).getBitmap().getWidth());
		assertSame(flip, front.getAnimation());

		// Ending the hide listener clears the front image's animation and sets both images to
		// GONE.
		new HideViewsAnimationListener(skin, front, back).onAnimationEnd(flip);
		assertNull(front.getAnimation());
		assertTrue(front.getVisibility() == View.GONE && back.getVisibility() == View.GONE);
	}
}
