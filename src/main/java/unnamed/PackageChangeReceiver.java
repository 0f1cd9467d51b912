package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import net.renrira.launcher.widget.clock.base.AbstractClockView;

/**
 * When external applications become available, the clock view applies its stored skin again;
 * applyTheme leaves the error view when that works.
 */
public class PackageChangeReceiver extends BroadcastReceiver {

    final AbstractClockView clockView;

    public PackageChangeReceiver(AbstractClockView view) {
        clockView = view;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        clockView.applyTheme(AbstractClockView.getSkinIdFor(clockView));
    }
}
