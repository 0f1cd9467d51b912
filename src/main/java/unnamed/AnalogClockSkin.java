package unnamed;

import android.content.Context;

import net.renrira.launcher.widget.analogclock.AnalogBuidinContentView;
import net.renrira.launcher.widget.analogclock.AnalogDefaultContentView;
import net.renrira.launcher.widget.clock.base.AbstractBuidinContentView;
import net.renrira.launcher.widget.clock.base.AbstractDefaultContentView;

/**
 * Clock skin that supplies the analog default and built-in content views.
 */
public class AnalogClockSkin extends ClockSkin {

    public AnalogClockSkin(Context context, long clockId) {
        super(context, clockId);
    }

    @Override
    protected AbstractDefaultContentView createDefaultContent() {
        return defaultContent = new AnalogDefaultContentView(context);
    }

    @Override
    protected AbstractBuidinContentView createBuildinContent() {
        // The built-in view finds its drawables from this skin's id.
        return buildinContent = new AnalogBuidinContentView(context, skinId);
    }

    @Override
    protected int getClockStyle() {
        return 1;
    }

}
