/*
 * Static call to View.canScrollHorizontally: a negative translation tests scrolling left, a
 * positive one right.
 */
package unnamed;

import android.view.View;

/**
 * Wrapper for {@link android.view.View#canScrollHorizontally(int)}.
 */
class ScrollUtils {

	public static boolean canScroll(View view, int translation) {
		return view.canScrollHorizontally(translation);
	}

}
