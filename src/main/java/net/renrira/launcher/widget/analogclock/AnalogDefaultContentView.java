/*
 * Shows the default analog clock by inflating its layout into this view and passing each time
 * update to the DefaultAnalogClock found there.
 */
package net.renrira.launcher.widget.analogclock;

import android.content.Context;
import android.text.format.Time;
import android.util.AttributeSet;
import android.view.View;

import net.renrira.launcher.widget.clock.R;
import net.renrira.launcher.widget.clock.base.AbstractDefaultContentView;

public class AnalogDefaultContentView extends AbstractDefaultContentView {

    private DefaultAnalogClock clockView;

    public AnalogDefaultContentView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AnalogDefaultContentView(Context context) {
        this(context, null);
    }

    @Override
    public void updateTime(Time time) {
        // There is no null check, so this relies on initViews having set clockView first.
        clockView.setTime(time);
    }
    
    @Override
    protected void initViews(Context context) {
        View defaultClockWidget = inflate(context, R.layout.clock_widget_analog, this);
        clockView = (DefaultAnalogClock) defaultClockWidget.findViewById(R.id.clock);
    }

}
