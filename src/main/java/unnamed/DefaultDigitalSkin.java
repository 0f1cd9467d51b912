/*
 * The digital clock's default skin: the picker's default name, with the digital default picture as
 * its icon.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;

import net.renrira.launcher.widget.clock.R;

/**
 * The digital clock's default skin.
 */
public class DefaultDigitalSkin extends ClockWeatherSkin {

	public DefaultDigitalSkin(Context context) {
		// Uses the same id string, CLOCK_SKIN_ID_DEFAULT, as the analog default skin.
		super(context, "CLOCK_SKIN_ID_DEFAULT", context.getString(R.string.skin_picker_default_name));
	}

	protected Bitmap loadIcon() {
		return ClockUtils.decodeScaledResource(context.getResources(), R.drawable.skin_picker_digital_default, 1, true);
	}
}
