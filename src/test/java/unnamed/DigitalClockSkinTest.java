/*
 * Loads each kind of skin id into a digital clock skin for widget 7. It checks which content view
 * class is built and that updateTime writes the given time into that view's digital_time text.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.text.format.Time;
import android.view.View;
import android.widget.TextView;

import net.renrira.launcher.widget.clock.R;
import net.renrira.launcher.widget.digitalclock.DigitalBuildinContentView;
import net.renrira.launcher.widget.digitalclock.DigitalDefaultContentView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DigitalClockSkinTest {

    @Test
    public void contentViewsShowTheTimeGiven() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        DigitalClockSkin skin = new DigitalClockSkin(context, 7);
        Time time = new Time();
        // Time.set takes second, minute, hour, month day, month, year, so this is 09:05:00, and
        // the hour must show zero-padded as 09.
        time.set(0, 5, 9, 1, 0, 2024);
        // An analog skin id falls back to the default content.
        String[] ids = { null, "digitalclock.buildin1", "net.renrira.launcher.analogclock.skin.x" };
        Class[] kinds = { DigitalDefaultContentView.class, DigitalBuildinContentView.class,
                DigitalDefaultContentView.class };
        for (int i = 0; i < ids.length; i++) {
            View view = skin.loadSkin(ids[i]);
            // updateTime comes after loadSkin so that it writes into the view just loaded.
            skin.updateTime(time);
            assertEquals(kinds[i], view.getClass());
            assertEquals("09:05", ((TextView) view.findViewById(R.id.digital_time)).getText().toString());
        }
    }
}
