/*
 * Plays the host's steps with real graphics. The widget is measured and laid out at exactly 320 by
 * 320 pixels, then drawn over a dark grey background into a bitmap of the same size.
 */
package net.renrira.launcher.widget.analogclock;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View.MeasureSpec;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Example of the launcher host's part: creates the clock widget, adds it and writes a screenshot
 * to target/widget-host.png. Run with: mvn -q test -Dtest=WidgetHostExample
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WidgetHostExample {

    @Test
    public void hostClockWidget() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        AnalogClockView view = new AnalogClockView(context, null);
        view.init(1L, context);
        view.onAdded(false);
        // EXACTLY forces 320 pixels on both axes to match the bitmap, so the drawing fills it
        // without clipping.
        int size = MeasureSpec.makeMeasureSpec(320, MeasureSpec.EXACTLY);
        view.measure(size, size);
        view.layout(0, 0, 320, 320);
        Bitmap bitmap = Bitmap.createBitmap(320, 320, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.DKGRAY);
        view.draw(canvas);
        // Creates the target folder if it is absent, because FileOutputStream cannot open a file
        // in a directory that does not exist.
        new File("target").mkdirs();
        try (FileOutputStream out = new FileOutputStream("target/widget-host.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
