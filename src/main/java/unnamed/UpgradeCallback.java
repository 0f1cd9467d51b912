/*
 * Reacts to the launcher upgrade download for WidgetActivity. On start it writes the APK file name
 * and checksum to ApkStorage under fixed keys. On finish it clears the activity's downloading
 * flag, saves a timestamp and hands the APK file to the installer. On failure it clears the flag
 * and shows the download error toast.
 */
package unnamed;

import android.content.Context;

import net.renrira.launcher.widget.WidgetActivity;
import net.renrira.launcher.widget.clock.R;

/**
 * Follows the launcher download for WidgetActivity: records the file and its checksum, and
 * starts the installer when the download has finished.
 */
public class UpgradeCallback implements DownloadStateListener {

    final WidgetActivity activity;
    final UpgradeInfo info;
    final Context context;

    public UpgradeCallback(WidgetActivity activity, UpgradeInfo info, Context context) {
        this.activity = activity;
        this.info = info;
        this.context = context;
    }

    public void onStart() {
        ApkStorage.putString(context, "last_downloading_filename", LauncherUpgrader.getApkFileName(info));
        ApkStorage.putString(context, "last_downloading_checksum", info.getChecksum());
    }

    public void onFinished() {
        // The downloading flag is cleared on both finish and failure.
        WidgetActivity.setDownloadingFor(activity, false);
        WidgetActivity.saveApplyTimestampFor(activity);
        ClockUtils.installApk(activity, LauncherUpgrader.getApkFile(info), -1);
    }

    public void onFailed(int errorNo) {
        WidgetActivity.setDownloadingFor(activity, false);
        UiUtils.showToast(context, R.string.download_error);
    }
}
