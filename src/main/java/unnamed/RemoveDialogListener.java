package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;

/**
 * Click listener of the remove dialog. OK removes this package on a PackageRemoveThread; Cancel
 * only closes the dialog. It keeps the application context, not the Activity.
 */
public class RemoveDialogListener implements DialogInterface.OnClickListener {

	final Context appContext;

	public RemoveDialogListener(Activity activity) {
		appContext = activity.getApplicationContext();
	}

	public void onClick(DialogInterface dialog, int which) {
		// The dialog closes itself after any button; only OK does more.
		if (which == DialogInterface.BUTTON_POSITIVE) {
			new PackageRemoveThread(this).start();
		}
	}
}
