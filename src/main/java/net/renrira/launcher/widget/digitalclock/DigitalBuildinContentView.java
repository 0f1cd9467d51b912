package net.renrira.launcher.widget.digitalclock;

import android.content.Context;
import android.text.format.Time;
import android.view.View;
import android.widget.TextView;

import net.renrira.launcher.widget.clock.R;
import net.renrira.launcher.widget.clock.base.AbstractBuidinContentView;

/**
 * Built-in digital clock skin: one text showing the time as HH:mm.
 */
public class DigitalBuildinContentView extends AbstractBuidinContentView {

    // No initializer: initViews sets it from the base constructor.
    private TextView timeView;

    public DigitalBuildinContentView(Context context, String skinId) {
        super(context, skinId);
    }

    @Override
    public void updateTime(Time time) {
        timeView.setText(time.format("%H:%M"));
    }

    @Override
    protected void initViews(Context context, String skinId) {
        View digitalClockWidget = inflate(context, R.layout.clock_widget_digital, this);
        timeView = (TextView) digitalClockWidget.findViewById(R.id.digital_time);
    }

}
