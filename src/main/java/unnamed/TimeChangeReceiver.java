package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import net.renrira.launcher.widget.clock.base.AbstractClockView;

/**
 * On a time tick, time, date or time zone change, lets the clock view show the current time.
 */
public class TimeChangeReceiver extends BroadcastReceiver {

    final AbstractClockView clockView;

    public TimeChangeReceiver(AbstractClockView view) {
        clockView = view;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        AbstractClockView.updateTimeFor(clockView);
    }
}
