package unnamed;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;
import android.widget.Toast;

/**
 * Static helpers for alert dialogs, progress dialogs and toasts. The only shared state is the
 * cached toast field.
 */
public class DialogUtils {

	/** UI toast */
	private static Toast toast;

	/**
	 * Package-private constructor; every member is static.
	 */
	DialogUtils() {
	}

	/**
	 * Alert Dialog 弹出框
	 * 
	 * @param context
	 *            : context
	 * @param title
	 *            : title
	 * @param message
	 *            : message
	 * @param positiveButtonTxt
	 *            : the display text for positive button
	 * @param positiveListener
	 *            : OnClickListener for OK Button
	 * @param onCancelListener
	 *            : OnCancelListener
	 */
	public static AlertDialog showAlertDialog(Context context, CharSequence title, CharSequence message,
			CharSequence positiveButtonTxt, DialogInterface.OnClickListener positiveListener,
			DialogInterface.OnCancelListener onCancelListener) {
		// Passes null for the negative and neutral texts and listeners, so only the positive
		// button is added.
		return showAlertDialog(context, title, message, positiveButtonTxt, positiveListener, null, null, null, null,
				onCancelListener);
	}

	/**
	 * Alert Dialog 弹出框
	 * 
	 * @param context
	 *            : context
	 * @param title
	 *            : title
	 * @param message
	 *            : message
	 * @param positiveButtonTxt
	 *            : the display text for positive button
	 * @param positiveListener
	 *            : OnClickListener for OK Button
	 */
	public static AlertDialog showAlertDialog(Context context, CharSequence title, CharSequence message,
			CharSequence positiveButtonTxt, DialogInterface.OnClickListener positiveListener) {
		// Same as the overload above, but without a cancel listener.
		return showAlertDialog(context, title, message, positiveButtonTxt, positiveListener, null, null, null, null,
				null);
	}

	/**
	 * Alert Dialog 弹出框
	 * 
	 * @param context
	 *            : context
	 * @param title
	 *            : title
	 * @param message
	 *            : message
	 * @param positiveButtonTxt
	 *            : the display text for positive button
	 * @param positiveListener
	 *            : OnClickListener for positive Button
	 * @param negativeButtonTxt
	 *            : the display text for negative Button
	 * @param negativeListener
	 *            : OnClickListener for negative Button
	 * @param neutralButtonTxt
	 *            : the display text for neutral Button
	 * @param neutralListener
	 *            : OnClickListener for neutral Button
	 * @param onCancelListener
	 *            : OnCancelListener
	 */
	public static AlertDialog showAlertDialog(Context context, CharSequence title, CharSequence message,
			CharSequence positiveButtonTxt, DialogInterface.OnClickListener positiveListener,
			CharSequence negativeButtonTxt, DialogInterface.OnClickListener negativeListener,
			CharSequence neutralButtonTxt, DialogInterface.OnClickListener neutralListener,
			DialogInterface.OnCancelListener onCancelListener) {
		// Returns null without building anything when the context is finished, so callers must
		// handle a null dialog.
		if (AppUtils.isActivityFinishing(context)) {
			return null;
		}
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		if (title != null) {
			builder.setTitle(title);
		}
		if (message != null) {
			builder.setMessage(message);
		}
		// A button is added only when its text is non-null. A listener passed without text is
		// dropped.
		if (positiveButtonTxt != null) {
			builder.setPositiveButton(positiveButtonTxt, positiveListener);
		}
		if (negativeButtonTxt != null) {
			builder.setNegativeButton(negativeButtonTxt, negativeListener);
		}
		if (neutralButtonTxt != null) {
			builder.setNeutralButton(neutralButtonTxt, neutralListener);
		}
		if (onCancelListener != null) {
			builder.setOnCancelListener(onCancelListener);
		}
		// The key listener is always installed, whatever the other arguments are.
		builder.setOnKeyListener(new DialogKeyListener());
		// builder.show() creates and shows the dialog in one step.
		return builder.show();
	}

	/**
	 * 进度条弹出框
	 * 
	 * @param context
	 *            : context
	 * @param title
	 *            : title of dialog
	 * @param message
	 *            : dialog message
	 * @param indeterminate
	 *            : if true, the progress view doesn't show percent
	 * @param cancelable
	 *            : if true, press back key will cancel this dialog
	 */
	public static ProgressDialog showProgressDialog(Context context, CharSequence title, CharSequence message,
			boolean indeterminate, boolean cancelable) {
		ProgressDialog progressDialog = new ProgressDialog(context);
		progressDialog.setTitle(title);
		progressDialog.setMessage(message);
		progressDialog.setIndeterminate(indeterminate);
		progressDialog.setCancelable(cancelable);
		progressDialog.setOnKeyListener(new DialogKeyListener());

		// Any exception from show() is swallowed, so the dialog is returned even if it never
		// appeared.
		try {
			progressDialog.show();
		} catch (Exception e) {
			// ignored
		}
		return progressDialog;
	}

	/**
	 * Show toast
	 * 
	 * @param context
	 *            : context
	 * @param msg
	 *            : the message for toast
	 */
	public static void showToast(Context context, String msg) {
		// One Toast is shared by all callers, so a new message replaces the one on screen instead
		// of queueing behind it.
		if (toast == null) {
			// Built from the application context so the cached toast does not hold an activity.
			toast = Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT);
		} else {
			// Hides the current toast before its text is changed and it is shown again.
			toast.cancel();
			// recreate the toast if its text cannot be replaced
			try {
				toast.setText(msg);
			} catch (RuntimeException re) {
				toast = Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT);
			}
		}
		toast.show();
	}

	/**
	 * Show toast of short duration.
	 * 
	 * @see DialogUtils#showToast(Context, int, int)
	 */
	public static void showToast(Context context, int msgResId) {
		showToast(context, msgResId, Toast.LENGTH_SHORT);
	}

	/**
	 * Show toast, using the resource id
	 * 
	 * @param context
	 *            : context
	 * @param msgResId
	 *            : the resource id of message for toast
	 * @param duration
	 *            : the duration of toast
	 */
	public static void showToast(Context context, int msgResId, int duration) {
		// Duration only applies when a new toast is created. A reused toast keeps the duration it
		// was made with.
		if (toast == null) {
			// Any duration other than LENGTH_LONG is turned into LENGTH_SHORT.
			toast = Toast.makeText(context.getApplicationContext(), msgResId,
					(duration == Toast.LENGTH_LONG) ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
		} else {
			toast.cancel();
			// recreate the toast if its text cannot be replaced
			try {
				toast.setText(msgResId);
			} catch (RuntimeException re) {
				toast = Toast.makeText(context.getApplicationContext(), msgResId,
						(duration == Toast.LENGTH_LONG) ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
			}
		}
		toast.show();
	}

	/**
	 * Dismiss progress dialog
	 * 
	 * @param progressDialog
	 *            : dialog we'll dismiss
	 * @param context
	 *            : context
	 */
	public static void dismissProgressDialog(ProgressDialog progressDialog, Context context) {
		// Nothing is dismissed once the context is finished; the call is only logged.
		if (AppUtils.isActivityFinishing(context)) {
			Log.e("Launcher.Global", "[Silent Exception] Activity finished. No need to Dismiss progress dialog ");
			return;
		}

		// Null or hidden dialogs are ignored. A RuntimeException from dismiss is logged, not
		// rethrown.
		if (progressDialog != null && progressDialog.isShowing()) {
			try {
				progressDialog.dismiss();
			} catch (RuntimeException e) {
				Log.e("Launcher.Global", "[Silent Exception] Dismiss progress dialog failed. ", e);
			}
		}
	}

}
