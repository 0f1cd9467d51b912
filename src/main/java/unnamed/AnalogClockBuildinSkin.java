/*
 * Describes the analog clock's built-in skin category as an online theme item, passing
 * "analogclockskins", the provider's theme type and a string resource to OnlineThemeItem.
 */
package unnamed;

import android.content.Context;

import net.renrira.launcher.widget.clock.R;

public class AnalogClockBuildinSkin extends OnlineThemeItem {

	private static final long serialVersionUID = 8253460600614108270L;

	public AnalogClockBuildinSkin(Context context) {
		super(context, "analogclockskins", AnalogClockBuildinSkinProvider.themeType, R.string.online_themetype_clockskin);
	}

}
