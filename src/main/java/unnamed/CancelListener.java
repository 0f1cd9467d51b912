/*
 * On cancel, calls WidgetActivity.setDownloadingFor with false for the stored activity, clearing
 * its downloading state whenever the dialog is cancelled.
 */
package unnamed;

import android.content.DialogInterface;

import net.renrira.launcher.widget.WidgetActivity;

/**
 * A cancelled download offer leaves the downloading state off.
 */
public class CancelListener implements DialogInterface.OnCancelListener {

    final WidgetActivity activity;

    public CancelListener(WidgetActivity activity) {
        this.activity = activity;
    }

    public void onCancel(DialogInterface dialog) {
        WidgetActivity.setDownloadingFor(activity, false);
    }
}
