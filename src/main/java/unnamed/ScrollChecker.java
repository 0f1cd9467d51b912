package unnamed;

import android.view.View;

/**
 * Tells whether a view can scroll horizontally in the direction of the given translation.
 */
abstract class ScrollChecker {

	public abstract boolean canScroll(View view, int translation);

}
