/*
 * Shared UI helpers. The dialog builders' shorter overloads pass null for the buttons and
 * listeners they omit and delegate to the full one. The toast helper reuses one Toast for the
 * whole app. The progress-dialog dismissal logs instead of failing.
 */
package unnamed;

import android.app.ProgressDialog;
import android.content.Context;
import android.util.Log;
import android.widget.Toast;

public class UiUtils {

    /**
     * Static, so one Toast is reused across calls. It is made from the application context, so the
     * cached Toast holds no activity reference.
     */
    private static Toast sharedToast;

    private UiUtils() {
    }

    public static CustomAlertDialog buildDialog(Context context, CharSequence title,
            CharSequence message) {
        // Title and message only, with no buttons and no cancel listener.
        return buildDialog(context, title, message, null, null, null, null, null, null, null);
    }

    public static CustomAlertDialog buildDialog(Context context, CharSequence title,
            CharSequence message, CharSequence positiveButtonText,
            android.content.DialogInterface.OnClickListener positiveButtonListener,
            android.content.DialogInterface.OnCancelListener cancelListener) {
        // Positive button and cancel listener only; the negative and neutral buttons are left out.
        return buildDialog(context, title, message, positiveButtonText, positiveButtonListener,
                null, null, null, null, cancelListener);
    }

    public static CustomAlertDialog buildDialog(Context context, CharSequence title,
            CharSequence message, CharSequence positiveButtonText,
            android.content.DialogInterface.OnClickListener positiveButtonListener,
            CharSequence negativeButtonText,
            android.content.DialogInterface.OnClickListener negativeButtonListener) {
        // Positive and negative buttons, with no neutral button and no cancel listener.
        return buildDialog(context, title, message, positiveButtonText, positiveButtonListener,
                negativeButtonText, negativeButtonListener, null, null, null);
    }

    /**
     * <p>
     * 
     * 构建并显示对话框，Activity 已结束时返回 null
     * 
     * <p>
     */
    public static CustomAlertDialog buildDialog(Context context, CharSequence title,
            CharSequence message, CharSequence positiveButtonText,
            android.content.DialogInterface.OnClickListener positiveButtonListener,
            CharSequence negativeButtonText,
            android.content.DialogInterface.OnClickListener negativeButtonListener,
            CharSequence neutralButtonText,
            android.content.DialogInterface.OnClickListener neutralButtonListener,
            android.content.DialogInterface.OnCancelListener cancelListener) {

        CustomAlertDialog alertDialog = null;
        // Callers must expect null here and must not call methods on the result unchecked.
        if (AppUtils.isActivityFinishing(context)) {
            alertDialog = null;
        } else {
            AlertDialogBuilder builder = new AlertDialogBuilder(context);
            if (title != null) {
                builder.setTitle(title);
            }
            if (message != null) {
                builder.setMessage(message);
            }
            // A button appears only when its text is non-null. A listener given with null text is
            // dropped along with its button, while text with a null listener still shows the
            // button.
            if (positiveButtonText != null) {
                builder.setPositiveButton(positiveButtonText, positiveButtonListener);
            }
            if (negativeButtonText != null) {
                builder.setNegativeButton(negativeButtonText, negativeButtonListener);
            }
            if (neutralButtonText != null) {
                builder.setNeutralButton(neutralButtonText, neutralButtonListener);
            }
            if (cancelListener != null) {
                builder.setOnCancelListener(cancelListener);
            }
            // Every dialog built here gets DialogKeyListener as its key listener.
            builder.setOnKeyListener(new DialogKeyListener());
            alertDialog = builder.show();
        }

        return alertDialog;
    }

    public static void showToast(Context context, int resId) {
        showToast(context, resId, Toast.LENGTH_SHORT);
    }

    /**
     * <p>
     * 
     * 统一toast调用方式
     * 
     * <p>
     * 
     * 复用同一个 Toast，设置文字失败时重新创建
     * 
     * <p>
     */
    public static void showToast(Context context, int resId, int duration) {
        if (sharedToast == null) {
            sharedToast = Toast.makeText(context.getApplicationContext(), resId,
                    duration == Toast.LENGTH_LONG ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
        } else {
            // When AppUtils says the Toast cannot be reused as it is, the current one is cancelled
            // before its text changes.
            if (!AppUtils.canReuseToast()) {
                sharedToast.cancel();
            }
            try {
                // setText changes only the text, so a reused Toast keeps the duration it was
                // created with. A LENGTH_LONG call on a cached short toast stays short.
                sharedToast.setText(resId);
            } catch (RuntimeException e) {
                // If setText throws, a fresh Toast replaces the cached one, this time with the
                // requested duration.
                sharedToast = Toast.makeText(context.getApplicationContext(), resId, duration == Toast.LENGTH_LONG ? Toast.LENGTH_LONG
                        : Toast.LENGTH_SHORT);
            }
        }
        sharedToast.show();
    }

    /**
     * <p>
     * 
     * 关闭进度对话框，Activity 已结束或关闭失败时只记录日志
     * 
     * <p>
     */
    public static void dismissProgressDialog(ProgressDialog dialog, Context context) {
        // Nothing is dismissed for a finishing activity; that case is only logged. A null or
        // hidden dialog is ignored without a log.
        if (AppUtils.isActivityFinishing(context)) {
            Log.e("Launcher.Global",
                    "[Silent Exception] Activity finished. No need to Dismiss progress dialog ");
        } else {
            if (dialog != null && dialog.isShowing()) {
                try {
                    dialog.dismiss();
                } catch (RuntimeException e) {
                    // The dismissal error is logged with its stack trace and swallowed, so the
                    // caller carries on.
                    Log.e("Launcher.Global",
                            "[Silent Exception] Dismiss progress dialog failed. ", e);
                }
            }
        }
    }
}
