package unnamed;

import android.content.Context;

import java.util.List;

/**
 * Lists the installed analog clock skin packages, as ClockSkinInfo does for digital ones.
 */
public class AnalogClockBuildinSkinProvider {

	public static final String themeType = "clockskin";

	public static List listBuildinSkins(Context context) {
		return ClockSkinInfo.listInstalledSkins(context, "net.renrira.launcher.analogclock.skin.");
	}
}
