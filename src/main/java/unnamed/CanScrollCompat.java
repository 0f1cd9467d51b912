/*
 * ScrollChecker whose canScroll answer comes straight from ScrollUtils.canScroll for the given
 * view and translation.
 */
package unnamed;

import android.view.View;

class CanScrollCompat extends ScrollChecker {

	@Override
	public boolean canScroll(View view, int translation) {
		return ScrollUtils.canScroll(view, translation);
	}

}
