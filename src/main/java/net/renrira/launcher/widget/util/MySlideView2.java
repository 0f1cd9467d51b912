package net.renrira.launcher.widget.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import unnamed.SlideSettler;

/**
 * A horizontal slide view: its children are pages side by side, one content width each.
 * SlideScroller scrolls it frame by frame; a scroll that stops at an end may bounce there through
 * SlideSettler; a finished scroll settles on the page nearest the scroll position.
 */
public class MySlideView2 extends ViewGroup {

	/**
	 * -1 idle, 4 scrolled by SlideScroller, 5 settling.
	 */
	private int scrollState = -1;
	private boolean settleEnabled;
	private SlideSettler settler;

	public MySlideView2(Context context) {
		super(context);
	}

	public MySlideView2(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Lets a scroll that stops at an end bounce there.
	 */
	public void setSettleEnabled(boolean enabled) {
		settleEnabled = enabled;
	}

	public void setCurrentPage(int page) {
		scrollTo(page * getPageWidth(), getScrollY());
	}

	/**
	 * Scrolls by dx within the pages (and by dy); true when an end stopped it.
	 */
	public boolean scrollByDelta(int dx, int dy) {
		int x = getScrollX() + dx;
		int end = Math.max(0, Math.min(x, (getChildCount() - 1) * getPageWidth()));
		scrollTo(end, getScrollY() + dy);
		return end != x;
	}

	private int getPageWidth() {
		return getWidth() - getPaddingLeft() - getPaddingRight();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		int width = MeasureSpec.makeMeasureSpec(getMeasuredWidth() - getPaddingLeft() - getPaddingRight(), MeasureSpec.EXACTLY);
		int height = MeasureSpec.makeMeasureSpec(getMeasuredHeight() - getPaddingTop() - getPaddingBottom(), MeasureSpec.EXACTLY);
		for (int i = 0; i < getChildCount(); i++) {
			getChildAt(i).measure(width, height);
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int width = r - l - getPaddingLeft() - getPaddingRight();
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			int left = getPaddingLeft() + i * width;
			child.layout(left, getPaddingTop(), left + width, b - t - getPaddingBottom());
		}
	}

	/**
	 * The page a finished scroll settles on: the one nearest the scroll position.
	 */
	public static int getPendingSettle(MySlideView2 view) {
		int width = view.getPageWidth();
		return width > 0 ? (view.getScrollX() + width / 2) / width : 0;
	}

	/**
	 * Settles the view on its nearest page and leaves it idle.
	 */
	public static void runSettle(MySlideView2 view) {
		view.setCurrentPage(getPendingSettle(view));
		view.scrollState = -1;
	}

	public static void setScrollState(MySlideView2 view, int state) {
		view.scrollState = state;
	}

	public static int getScrollState(MySlideView2 view) {
		return view.scrollState;
	}

	public static boolean isSettleEnabled(MySlideView2 view) {
		return view.settleEnabled;
	}

	/**
	 * Ready unless a bounce is still running.
	 */
	public static boolean isSettleReady(MySlideView2 view) {
		return view.settler == null || !view.settler.isRunning();
	}

	/**
	 * 1 at the right end, -1 at the left end, 0 when the view is at both (one page) or neither.
	 */
	public static int getSettleDirection(MySlideView2 view) {
		int x = view.getScrollX();
		return (x >= (view.getChildCount() - 1) * view.getPageWidth() ? 1 : 0) - (x <= 0 ? 1 : 0);
	}

	public static SlideSettler getSettler(MySlideView2 view) {
		return view.settler;
	}

	public static void setSettler(MySlideView2 view, SlideSettler settler) {
		view.settler = settler;
	}
}
