package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * Lists the installed analog clock skin packages, as ClockSkinInfo does for digital ones.
 */
public class AnalogClockBuildinSkinProvider {

	public static final String themeType = "clockskin";

	public static List listBuildinSkins(Context context) {
		final String plugPrefix = "net.renrira.launcher.analogclock.skin.";
		PackageManager manager = context.getPackageManager();
		List packages = manager.getInstalledApplications(0);
		List result = new ArrayList();
		Iterator iterator = packages.iterator();
		while (iterator.hasNext()) {
			ApplicationInfo info = (ApplicationInfo) iterator.next();
			if (info.packageName.startsWith(plugPrefix)) {
				result.add(new ClockSkinInfo(context, info.packageName));
			}
		}
		Collections.sort(result, BaseSkin.comparator);
		return result;
	}
}
