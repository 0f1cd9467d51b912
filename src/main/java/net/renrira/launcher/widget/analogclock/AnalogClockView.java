package net.renrira.launcher.widget.analogclock;

import android.content.Context;
import android.util.AttributeSet;

import net.renrira.launcher.widget.clock.R;
import net.renrira.launcher.widget.clock.base.AbstractClockView;

import unnamed.AnalogClockSkin;

public class AnalogClockView extends AbstractClockView {

    public AnalogClockView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void prepareContent() {
        clockSkin = new AnalogClockSkin(context, widgetId);
    }

    @Override
    protected String getWidgetForm() {
        // The widget form is the first entry of widget_ids, so that array must not be empty.
        return context.getResources().getStringArray(R.array.widget_ids)[0];
    }

}
