/*
 * Tests AnalogClockView inside a host-like setup. A ContextWrapper stands in for the host and
 * hands out a fake skin-package context, whose Resources and LayoutInflater resolve a single
 * layout to the SkinView face. Each test stores a skin id for a widget id with ClockSkinPrefs,
 * then init and onAdded build the content: the default view, a built-in skin, a skin package, or
 * an error view while the package is missing. Time broadcasts, with the looper clock moved
 * forward, move the hands, which are read through reflection. onPause stops the hands and onResume
 * applies the stored skin.
 */
package net.renrira.launcher.widget.analogclock;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager.NameNotFoundException;
import android.content.res.Resources;
import android.provider.Settings;
import android.text.format.Time;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import net.renrira.launcher.widget.clock.R;
import net.renrira.launcher.widget.clock.skin.SkinOverview;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import unnamed.ClockSkinPrefs;

@RunWith(RobolectricTestRunner.class)
public class AnalogClockViewTest {
    /**
     * The only package name the host context accepts. Any other name, or this one before
     * installSkin runs, throws NameNotFoundException.
     */
    static final String PKG = "net.renrira.launcher.analogclock.skin.test";
    final Application app = RuntimeEnvironment.getApplication();
    final SkinView face = new SkinView(app);
    Context skin;
    /**
     * Flags from the last createPackageContext call, which skinPackageGetsEachTick checks.
     */
    int packageContextFlags;

    /** The view a skin package's layout holds: keeps the times it is given. */
    public static class SkinView extends View {
        /**
         * Each onTimeChanged call appends to this list; the tick test reads the last entry.
         */
        public final List<Time> times = new ArrayList<>();
        public SkinView(Context context) { super(context); }
        public void onTimeChanged(Time time) { times.add(time); }
    }

    /** The host's context: reaches the skin package once it is available. */
    final Context host = new ContextWrapper(app) {
        @Override
        public Context createPackageContext(String name, int flags) throws NameNotFoundException {
            if (skin == null || !PKG.equals(name)) throw new NameNotFoundException(name);
            // Recorded so the test can check which flags the view asked for.
            packageContextFlags = flags;
            return skin;
        }
    };

    /** The skin package: its string "widgetview" names the layout "skin_face", which holds face. */
    void installSkin() {
        Resources r = app.getResources();
        // getIdentifier answers only for PKG: "widgetview" gives 1, "skin_face" gives 2 and
        // anything else gives 0. getString(1) returns "skin_face", so looking up the string and
        // then its layout leads to id 2.
        final Resources res = new Resources(r.getAssets(), r.getDisplayMetrics(), r.getConfiguration()) {
            @Override public int getIdentifier(String name, String type, String pkg) {
                return !PKG.equals(pkg) ? 0 : name.equals("widgetview") ? 1 : name.equals("skin_face") ? 2 : 0;
            }
            @Override public String getString(int id) { return id == 1 ? "skin_face" : null; }
        };
        // cloneInContext returns this same inflater, so any inflater derived from it still returns
        // face for id 2 and null otherwise.
        final LayoutInflater inflater = new LayoutInflater(app) {
            @Override public LayoutInflater cloneInContext(Context c) { return this; }
            @Override public View inflate(int id, ViewGroup root) { return id == 2 ? face : null; }
        };
        skin = new ContextWrapper(app) {
            @Override public String getPackageName() { return PKG; }
            @Override public Resources getResources() { return res; }
            // Every service lookup returns the inflater, which is what LayoutInflater.from(skin)
            // retrieves.
            @Override public Object getSystemService(String name) { return inflater; }
        };
    }

    /**
     * Mirrors the host's steps in order: construct with the host context, call init with the
     * widget id that keys the stored skin, then call onAdded.
     */
    AnalogClockView start(long id) {
        AnalogClockView view = new AnalogClockView(host, null);
        view.init(id, host);
        view.onAdded(false);
        return view;
    }

    /**
     * Expected hand positions for now. For example, at 10:30:15 minuteFraction is 30 + 15/60 =
     * 30.25, and hourFraction is 10 + 30.25/60, about 10.504.
     */
    static void assertShowsNow(View clock) {
        Time now = new Time();
        now.setToNow();
        float minutes = now.minute + now.second / 60f;
        assertEquals(minutes, (float) ReflectionHelpers.getField(clock, "minuteFraction"), 1e-3f);
        assertEquals(now.hour + minutes / 60, (float) ReflectionHelpers.getField(clock, "hourFraction"), 1e-3f);
    }

    /**
     * Moves the main looper clock forward by the given minutes before sending, and the second idle
     * delivers the broadcast to the view's receiver.
     */
    void broadcast(String action, int minutesLater) {
        idleMainLooper(minutesLater, TimeUnit.MINUTES);
        app.sendBroadcast(new Intent(action));
        idleMainLooper();
    }

    @Test
    public void defaultSkinShowsCurrentTime() {
        // Widget id 1 has no stored skin, so the default content view is built.
        AnalogClockView view = start(1);
        assertTrue(view.getChildAt(0) instanceof AnalogDefaultContentView);
        assertShowsNow(view.findViewById(R.id.clock));
    }

    @Test
    public void builtinSkinUsesItsDrawablesAndDigitalIdFallsBack() {
        // A built-in id gives AnalogBuidinContentView, whose face is that skin's drawable.
        ClockSkinPrefs.saveSkinId(app, 2, "analogclock.buildin2");
        AnalogClockView view = start(2);
        assertTrue(view.getChildAt(0) instanceof AnalogBuidinContentView);
        BuildinAnalogClock clock = view.findViewById(R.id.clock);
        // buildin2_top is the only 150-pixel drawable
        assertEquals(150, clock.face.getIntrinsicWidth());
        // A digital-clock skin id makes resume fall back to the default content view.
        ClockSkinPrefs.saveSkinId(app, 2, "net.renrira.launcher.digitalclock.skin.x");
        view.onResume();
        assertTrue(view.getChildAt(0) instanceof AnalogDefaultContentView);
    }

    @Test
    public void skinPackageGetsEachTick() {
        // With the package installed and its id stored, the layout the package names becomes the
        // widget's only visible child.
        installSkin();
        ClockSkinPrefs.saveSkinId(app, 3, PKG);
        AnalogClockView view = start(3);
        assertSame(face, view.getChildAt(0));
        // the skin's code is asked for with the platform's security checks in force
        assertEquals(Context.CONTEXT_INCLUDE_CODE, packageContextFlags);
        // A tick one minute later must reach the skin's onTimeChanged with the current time.
        broadcast(Intent.ACTION_TIME_TICK, 1);
        Time now = new Time();
        now.setToNow();
        assertEquals(now.toMillis(false), face.times.get(face.times.size() - 1).toMillis(false));
    }

    @Test
    public void ticksMoveHandsUntilPauseAndResumeAppliesStoredSkin() {
        AnalogClockView view = start(4);
        View clock = view.findViewById(R.id.clock);
        broadcast(Intent.ACTION_TIME_TICK, 7);
        assertShowsNow(clock);
        broadcast(Intent.ACTION_TIME_CHANGED, 9);
        assertShowsNow(clock);
        view.onPause();
        // After onPause, a tick five minutes later must leave minuteFraction exactly unchanged,
        // with a delta of 0.
        float minutes = ReflectionHelpers.getField(clock, "minuteFraction");
        broadcast(Intent.ACTION_TIME_TICK, 5);
        assertEquals(minutes, (float) ReflectionHelpers.getField(clock, "minuteFraction"), 0);
        // The skin saved while paused is applied by onResume.
        ClockSkinPrefs.saveSkinId(app, 4, "analogclock.buildin1");
        view.onResume();
        assertTrue(view.getChildAt(0) instanceof AnalogBuidinContentView);
    }

    @Test
    public void missingSkinShowsErrorViewThatRetriesAndOpensPicker() {
        ClockSkinPrefs.saveSkinId(app, 5, PKG);
        // PKG is stored but not installed. The view shows the loading text, which turns into the
        // error text after 15 s of looper time.
        AnalogClockView view = start(5);
        TextView error = (TextView) view.getChildAt(0);
        assertEquals(app.getString(R.string.widget_loading_text), error.getText().toString());
        idleMainLooper(15, TimeUnit.SECONDS);
        assertEquals(app.getString(R.string.widget_error_text), error.getText().toString());
        // Clicking the error view opens SkinOverview with this widget id, the form "default" and
        // the stored skin id.
        error.performClick();
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(SkinOverview.class.getName(), intent.getComponent().getClassName());
        assertEquals(5L, intent.getLongExtra("widget_view_id", 0));
        assertEquals("default", intent.getStringExtra("widget_view_form"));
        assertEquals(PKG, intent.getStringExtra("skin_id"));
        // Once the package exists, the external-apps-available broadcast makes the view retry and
        // show face.
        installSkin();
        broadcast(Intent.ACTION_EXTERNAL_APPLICATIONS_AVAILABLE, 0);
        assertSame(face, view.getChildAt(0));
    }

    @Test
    public void clickOpensDateSettingsAndRemovalForgetsSkin() {
        ClockSkinPrefs.saveSkinId(app, 6, "analogclock.buildin1");
        AnalogClockView view = start(6);
        view.getChildAt(0).performClick();
        assertEquals(Settings.ACTION_DATE_SETTINGS, shadowOf(app).getNextStartedActivity().getAction());
        // onRemoved(true) drops the stored skin, so the next read returns the default marker.
        view.onRemoved(true);
        assertEquals("CLOCK_SKIN_ID_DEFAULT", ClockSkinPrefs.getSkinId(app, 6));
    }
}
