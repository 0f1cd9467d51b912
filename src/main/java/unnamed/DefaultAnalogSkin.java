package unnamed;

import android.content.Context;
import android.graphics.Bitmap;

import net.renrira.launcher.widget.clock.R;

/**
 * The analog clock's default skin, shown with the clock's own top piece as its icon.
 */
public class DefaultAnalogSkin extends ClockWeatherSkin {

	public DefaultAnalogSkin(Context context) {
		super(context, "CLOCK_SKIN_ID_DEFAULT", context.getString(R.string.skin_picker_default_name));
	}

	protected Bitmap loadIcon() {
		return ClockUtils.decodeScaledResource(context.getResources(), R.drawable.default_clock_top, 1, true);
	}
}
