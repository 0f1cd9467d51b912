/*
 * Stores, reads and removes each clock widget's skin id through ClockUtils preferences under
 * "clock_skin_" plus the widget id, e.g. "clock_skin_12"; reading an unset key yields
 * CLOCK_SKIN_ID_DEFAULT.
 */
package unnamed;

import android.content.Context;

public class ClockSkinPrefs {

	public static void saveSkinId(Context context, long widgetId, String skinPackage) {
		ClockUtils.setClockPreference(context, "clock_skin_" + widgetId, skinPackage);
	}

	public static String getSkinId(Context context, long widgetId) {
		return ClockUtils.getClockPreference(context, "clock_skin_" + widgetId,
				"CLOCK_SKIN_ID_DEFAULT");
	}

	public static void removeSkinId(Context context, long widgetId) {
		ClockUtils.removeClockPreference(context, "clock_skin_" + widgetId);
	}

}
