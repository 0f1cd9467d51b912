/*
 * Exercises DialogUtils on a Robolectric activity. The alert dialog must show the given title,
 * message and single positive button, pass the clicked button to the listener, and return null
 * once the activity is finishing. The progress dialog must be showing and not cancelable, and the
 * toast helper must show its text.
 */
package unnamed;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DialogUtilsTest {

    @Test
    public void showAlertDialogShowsGivenPartsAndCallsButtonListener() {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        final int[] clicked = {0};
        AlertDialog d = DialogUtils.showAlertDialog(a, "T", "M", "P", (dialog, which) -> clicked[0] = which);
        assertEquals("T", shadowOf(d).getTitle().toString());
        assertEquals("M", shadowOf(d).getMessage().toString());
        assertTrue(d.getButton(DialogInterface.BUTTON_POSITIVE).isShown());
        // Only a positive label is given, so no negative button may be visible.
        assertFalse(d.getButton(DialogInterface.BUTTON_NEGATIVE).isShown());
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // AlertDialog delivers button clicks through a handler message, so the main looper must
        // run before the listener has fired.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(DialogInterface.BUTTON_POSITIVE, clicked[0]);
        a.finish();
        // Once the activity is finishing, no dialog is shown and null comes back.
        assertNull(DialogUtils.showAlertDialog(a, "T", "M", "P", null));
    }

    @Test
    public void showProgressDialogAndToastShow() {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        ProgressDialog p = DialogUtils.showProgressDialog(a, "T", "M", true, false);
        assertTrue(p.isShowing());
        assertFalse(shadowOf(p).isCancelable());
        DialogUtils.showToast(a, "hi");
        assertEquals("hi", ShadowToast.getTextOfLatestToast());
    }
}
