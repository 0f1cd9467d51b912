/*
 * Supplies the default hour hand, minute hand and face drawables to the base analog clock, each
 * loaded from fixed drawable resources in this package.
 */
package net.renrira.launcher.widget.analogclock;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import net.renrira.launcher.widget.clock.R;
import net.renrira.launcher.widget.clock.base.AbstractAnalogClock;

public class DefaultAnalogClock extends AbstractAnalogClock {

    public DefaultAnalogClock(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    
    @Override
    protected Drawable createHourHand() {
        return context.getResources().getDrawable(R.drawable.default_clock_hour);
    }

    @Override
    protected Drawable createMinuteHand() {
        return context.getResources().getDrawable(R.drawable.default_clock_min);
    }

    @Override
    protected Drawable createFace() {
        return context.getResources().getDrawable(R.drawable.default_clock_top);
    }

}
