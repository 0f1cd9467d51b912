/*
 * SkinRenderer that renders nothing. createContent returns null, measure and recycle do nothing,
 * and it reports itself enabled but never dirty. Scroll and draw both return false, so callers see
 * nothing handled or drawn.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;

class NoOpSkinRenderer implements SkinRenderer {

	@Override
	public Object createContent(Context context) {
		return null;
	}

	@Override
	public void measure(Object renderer, int width, int height) {
	}

	@Override
	public boolean isEnabled(Object renderer) {
		return true;
	}

	@Override
	public void recycle(Object renderer) {
	}

	@Override
	public boolean onScroll(Object renderer, float percent) {
		return false;
	}

	@Override
	public boolean isDirty(Object renderer) {
		return false;
	}

	@Override
	public boolean draw(Object renderer, Canvas canvas) {
		return false;
	}

}
