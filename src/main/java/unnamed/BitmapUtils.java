package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

/**
 * Scales bitmaps to the screen.
 */
public class BitmapUtils {

	private BitmapUtils() {
	}

	/**
	 * Returns a new bitmap, factor times the screen width wide, with the source's aspect ratio. The
	 * result never shares pixels with the source, so the caller may recycle the source.
	 */
	public static Bitmap scale(Context context, Bitmap bitmap, float factor) {
		int width = Math.round(context.getResources().getDisplayMetrics().widthPixels * factor);
		int height = Math.round((float) width * bitmap.getHeight() / bitmap.getWidth());
		Bitmap scaled = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		new Canvas(scaled).drawBitmap(bitmap, null, new Rect(0, 0, width, height), new Paint(Paint.FILTER_BITMAP_FLAG));
		return scaled;
	}
}
