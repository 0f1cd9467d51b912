package unnamed;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.net.Uri;

/**
 * Builds download urls and shows the download notification.
 */
public class DownloadNotifier {

    private DownloadNotifier() {
    }

    /**
     * The url with the query parameter name=value added.
     */
    public static String buildUrl(String url, String name, String value) {
        return Uri.parse(url).buildUpon().appendQueryParameter(name, value).build().toString();
    }

    /**
     * Shows the notification, or updates the one already shown under that id.
     */
    public static void show(Context context, int notificationId, Notification notification) {
        NotificationManager nm = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);
        nm.notify(notificationId, notification);
    }
}
