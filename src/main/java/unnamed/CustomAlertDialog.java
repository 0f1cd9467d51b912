/*
 * A dialog driven by an AlertController, which installs the content when the dialog is created and
 * gets the first chance to handle key presses. Constructors without a theme use an alert theme
 * read by reflection, and setTitle updates both the window title and the controller.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;

import com.qihoo360.launcher.dialog.AlertController;

import java.lang.reflect.Field;

public class CustomAlertDialog extends Dialog implements DialogInterface {

	/**
	 * Created in every constructor after the superclass call, because it needs the window that the
	 * Dialog constructor sets up.
	 */
	final AlertController controller;

	// reads the internal alert dialog theme by reflection
	private static int getDefaultThemeId() {
		// Reads Theme_Dialog_Alert from the internal style class and falls back to the public
		// dialog theme, its parent, when the lookup returns null.
		Integer value = (Integer) getFieldValue(null, com.android.internal.R.style.class, "Theme_Dialog_Alert");
		if (value != null) {
			return value;
		} else {
			return android.R.style.Theme_Dialog;
		}
	}

	/**
	 * Reads a declared field, a static one when object is null, by making it accessible for the
	 * read. Any failure is logged and yields null.
	 */
	private static Object getFieldValue(Object object, Class cls, String fieldName) {
		Field field = null;
		Boolean originalAccessible = null;
		try {
			field = cls.getDeclaredField(fieldName);
			originalAccessible = field.isAccessible();
			field.setAccessible(true);

			return field.get(object);// 得到此属性的值
		} catch (Exception e) {
			Log.e("Launcher.AlertDialog", "Failed to get the field: " + fieldName, e);
		} finally {
			// Restores the earlier accessibility only when the field was found and that setting
			// was recorded, so a failed lookup skips the restore.
			if (field != null && originalAccessible != null) {
				field.setAccessible(originalAccessible);
			}
		}
		return null;
	}

	protected CustomAlertDialog(Context context) {
		this(context, getDefaultThemeId());
	}

	protected CustomAlertDialog(Context context, int theme) {
		super(context, theme);
		controller = new AlertController(context, this, getWindow());
	}

	/**
	 * Cancelability and the cancel listener are set on the dialog before the controller exists;
	 * neither call touches the controller.
	 */
	protected CustomAlertDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
		super(context, getDefaultThemeId());
		this.setCancelable(cancelable);
		this.setOnCancelListener(cancelListener);
		controller = new AlertController(context, this, getWindow());
	}

	@Override
	public void show() {
		super.show();
	}

	@Override
	public void setTitle(CharSequence title) {
		super.setTitle(title);
		controller.setTitle(title);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The controller installs its content after the base onCreate has run.
		controller.installContent();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// A key the controller consumes stops here; any other key gets the default Dialog
		// handling.
		if (controller.onKeyDown(keyCode, event)) {
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		if (controller.onKeyUp(keyCode, event)) {
			return true;
		}
		return super.onKeyUp(keyCode, event);
	}

}
