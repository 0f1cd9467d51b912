/*
 * Rendering contract for skin content: createContent makes an opaque object, and every other
 * method takes that object to measure, scroll, draw, test or recycle it.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;

interface SkinRenderer {

	public Object createContent(Context context);

	public void measure(Object content, int width, int height);

	public boolean isEnabled(Object content);

	public boolean onScroll(Object content, float minimalShowedPercentage);

	public boolean draw(Object content, Canvas canvas);

	public void recycle(Object content);

	public boolean isDirty(Object content);

}
