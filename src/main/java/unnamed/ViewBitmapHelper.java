package unnamed;

import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;

public class ViewBitmapHelper {
	/**
	 * Get a copy of the view's drawing cache, or null if it can't be built.
	 */
	public static Bitmap getViewBitmap(View view) {
		return getViewBitmapAttempt(view, 1);
	}
	
	private static Bitmap getViewBitmapAttempt(View view, int retryCount) {
        final boolean orignalCacheWillNotDraw = view.willNotCacheDrawing();
        view.setWillNotCacheDrawing(false);
        
        int originalCacheDrawColor = view.getDrawingCacheBackgroundColor();
        view.setDrawingCacheBackgroundColor(0);
        if (originalCacheDrawColor != 0) {
        	view.destroyDrawingCache();
        }
        view.buildDrawingCache();
        
        Bitmap viewBitmap = view.getDrawingCache();
        Bitmap bitmap = null;
        boolean okToRetry = false;
        if (viewBitmap == null) {
            Log.d("Launcher.Global", "fail to get view bitmap in getBitmapFromView()" +
                            " for the " + retryCount + "'s time. view is " + view.getClass().getSimpleName() + view.getId() +
                            " ; width : " + view.getWidth() + " ; height : " + view.getHeight());

            if (retryCount <= 1) {
            	// invoke GC and try again
            	okToRetry = true;   	
            }
        } else {
        	bitmap = copyBitmap(viewBitmap);
        	view.destroyDrawingCache();
        }
        // Restored on failure too, so a retry records the view's own values.
        view.setWillNotCacheDrawing(orignalCacheWillNotDraw);
        view.setDrawingCacheBackgroundColor(originalCacheDrawColor);
        
        // run GC and retry once
        if (okToRetry) {
        	runGcAfterOom();
        	bitmap = getViewBitmapAttempt(view, retryCount + 1);
        }
        
        return bitmap;
    }
	
	static public void runGcAfterOom() {
		Log.e("Launcher.Global", "OutOfMemory happens! GC next.");
		System.gc();
	}
	
	public static Bitmap copyBitmap(Bitmap bitmap) {
		// just a try and get OOM/ runGC / try the last chance
		Bitmap copied = null;
		try {
			copied = Bitmap.createBitmap(bitmap);
		} catch (OutOfMemoryError e) {
			runGcAfterOom();
			copied = Bitmap.createBitmap(bitmap);
		} 		
		
		return copied;
	}
	
	public static Bitmap cropBitmap(Bitmap bitmap, int x, int y, int width, int height) {
		// just a try and get OOM/ runGC / try the last chance
		Bitmap cropped = null;
		try {
			cropped = Bitmap.createBitmap(bitmap, x, y, width, height);
		} catch (OutOfMemoryError e) {
			runGcAfterOom();
			cropped = Bitmap.createBitmap(bitmap, x, y, width, height);
		} 		
		return cropped;
	}
}
