/*
 * Tests WidgetActivity as a launcher entry. Without the host it shows the theme preview with apply
 * and remove buttons. With LauncherHost installed it hands over to the host's main action and
 * finishes, either during setup or when apply is clicked. The remove dialog asks for an uninstall
 * only on OK, and does so from its own thread, so that test polls for the intent.
 */
package net.renrira.launcher.widget;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import net.renrira.launcher.widget.clock.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class WidgetActivityTest {

    private WidgetActivity start() {
        // The intent a home screen sends, so start-up follows the same path as a normal launch.
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        return Robolectric.buildActivity(WidgetActivity.class, intent).setup().get();
    }

    /**
     * String.valueOf turns a null text into "null" instead of throwing.
     */
    private static String text(Window w, int id) {
        return String.valueOf(((TextView) w.findViewById(id)).getText());
    }

    /**
     * Takes the next started intent off the queue, so each call checks exactly one hand-over.
     */
    private static void assertHandedOver(WidgetActivity a) {
        Intent started = shadowOf(a).getNextStartedActivity();
        assertEquals(LauncherHost.MAIN_ACTION, started.getAction());
        assertTrue(started.getBooleanExtra("EXTRA_START_FROM_EXTERNAL", false));
        assertTrue(a.isFinishing());
    }

    @Test
    public void showsThemePreviewWithoutLauncher() {
        WidgetActivity a = start();
        assertFalse(a.isFinishing());
        assertEquals(a.getString(R.string.app_name), text(a.getWindow(), R.id.theme_name));
        assertEquals(a.getString(R.string.author), text(a.getWindow(), R.id.theme_info));
        Bitmap shown = ((BitmapDrawable) ((ImageView) a.findViewById(R.id.theme_preview)).getDrawable()).getBitmap();
        // The preview is 80% of the screen width in integer pixels; for example, a 320-pixel
        // screen gives 256.
        int width = a.getResources().getDisplayMetrics().widthPixels * 80 / 100;
        assertEquals(width, shown.getWidth());
        assertEquals(width, shown.getHeight()); // the asset is square
        assertFalse(shown.isRecycled());
        assertTrue(a.findViewById(R.id.theme_apply_single).isShown());
        assertTrue(a.findViewById(R.id.theme_remove).isShown());
    }

    @Test
    public void handsOverAtStartWhenLauncherInstalled() {
        // Installed before the activity is built, so the hand-over happens during setup.
        LauncherHost.install(RuntimeEnvironment.getApplication(), 1);
        assertHandedOver(start());
    }

    @Test
    public void handsOverOnApplyWhenLauncherInstalled() {
        WidgetActivity a = start();
        // Installed after start, so only the apply click can trigger the hand-over.
        LauncherHost.install(a, 1);
        a.findViewById(R.id.theme_apply_single).performClick();
        assertHandedOver(a);
    }

    @Test
    public void removeAsksToUninstallOnOkOnly() throws Exception {
        WidgetActivity a = start();
        a.findViewById(R.id.theme_remove).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        assertEquals(a.getString(R.string.theme_remove), text(d.getWindow(), R.id.alert_title));
        assertEquals(a.getString(R.string.theme_confirm_remove), text(d.getWindow(), R.id.alert_message));
        assertEquals(a.getString(android.R.string.cancel), text(d.getWindow(), R.id.alert_button_negative));
        // Cancel dismisses the dialog without asking the system to uninstall; the application's
        // queue of started activities stays empty.
        d.findViewById(R.id.alert_button_negative).performClick();
        assertFalse(d.isShowing());
        assertNull(shadowOf(a.getApplication()).getNextStartedActivity());

        a.findViewById(R.id.theme_remove).performClick();
        d = ShadowDialog.getLatestDialog();
        assertEquals(a.getString(android.R.string.ok), text(d.getWindow(), R.id.alert_button_positive));
        d.findViewById(R.id.alert_button_positive).performClick();
        assertFalse(d.isShowing());
        Intent delete = null;
        // Polls up to 100 times, 50 ms apart, reading from the application's queue rather than the
        // activity's.
        for (int i = 0; i < 100 && delete == null; i++) {
            Thread.sleep(50); // PackageRemoveThread asks on its own thread
            delete = shadowOf(a.getApplication()).getNextStartedActivity();
        }
        assertEquals(Intent.ACTION_DELETE, delete.getAction());
        assertEquals(Uri.parse("package:" + a.getPackageName()), delete.getData());
        assertTrue((delete.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }
}
