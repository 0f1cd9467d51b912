package unnamed;

import android.content.DialogInterface;

import net.renrira.launcher.widget.WidgetActivity;

/**
 * Positive button of the download offer: starts the download, or only closes while one runs.
 */
public class ApplyConfirmListener implements DialogInterface.OnClickListener {

    final WidgetActivity activity;
    final boolean downloading;

    public ApplyConfirmListener(WidgetActivity activity, boolean downloading) {
        this.activity = activity;
        this.downloading = downloading;
    }

    public void onClick(DialogInterface dialog, int which) {
        if (!downloading) {
            WidgetActivity.setDownloadingFor(activity, true);
            WidgetActivity.startDownloadCheck(activity);
        }
    }
}
