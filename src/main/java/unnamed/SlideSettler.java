package unnamed;

import android.view.animation.AnimationUtils;

import net.renrira.launcher.widget.util.MySlideView2;

/**
 * Bounces a MySlideView2 whose scroll stopped at an end: it swings out past that end and back,
 * frame by frame, then the view settles on its nearest page.
 */
public class SlideSettler implements Runnable {

	final MySlideView2 slideView;
	private int endX;
	private int offset;
	private int duration;
	private long startTime;
	private boolean running;

	public SlideSettler(MySlideView2 view) {
		slideView = view;
	}

	/**
	 * Swings distance pixels out in direction (1 right, -1 left) and back, at velocity pixels a
	 * second, or in 300 ms when there is no velocity.
	 */
	public void settle(int velocity, int distance, int direction) {
		endX = slideView.getScrollX();
		offset = distance * direction;
		duration = velocity > 0 ? Math.max(1, 2000 * distance / velocity) : 300;
		startTime = AnimationUtils.currentAnimationTimeMillis();
		running = true;
		MySlideView2.setScrollState(slideView, 5);
		slideView.post(this);
	}

	public boolean isRunning() {
		return running;
	}

	public void run() {
		float done = (AnimationUtils.currentAnimationTimeMillis() - startTime) / (float) duration;
		if (done < 1) {
			slideView.scrollTo(endX + (int) (offset * Math.sin(Math.PI * done)), slideView.getScrollY());
			slideView.post(this);
		} else {
			running = false;
			MySlideView2.runSettle(slideView);
		}
	}
}
