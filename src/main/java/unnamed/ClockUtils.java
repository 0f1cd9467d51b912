/*
 * Static helpers for the clock widget: string preferences in the "clock_preferences" file, package
 * queries, an APK install intent, and bitmap loading from another package's assets. For bitmaps,
 * loadBitmapAnyFormat tries three extensions through loadAssetBitmap. That method opens the asset
 * with the other package's AssetManager and decodes it either at full size or through
 * decodeSampledBitmap. decodeSampledBitmap reads the bounds first, picks a power-of-two sample
 * size, then scales to the exact requested size. Both decode paths use the low-memory options.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class ClockUtils {
	
	public static String getClockPreference(Context context, String key, String defValue) {
		SharedPreferences prefs = context.getSharedPreferences("clock_preferences",
			Context.MODE_PRIVATE);
		return prefs.getString(key, defValue);
	}
	
	public static void setClockPreference(Context context, String key, String value) {
		SharedPreferences prefs = context.getSharedPreferences("clock_preferences",
			Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString(key, value);
		// commit writes synchronously before returning, so a read right after sees the value; its
		// boolean result is ignored.
		editor.commit();
	}
	
	public static void removeClockPreference(Context context, String key) {
		SharedPreferences prefs = context.getSharedPreferences("clock_preferences",
			Context.MODE_PRIVATE);	
		SharedPreferences.Editor editor = prefs.edit();
		editor.remove(key);
		editor.commit();
	}
	
	public static void resetSharedPrefsMode() {
		// The path is the data directory plus a fixed package path; the result of mkdirs is not
		// checked, and a failed chmod is only logged.
		File shared_prefs_path = new File(Environment.getDataDirectory().getPath() + "/data/net.example.launcher.widget.clock/shared_prefs");
		if (!shared_prefs_path.exists()) {
			shared_prefs_path.mkdirs();
		}
		
		Log.d("Launcher.ClockWidget", "path " + shared_prefs_path.getAbsolutePath());
		try {
			// 771 is the mode the platform gives shared_prefs: other apps may not read or write it.
			Process p = Runtime.getRuntime().exec("chmod 771 " + shared_prefs_path.getAbsolutePath());
			// waitFor blocks the calling thread until chmod exits; a nonzero exit status is only
			// logged.
			int status = p.waitFor();
			
			if (status != 0) {
				Log.e("Launcher.ClockWidget", "chmod shared_prefs error ");
			}
			
		} catch (Exception e) {
			Log.e("Launcher.ClockWidget", "chmod shared_prefs ", e);
		}
	}
	
	public static void installApk(Activity activity, File file, int requestCode) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		// A file: Uri with the package-archive MIME type; the outcome reaches the activity's
		// onActivityResult under requestCode.
		intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
		activity.startActivityForResult(intent, requestCode);
	}
	
	public static boolean isPackageInstalled(Context context, String packageName) {
		boolean installed = false;
		PackageManager pm = context.getPackageManager();
	    try {
	        // A missing package throws NameNotFoundException, which leaves installed false.
	        ApplicationInfo info = pm.getApplicationInfo(packageName, 0);
	        if (info != null) {
	        	installed = true;
	        }
	    } catch (PackageManager.NameNotFoundException e) {
	    }
	    return installed;
	}
	
	public static Message obtainMessage(Handler handler, int what, Bundle bundle, Object obj) {
		// Message.obtain takes a pooled message aimed at handler; obj and data are set only when
		// non-null.
		Message msg = Message.obtain(handler, what);
		if (obj != null) {
			msg.obj = obj;
		}
		if (bundle != null) {
			msg.setData(bundle);
		}
		return msg;
	}
	
	public static int getPackageVersionCode(Context context, String packageName) {
		int versionCode = 0;
		try {
			// Returns 0 and logs a warning when the package is not found.
			versionCode = context.getPackageManager().getPackageInfo(packageName, 0).versionCode;
		} catch (NameNotFoundException e) {
			Log.w("Launcher.ClockWidget", "Package name " + packageName + " not found.", e);
		}
		
		return versionCode;
	}

	public static Bitmap decodeScaledResource(Resources res, int resId, int inSampleSize,
			boolean lowMemory) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		// A sample size of 2 decodes at half width and half height, a quarter of the pixels.
		options.inSampleSize = inSampleSize;
		return BitmapFactory.decodeResource(res, resId,
				lowMemory ? withLowMemoryOptions(options) : options);
	}

	/**
	 * Changes and returns the options passed in, or new ones when null. RGB_565 stores 2 bytes per
	 * pixel instead of the 4 of ARGB_8888, and it drops alpha.
	 */
	public static BitmapFactory.Options withLowMemoryOptions(BitmapFactory.Options op) {
		if (op == null) {
			op = new BitmapFactory.Options();
		}
		op.inPurgeable = true;
		op.inPreferredConfig = Bitmap.Config.RGB_565;
		op.inDither = false;
		op.inInputShareable = true;
		return op;
	}

	public static String getLauncherFilePath(String relativeToPublicPath) {
		// getLauncherDirectory ends in a slash, so "clockskin" gives
		// .../examplelauncher/clockskin; an argument should not begin with a slash.
		return getLauncherDirectory() + relativeToPublicPath;
	}

	public static String getLauncherDirectory() {
		return Environment.getExternalStorageDirectory().getAbsolutePath() + "/examplelauncher/";
	}
	
	public static long getApkLastModified(Context context) {
		// File.lastModified returns 0 when the file does not exist.
		return new File(context.getApplicationInfo().sourceDir).lastModified();
	}
	
	public static long getPackageLastModified(Context context, String packageName) {
		long lastModified = 0;
		try {
			Context packageContext = context.createPackageContext(packageName, 0);
			lastModified = getApkLastModified(packageContext);
		} catch (NameNotFoundException e) {
			// ignore
		}
		return lastModified;
	}
		
	public static Bitmap loadBitmapAnyFormat(Context context, String packageName,
			String assetName, int reqWidth, int reqHeight) {
		// The extensions are tried in the order jpg, png, jpeg, and the first non-null bitmap
		// wins.
		String assetFileName = assetName + ".jpg";		
		Bitmap bitmap = loadAssetBitmap(context, packageName, assetFileName, reqWidth, reqHeight);
		if (bitmap == null) {
			assetFileName = assetName + ".png";	
			bitmap = loadAssetBitmap(context, packageName, assetFileName, reqWidth,
					reqHeight);
			if (bitmap == null) {
				assetFileName = assetName + ".jpeg";
				bitmap = loadAssetBitmap(context, packageName, assetFileName, reqWidth, reqHeight);
			}
		}
		return bitmap;
	}
	
	/**
	 * @param context
	 * @param maxWidth           the image will be scaled to maxWidth x maxHeight
	 * @param maxHeight          if either is negative the image is decoded at full size
	 * @return the asset bitmap, or null if it can't be loaded
	 */
	public static Bitmap loadAssetBitmap(Context context, String packageName,
			String assetFileName, int maxWidth, int maxHeight) {
		InputStream stream = null;
		Bitmap result = null;
		try {
			AssetManager assetManager = getPackageAssets(context, packageName);
			stream = assetManager.open(assetFileName);			
			// A negative value in either dimension decodes at full size; any other values go
			// through the sampled path.
			if (maxWidth < 0 || maxHeight < 0) {
				result = decodeStreamBitmap(stream, true);
			} else {				
				result = decodeSampledBitmap(stream, maxWidth, maxHeight, true);
			}
		} catch (NameNotFoundException e) {
			// ignore
		} catch (IOException e) {
			// the asset does not exist or could not be opened.
		}  finally {
			// Runs whether or not open or decode succeeded. Only NameNotFoundException and
			// IOException are swallowed; other exceptions propagate after the close.
			StreamUtils.closeQuietly(stream);
		}
		return result;
	}
	
	public static AssetManager getPackageAssets(Context context, String packageName)
			throws NameNotFoundException {
		Context packageContext = context.createPackageContext(packageName, 0);
		return packageContext.getAssets();
	}
	
	public static Bitmap decodeStreamBitmap(InputStream stream, boolean lowMemory) {
		BitmapFactory.Options op = null;
		if (lowMemory) {
			op = withLowMemoryOptions(op);
		}
		// Without lowMemory, no options object exists and the plain decodeStream overload is used.
		return op == null ? BitmapFactory.decodeStream(stream)
				: BitmapFactory.decodeStream(stream, null, op);
	}
	
	public static Bitmap decodeSampledBitmap(InputStream stream, int maxWidth, int maxHeight,
			boolean lowMemory) {
		Bitmap bitmap = null;
	    final BitmapFactory.Options options = new BitmapFactory.Options();
	    options.inJustDecodeBounds = true;
	    try {
		    // The bounds pass reads the stream, so it is reset before the second decode.
		    stream.mark(Integer.MAX_VALUE);
		    BitmapFactory.decodeStream(stream, null, options);	
		    stream.reset();
		    int width = options.outWidth;  
		    int height = options.outHeight;
		    int inSampleSize = 1;
		    // Halves while both halved sizes still reach the target, so the decode is never
		    // smaller than the target. For example, 800x600 toward 200x150 gives 400x300 (sample
		    // 2), then 200x150 (sample 4), then stops.
		    while (width / 2 >= maxWidth && height / 2 >= maxHeight) {
		    	width /= 2;
		        height /= 2;
		        inSampleSize *= 2;
		    }	
		    BitmapFactory.Options op = new BitmapFactory.Options();
		    op.inSampleSize = inSampleSize;
		    bitmap = BitmapFactory.decodeStream(stream, null, lowMemory ? withLowMemoryOptions(op) : op);
		    // Stretches to exactly maxWidth x maxHeight without keeping the aspect ratio, then
		    // frees the sampled bitmap.
		    Bitmap scaledBitmap = scaleBitmap(bitmap, maxWidth, maxHeight, true);
		    bitmap.recycle();
		    bitmap = scaledBitmap;
	    } catch (Exception e) {
	    	bitmap = null;
	    }
	    
	    return bitmap;
	}
	
	public static Bitmap scaleBitmap(Bitmap bitmap, int width, int height, boolean filter) {
		final Bitmap scaledBitmap;
		try {
			// On OutOfMemoryError, requests GC and tries once more; a second OutOfMemoryError
			// propagates to the caller.
			scaledBitmap = Bitmap.createScaledBitmap(bitmap, width, height, filter);
		} catch (OutOfMemoryError e) {
			runGarbageCollection();
			return Bitmap.createScaledBitmap(bitmap, width, height, filter);
		}
		return scaledBitmap;
	}
	
	public static void runGarbageCollection() {
		System.gc();
	}
}
