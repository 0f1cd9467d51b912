/*
 * Ties one file download to an ongoing status-bar notification. The constructor creates the shared
 * handler and progress task, gives the handler and callback to a Downloader, and prepares a
 * notification whose custom layout shows the title. start begins the download and then tells the
 * listener. The progress task redraws the progress bar and schedules message code 2 on the
 * handler. cancel removes the task and any pending code 2 message, then removes the notification.
 */
package unnamed;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.widget.RemoteViews;

import java.io.File;

import net.renrira.launcher.widget.clock.R;

public class DownloadManager {

    Context context;
    Downloader downloader;
    Handler handler;
    DownloadStateListener listener;
    int notificationId;
    /**
     * Shared by all instances. setContentIntent moves it through the values 1 to 99 and then 0, so
     * consecutive PendingIntents get different request codes.
     */
    private static int requestCode = 0;
    Notification notification;
    DownloadProgressTask progressTask;

    public DownloadManager(Context context, String title, File file, String url,
            String checksum, DownloadCallback callback, DownloadStateListener listener) {
        progressTask = new DownloadProgressTask(this);
        handler = new DownloadHandler(this);
        this.context = context;
        this.listener = listener;
        downloader = new Downloader(context, file, url, checksum, handler, callback);
        // Two managers for the same url share one notification id.
        notificationId = url.hashCode();
        notification = new Notification(android.R.drawable.stat_sys_download, title, System
                .currentTimeMillis());
        notification.contentView = new RemoteViews(context.getPackageName(),
                R.layout.file_downloading);
        notification.contentView.setCharSequence(R.id.file_downloading_message, "setText", title);
        // FLAG_ONGOING_EVENT stops the user from clearing the notification, so it stays until
        // cancel removes it.
        notification.flags = notification.flags | Notification.FLAG_ONGOING_EVENT;
    }

    final void cancel() {
        handler.removeCallbacks(progressTask);
        handler.removeMessages(2);
        AppUtils.cancelNotification(context, notificationId);
    }

    public void start() {
        downloader.start();
        if (listener != null) {
            listener.onStart();
        }
    }

    public void setContentIntent(Intent intent) {
        // Trace: at 99 the counter steps to 100 and resets to 0, so codes stay within 0 to 99. A
        // fresh code keeps this PendingIntent apart from one made earlier for an equal intent.
        // FLAG_UPDATE_CURRENT refreshes extras when a code does repeat.
        requestCode++;
        if (requestCode >= 100) {
            requestCode = 0;
        }
        notification.contentIntent = PendingIntent.getActivity(context, requestCode, intent,
                PendingIntent.FLAG_UPDATE_CURRENT);
    }

    public void setContentActivity(Class cls) {
        Intent intent = new Intent(context, cls);
        // With request code 0 and no flags, an existing matching PendingIntent is reused
        // unchanged.
        notification.contentIntent = PendingIntent.getActivity(context, 0, intent, 0);
    }
}
