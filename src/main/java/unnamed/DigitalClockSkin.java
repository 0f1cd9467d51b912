/*
 * Specializes a clock skin for the digital clock. Each of the two factory methods builds a digital
 * content view, default or built-in, stores it in the matching inherited field and returns that
 * same view. The clock style code is 2.
 */
package unnamed;

import android.content.Context;

import net.renrira.launcher.widget.clock.base.AbstractBuidinContentView;
import net.renrira.launcher.widget.clock.base.AbstractDefaultContentView;
import net.renrira.launcher.widget.digitalclock.DigitalBuildinContentView;
import net.renrira.launcher.widget.digitalclock.DigitalDefaultContentView;

public class DigitalClockSkin extends ClockSkin {

    public DigitalClockSkin(Context context, long clockId) {
        super(context, clockId);
    }

    @Override
    protected AbstractDefaultContentView createDefaultContent() {
        return defaultContent = new DigitalDefaultContentView(context);
    }

    @Override
    protected AbstractBuidinContentView createBuildinContent() {
        return buildinContent = new DigitalBuildinContentView(context, skinId);
    }

    @Override
    protected int getClockStyle() {
        return 2;
    }

}
