/*
 * Collects dialog settings into an AlertParams through setters that each return the builder for
 * chaining; create() then builds a CustomAlertDialog from those settings, and show() is create()
 * followed by showing the dialog. The settings are read from params only when create() runs, so
 * each created dialog reflects the builder's state at that moment.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;

public class AlertDialogBuilder {

	private final AlertParams params;

	// Dialog Icon
	private int iconId = -1;

	public AlertDialogBuilder(Context context) {
		params = new AlertParams(context);
	}

	public AlertDialogBuilder setTitle(CharSequence title) {
		params.title = title;
		return this;
	}

	public AlertDialogBuilder setMessage(CharSequence message) {
		params.message = message;
		return this;
	}

	public AlertDialogBuilder setPositiveButton(CharSequence text, DialogInterface.OnClickListener listener) {
		params.positiveText = text;
		params.positiveListener = listener;
		return this;
	}

	public AlertDialogBuilder setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener) {
		params.negativeText = text;
		params.negativeListener = listener;
		return this;
	}

	public AlertDialogBuilder setNeutralButton(CharSequence text, DialogInterface.OnClickListener listener) {
		params.neutralText = text;
		params.neutralListener = listener;
		return this;
	}

	public AlertDialogBuilder setOnCancelListener(DialogInterface.OnCancelListener listener) {
		params.cancelListener = listener;
		return this;
	}

	public AlertDialogBuilder setOnKeyListener(DialogInterface.OnKeyListener listener) {
		params.keyListener = listener;
		return this;
	}

	public CustomAlertDialog create() {
		final CustomAlertDialog dialoger = new CustomAlertDialog(params.context);
		// The icon is set only for a positive id, so the initial -1 leaves the controller's icon
		// untouched.
		if (iconId > 0) {
			dialoger.controller.setIcon(iconId);
		}
		// The controller is configured from params first; cancel and key handling are then set on
		// the dialog itself.
		params.apply(dialoger.controller);
		dialoger.setCancelable(params.cancelable);
		dialoger.setOnCancelListener(params.cancelListener);
		// A key listener is installed only when one was given, while the cancel listener is set
		// even when it is null.
		if (params.keyListener != null) {
			dialoger.setOnKeyListener(params.keyListener);
		}
		return dialoger;
	}

	public CustomAlertDialog show() {
		final CustomAlertDialog dialogger = create();
		dialogger.show();
		return dialogger;
	}

}
