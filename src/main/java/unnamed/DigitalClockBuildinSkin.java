package unnamed;

import android.content.Context;

import net.renrira.launcher.widget.clock.R;

/**
 * Online theme item for digital clock skins, filed under "digitalclockskins".
 */
public class DigitalClockBuildinSkin extends OnlineThemeItem {

	private static final long serialVersionUID = 8253460600614108271L;

	public DigitalClockBuildinSkin(Context context) {
		super(context, "digitalclockskins", AnalogClockBuildinSkinProvider.themeType, R.string.online_themetype_clockskin);
	}

}
