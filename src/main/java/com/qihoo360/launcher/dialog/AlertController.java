/*
 * Holds an alert's icon, title, message and three button slots, and after installContent() puts
 * them into the views of the window's layout. Before installContent() the setters only store
 * values, because bindHeader() and setMessage() skip binding while contentView is null. After it,
 * setIcon(), setTitle() and setMessage() update the views at once. setButton() only stores its
 * slot, and buttons are bound only inside installContent(). Key events go to the message
 * ScrollView so that keys can scroll a long message.
 */
package com.qihoo360.launcher.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import net.renrira.launcher.widget.clock.R;

/**
 * Lays out a CustomAlertDialog: icon, title, message in a ScrollView and up to three buttons.
 * Values set before installContent() are kept and shown once the layout is in the window.
 */
public class AlertController {

	private final DialogInterface dialogInterface;
	private final Window window;

	private int iconId;
	private CharSequence title;
	private CharSequence message;

	private final CharSequence[] buttonTexts = new CharSequence[3];
	private final DialogInterface.OnClickListener[] buttonListeners = new DialogInterface.OnClickListener[3];

	private View contentView;
	private ScrollView scrollView;

	public AlertController(Context context, DialogInterface dialogInterface, Window window) {
		this.dialogInterface = dialogInterface;
		this.window = window;
	}

	public void setIcon(int resId) {
		iconId = resId;
		// Does nothing until installContent() has set contentView; installContent() binds the
		// stored icon later.
		bindHeader();
	}

	public void setTitle(CharSequence title) {
		this.title = title;
		bindHeader();
	}

	public void setMessage(CharSequence message) {
		this.message = message;
		// Without a layout there is no view to update, so the message is only stored until
		// installContent() binds it.
		if (contentView != null) {
			bindText(R.id.alert_message, message);
		}
	}

	/**
	 * @param which
	 *            DialogInterface.BUTTON_POSITIVE, BUTTON_NEGATIVE or BUTTON_NEUTRAL
	 */
	public void setButton(int which, CharSequence text, DialogInterface.OnClickListener listener) {
		// BUTTON_POSITIVE is -1, BUTTON_NEGATIVE -2 and BUTTON_NEUTRAL -3, so -which - 1 is 0..2.
		buttonTexts[-which - 1] = text;
		buttonListeners[-which - 1] = listener;
	}

	public void installContent() {
		// Android needs requestFeature() before any content is added, so this call must come
		// before setContentView().
		window.requestFeature(Window.FEATURE_NO_TITLE);
		window.setContentView(R.layout.preview_alert_dialog);
		// The decor view is the root for every later findViewById, and it is non-null only from
		// here on.
		contentView = window.getDecorView();
		scrollView = (ScrollView) contentView.findViewById(R.id.alert_scroll);
		bindHeader();
		bindText(R.id.alert_message, message);
		bindButton(R.id.alert_button_positive, DialogInterface.BUTTON_POSITIVE);
		bindButton(R.id.alert_button_negative, DialogInterface.BUTTON_NEGATIVE);
		bindButton(R.id.alert_button_neutral, DialogInterface.BUTTON_NEUTRAL);
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returns false until the layout exists, so the dialog then handles the key itself.
		return scrollView != null && scrollView.executeKeyEvent(event);
	}

	public boolean onKeyUp(int keyCode, KeyEvent event) {
		return scrollView != null && scrollView.executeKeyEvent(event);
	}

	private void bindHeader() {
		if (contentView == null) {
			return;
		}
		ImageView icon = (ImageView) contentView.findViewById(R.id.alert_icon);
		// A resource id of 0 or below counts as no icon and hides the view, so no empty image
		// space is left.
		if (iconId > 0) {
			icon.setImageResource(iconId);
			icon.setVisibility(View.VISIBLE);
		} else {
			icon.setVisibility(View.GONE);
		}
		bindText(R.id.alert_title, title);
	}

	private void bindText(int viewId, CharSequence text) {
		TextView view = (TextView) contentView.findViewById(viewId);
		view.setText(text);
		// A null text hides its view, so an unset title, message or button takes no space.
		view.setVisibility(text == null ? View.GONE : View.VISIBLE);
	}

	private void bindButton(int viewId, final int which) {
		// The same slot mapping as setButton: BUTTON_NEGATIVE (-2) reads index 1.
		bindText(viewId, buttonTexts[-which - 1]);
		final DialogInterface.OnClickListener listener = buttonListeners[-which - 1];
		((Button) contentView.findViewById(viewId)).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (listener != null) {
					// A null listener is skipped, but the dialog is still dismissed.
					listener.onClick(dialogInterface, which);
				}
				// Every button closes the dialog after its listener has run.
				dialogInterface.dismiss();
			}
		});
	}
}
