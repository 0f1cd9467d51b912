/*
 * Checks UiUtils' custom dialog and toast helpers on a Robolectric activity. The full buildDialog
 * shows the given title, message and button labels, passes the dialog and button to the listener,
 * and dismisses on click. The short form hides the positive button and returns null once the
 * activity is finishing, and the toast helper shows the latest text.
 */
package unnamed;

import static org.junit.Assert.*;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import net.renrira.launcher.widget.clock.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class UiUtilsTest {

    @Test
    public void buildDialogShowsGivenPartsAndCallsButtonListener() {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        final Object[] clicked = new Object[2];
        // One listener serves all three buttons; recording both the dialog and which shows exactly
        // which button fired.
        DialogInterface.OnClickListener l = (dialog, which) -> {
            clicked[0] = dialog;
            clicked[1] = which;
        };
        CustomAlertDialog d = UiUtils.buildDialog(a, "T", "M", "P", l, "N", l, "U", l, null);
        assertTrue(d.isShowing());
        assertEquals("T", ((TextView) d.findViewById(R.id.alert_title)).getText().toString());
        assertEquals("M", ((TextView) d.findViewById(R.id.alert_message)).getText().toString());
        assertEquals("U", ((TextView) d.findViewById(R.id.alert_button_neutral)).getText().toString());
        d.findViewById(R.id.alert_button_neutral).performClick();
        assertSame(d, clicked[0]);
        assertEquals(DialogInterface.BUTTON_NEUTRAL, clicked[1]);
        // A button click also dismisses the dialog.
        assertFalse(d.isShowing());

        // With only a title and a message, the positive button is hidden.
        d = UiUtils.buildDialog(a, "T", "M");
        assertEquals(View.GONE, d.findViewById(R.id.alert_button_positive).getVisibility());
        a.finish();
        // Once the activity is finishing, no dialog is built and null comes back.
        assertNull(UiUtils.buildDialog(a, "T", "M"));
    }

    @Test
    public void showToastShowsLatestText() {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        UiUtils.showToast(a, R.string.theme_apply);
        UiUtils.showToast(a, R.string.theme_remove);
        // Two toasts in a row; only the latest one's text is checked.
        assertEquals(a.getString(R.string.theme_remove), ShadowToast.getTextOfLatestToast());
    }
}
