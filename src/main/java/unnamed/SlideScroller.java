/*
 * Drives a linear scroll of a slide view one frame at a time. startScroll records a start point
 * and speed, starts the Scroller, sets the view's scroll state to 4 and posts itself. Each run
 * moves the view by the Scroller's change since the last frame and posts itself again while
 * scrolling goes on. When the view stops or the Scroller finishes, it hands the remaining speed to
 * a settler, runs a pending settle, or resets the state to -1 and the page to 0.
 */
package unnamed;

import android.view.animation.LinearInterpolator;
import android.widget.Scroller;

import net.renrira.launcher.widget.util.MySlideView2;

public class SlideScroller
    implements Runnable
{

    public SlideScroller(MySlideView2 view)
    {
        lastX = 0;
        slideView = view;
        LinearInterpolator interpolator = new LinearInterpolator();
        scroller = new Scroller(view.getContext(), interpolator);
    }

    private void continueScroll()
    {
        if (MySlideView2.getPendingSettle(slideView) != 0)
            MySlideView2.runSettle(slideView);
        else
            finishScroll();
    }

    private void finishScroll()
    {
        // Only state 4 does anything in run, so any run still queued after this returns at once.
        MySlideView2.setScrollState(slideView, -1);
        slideView.setCurrentPage(0);
        // Removes any queued run of this task from the view.
        slideView.removeCallbacks(this);
    }

    public void run()
    {
        switch (MySlideView2.getScrollState(slideView))
        {
        case 4:
        {
            boolean scrolling = scroller.computeScrollOffset();
            int currX = scroller.getCurrX();
            // Trace: lastX 0 and currX 30 give delta -30, so the view scrolls by +30. The cap
            // keeps one step below the content width, which is the width minus both paddings minus
            // one pixel.
            int delta = lastX - currX;
            // Limit a single step to the visible content width
            if (delta > 0)
                delta = Math.min(slideView.getWidth() - slideView.getPaddingRight() - slideView.getPaddingLeft() - 1, delta);
            else
                delta = Math.max(-(slideView.getWidth() - slideView.getPaddingRight() - slideView.getPaddingLeft() - 1), delta);
            boolean stopped = slideView.scrollByDelta(-delta, 0);
            if (scrolling && !stopped)
            {
                slideView.invalidate();
                lastX = currX;
                slideView.post(this);
                break;
            }
            // Settling is tried only when the view itself refused to move further, not when the
            // Scroller simply ran out of time.
            if (stopped && MySlideView2.isSettleEnabled(slideView) && MySlideView2.isSettleReady(slideView))
            {
                int direction = MySlideView2.getSettleDirection(slideView);
                // The remaining speed shrinks in line with the time left. With speed 1200,
                // duration 500 and 200 passed, 1200 * 300 / 500 = 720.
                int velocity = speed * (scroller.getDuration() - scroller.timePassed()) / scroller.getDuration();
                // The settler is created on first need and then kept on the view for later
                // scrolls.
                if (MySlideView2.getSettler(slideView) == null)
                    MySlideView2.setSettler(slideView, new SlideSettler(slideView));
                // Direction 0 skips the settle and falls through to continueScroll.
                if (direction != 0)
                {
                    MySlideView2.getSettler(slideView).settle(velocity, (slideView.getWidth() - slideView.getPaddingRight() - slideView.getPaddingLeft() - 1) / 2, direction);
                    break;
                }
            }
            continueScroll();
            break;
        }
        default:
            break;
        }
    }

    public void startScroll(int distance, int duration)
    {
        int startX;
        // Negative distances count down from Integer.MAX_VALUE and positive ones count up from 0.
        // Only frame-to-frame differences move the view, so the start value itself never does.
        if (distance < 0)
            startX = Integer.MAX_VALUE;
        else
            startX = 0;
        lastX = startX;
        // Pixels a second, the unit SlideSettler.settle takes.
        speed = (int) (Math.abs(distance) * 1000f / duration);
        scroller.startScroll(startX, 0, distance, 0, duration);
        MySlideView2.setScrollState(slideView, 4);
        slideView.post(this);
    }

    private final Scroller scroller;
    final MySlideView2 slideView;
    private int lastX;
    private int speed;
}
