/*
 * Fallback callback that declines every drag and reports position 2 for every child view.
 */
package unnamed;

import android.view.View;

class DefaultScrollHelper implements ViewPositionCallback {

	@Override
	public boolean canHandleDrag(View child, int pointerId) {
		// Don't handle drag
		return false;
	}

	@Override
	public int getViewPosition(View child) {
		return 2;
	}

}
