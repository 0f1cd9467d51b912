/*
 * Runs download messages for a DownloadManager task. Code 1 shows the starting progress and a
 * toast, then schedules code 2 two seconds later. Code 2 posts the progress task and records a
 * timestamp. Codes 3 and 4 cancel the task and report either success or the error number to any
 * listener, and code 5 only cancels.
 */
package unnamed;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import net.renrira.launcher.widget.clock.R;

class DownloadHandler extends Handler {

	final DownloadManager task;

	DownloadHandler(DownloadManager task) {
		this.task = task;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			// Update notification to show initial progress info.
			task.notification.contentView.setProgressBar(R.id.file_downloading_progress, 100,
					task.downloader.getProgress(), false);
			DownloadNotifier.show(task.context, task.notificationId, task.notification);
			UiUtils.showToast(task.context, R.string.download_download_start);
			task.handler.sendEmptyMessageDelayed(2, 2000L);
			break;
		case 2:
			// progress update
			task.handler.post(task.progressTask);
			ApkStorage.putLong(task.context, "last_downloading_timestamp", System.currentTimeMillis());
			break;
		case 3:
			// download complete
			task.cancel();
			UiUtils.showToast(task.context, R.string.download_download_finish);
			if (task.listener != null) {
				task.listener.onFinished();
			}
			break;
		case 4:// 通知用户下载失败，取消当前下载任务
			task.cancel();
			Bundle data = msg.getData();
			// Bundle.getInt returns 0 when the sender put no errorNo into the bundle.
			int errorNo = data.getInt("errorNo");
			if (task.listener != null) {
				task.listener.onFailed(errorNo);
			}
			break;
		case 5:
			// 取消当前下载
			task.cancel();
			break;
		default:
			break;
		}
	}
}
