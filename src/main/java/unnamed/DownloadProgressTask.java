/*
 * Redraws the notification's progress bar on a 0 to 100 scale from the downloader's current
 * progress. It then shows the notification again and posts message code 2 to the manager's handler
 * two seconds later.
 */
package unnamed;

import net.renrira.launcher.widget.clock.R;

class DownloadProgressTask implements Runnable {
    
    final DownloadManager manager;

    DownloadProgressTask(DownloadManager downloadManager) {
        this.manager = downloadManager;
    }

    public void run() {
        manager.notification.contentView.setProgressBar(R.id.file_downloading_progress, 100, manager.downloader.getProgress(), false);
        DownloadNotifier.show(manager.context, manager.notificationId, manager.notification);
        manager.handler.sendEmptyMessageDelayed(2, 2000);
    }
}
