/*
 * Describes one clock skin that is installed as its own APK. The constructor stores the package
 * name and that APK's file modification time. The preview image is read from the skin package's
 * own assets. listInstalledSkins scans all installed applications for a package-name prefix, wraps
 * each match in a ClockSkinInfo, and sorts the list with comparator.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import net.renrira.launcher.widget.clock.R;

public class ClockSkinInfo extends ClockWeatherSkin {

	private final String packageName;
	private final long lastModified;
	
	/**
	 * Computed once when the class loads, for example <external
	 * storage>/examplelauncher/clockskin/download.
	 */
	public final static String downloadDirectory = ClockUtils.getLauncherFilePath("clockskin") + "/download";
	
	public ClockSkinInfo(Context context, String packageName) {
		super(context, packageName);
		this.packageName = packageName;
		// Stays 0 when the package cannot be found, because getPackageLastModified catches
		// NameNotFoundException.
		this.lastModified = ClockUtils.getPackageLastModified(context, packageName);
	}
	
	@Override
	protected Bitmap getPreviewBitmap() {
		final int reqWidth = context.getResources().getDimensionPixelSize(
				R.dimen.theme_digitalclock_skin_overview_width);
		final int reqHeight = context.getResources().getDimensionPixelSize(
				R.dimen.theme_digitalclock_skin_overview_height);
		// Tries preview/overview.jpg, then .png, then .jpeg, each scaled to the dimension sizes,
		// and returns null if none loads.
		return ClockUtils.loadBitmapAnyFormat(context, packageName, "preview/overview", reqWidth, reqHeight);
	}
	
	@Override
	public long getLastModified() {
		return lastModified;
	}

	/**
	 * @param context
	 * @return all the installed clock skins. Installed means installed via APK.
	 */
	public static List listInstalledSkins(Context context) {
		return listInstalledSkins(context, "net.renrira.launcher.digitalclock.skin.");
	}

	/**
	 * @return the installed skin packages whose names start with plugPrefix, sorted
	 */
	static List listInstalledSkins(Context context, String plugPrefix) {
		PackageManager manager = context.getPackageManager();
		List packages = manager.getInstalledApplications(0);
		List result = new ArrayList();
		Iterator iterator = packages.iterator();
		// The loop exits only once the iterator is exhausted, so sorting runs exactly once and an
		// empty package list returns an empty list.
		while (true) {
			if (!iterator.hasNext()) {
				Collections.sort(result, comparator);
				return result;
			}
			ApplicationInfo info = (ApplicationInfo) iterator.next();
			// The match is a case-sensitive startsWith, so every package whose name begins with
			// the prefix is treated as a skin.
			if (info.packageName.startsWith(plugPrefix)) 
				result.add(new ClockSkinInfo(context, info.packageName));
		}
	}
}
