package unnamed;

import android.os.Handler;
import android.os.Message;

import net.renrira.launcher.widget.WidgetActivity;
import net.renrira.launcher.widget.clock.R;

/**
 * WidgetActivity's messages: 3 on resume, MSG_INFO_FETCHED when DownloadThread has the upgrade
 * info, 5 when the download can't go on.
 */
public class WidgetHandler extends Handler {

    static final int MSG_INFO_FETCHED = 4;

    final WidgetActivity activity;

    public WidgetHandler(WidgetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
        case 3:
            // The progress dialog shows only while this package downloads.
            if (WidgetActivity.isRecentlyDownloadingFor(activity, activity.getPackageName())) {
                WidgetActivity.setDownloadingFor(activity, true);
            } else {
                UiUtils.dismissProgressDialog(activity.progressDialog, activity);
                activity.progressDialog = null;
            }
            break;
        case MSG_INFO_FETCHED:
            WidgetActivity.startApplyFor(activity, (String) msg.obj, activity.getApplicationContext());
            break;
        case 5:
            WidgetActivity.setDownloadingFor(activity, false);
            UiUtils.showToast(activity, R.string.download_error);
            break;
        default:
            break;
        }
    }
}
