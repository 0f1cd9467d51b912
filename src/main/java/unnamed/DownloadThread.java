package unnamed;

import java.io.IOException;

import org.json.JSONException;

import net.renrira.launcher.widget.WidgetActivity;
import net.renrira.launcher.widget.clock.R;

/**
 * Fetches the launcher's upgrade info, stores it in the activity and posts
 * WidgetHandler.MSG_INFO_FETCHED (with the APK file name, null without info); an IOException
 * or an answer that is not JSON posts 5.
 */
public class DownloadThread extends Thread {

    final WidgetActivity activity;

    public DownloadThread(WidgetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            UpgradeInfo info = LauncherUpgrader.getUpgradeInfo(activity, activity.getPackageName(),
                    activity.getString(R.string.channel));
            WidgetActivity.setUpgradeInfo(activity, info);
            WidgetActivity.getHandler(activity).obtainMessage(WidgetHandler.MSG_INFO_FETCHED,
                    info == null ? null : LauncherUpgrader.getApkFileName(info)).sendToTarget();
        } catch (IOException e) {
            WidgetActivity.getHandler(activity).sendEmptyMessage(5);
        } catch (JSONException e) {
            WidgetActivity.getHandler(activity).sendEmptyMessage(5);
        }
    }
}
