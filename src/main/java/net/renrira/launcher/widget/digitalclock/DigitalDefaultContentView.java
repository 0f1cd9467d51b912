package net.renrira.launcher.widget.digitalclock;

import android.content.Context;
import android.text.format.Time;
import android.view.View;
import android.widget.TextView;

import net.renrira.launcher.widget.clock.R;
import net.renrira.launcher.widget.clock.base.AbstractDefaultContentView;

/**
 * Default digital clock: one text showing the time as HH:mm.
 */
public class DigitalDefaultContentView extends AbstractDefaultContentView {

    // No initializer: initViews sets it from the base constructor.
    private TextView timeView;

    public DigitalDefaultContentView(Context context) {
        super(context);
    }

    @Override
    public void updateTime(Time time) {
        timeView.setText(time.format("%H:%M"));
    }

    @Override
    protected void initViews(Context context) {
        View digitalClockWidget = inflate(context, R.layout.clock_widget_digital, this);
        timeView = (TextView) digitalClockWidget.findViewById(R.id.digital_time);
    }

}
