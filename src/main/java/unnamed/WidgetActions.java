package unnamed;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

/**
 * Actions started from a click on the clock widget.
 */
public class WidgetActions {

    /**
     * Opens the system date and time settings; NEW_TASK since the context is not an Activity.
     */
    public static void openWidgetSettings(Context context) {
        Intent intent = new Intent(Settings.ACTION_DATE_SETTINGS);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

}
