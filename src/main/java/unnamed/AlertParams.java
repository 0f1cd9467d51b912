/*
 * Stores the alert settings that a builder fills in, with cancelable true by default. apply()
 * passes only the title, message and buttons to an AlertController. The cancelable flag, cancel
 * listener and key listener stay here for the code that builds the dialog.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;

import com.qihoo360.launcher.dialog.AlertController;

/**
 * The settings AlertDialogBuilder collects; apply() hands them to the dialog's AlertController.
 */
public class AlertParams {

	final Context context;

	CharSequence title;

	CharSequence message;

	CharSequence positiveText;
	DialogInterface.OnClickListener positiveListener;

	CharSequence negativeText;
	DialogInterface.OnClickListener negativeListener;

	CharSequence neutralText;
	DialogInterface.OnClickListener neutralListener;

	boolean cancelable = true;

	DialogInterface.OnCancelListener cancelListener;

	DialogInterface.OnKeyListener keyListener;

	AlertParams(Context context) {
		this.context = context;
	}

	/**
	 * Only what was set is applied; a button without text is left out.
	 */
	void apply(AlertController controller) {
		if (title != null) {
			controller.setTitle(title);
		}
		if (message != null) {
			controller.setMessage(message);
		}
		// Each button needs its text to be passed on. A listener whose text is null is dropped
		// with it.
		if (positiveText != null) {
			controller.setButton(DialogInterface.BUTTON_POSITIVE, positiveText, positiveListener);
		}
		if (negativeText != null) {
			controller.setButton(DialogInterface.BUTTON_NEGATIVE, negativeText, negativeListener);
		}
		if (neutralText != null) {
			controller.setButton(DialogInterface.BUTTON_NEUTRAL, neutralText, neutralListener);
		}
	}
}
