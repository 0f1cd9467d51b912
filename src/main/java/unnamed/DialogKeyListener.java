package unnamed;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * Key listener of the app's alert and progress dialogs: it swallows the search key, so that no search
 * starts over the dialog, and leaves every other key to the dialog.
 */
public class DialogKeyListener implements DialogInterface.OnKeyListener {

	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		return keyCode == KeyEvent.KEYCODE_SEARCH;
	}
}
