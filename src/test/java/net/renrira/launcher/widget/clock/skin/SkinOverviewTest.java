/*
 * Drives the SkinOverview picker activity under Robolectric. Skin packages are registered with the
 * shadow package manager, and the activity is launched with a widget id, a clock form and an
 * add-item position. The tests then read the list adapter to check which skins appear, in what
 * order and which one is marked current. Other tests click a row, broadcast a package install, or
 * press online download and feed back results. They then check that the activity finishes,
 * returning the chosen skin id and the same position array it was started with.
 */
package net.renrira.launcher.widget.clock.skin;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import net.renrira.launcher.support.skin.OnlineThemes;
import net.renrira.launcher.widget.clock.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import unnamed.AnalogClockBuildinSkin;
import unnamed.ClockSkinPrefs;
import unnamed.ClockWeatherSkin;
import unnamed.DigitalClockBuildinSkin;

@RunWith(RobolectricTestRunner.class)
public class SkinOverviewTest {
	/**
	 * The default form's list takes ANALOG and names built on it, the digital form's list takes
	 * DIGITAL, and each list leaves out the other kind.
	 */
	static final String ANALOG = "net.renrira.launcher.analogclock.skin.a";
	static final String DIGITAL = "net.renrira.launcher.digitalclock.skin.d";

	/** Installs a skin package whose APK is a copy of this app's resources, preview/overview.png included. */
	static void install(String pkg, long modified) throws Exception {
		// Each package gets its own file, so each can carry its own last-modified time, which the
		// analog list test uses to order packages newest first.
		File apk = File.createTempFile("skin", ".apk");
		// The build must have produced target/resources.ap_ before these tests run.
		Files.copy(new File("target/resources.ap_").toPath(), apk.toPath(), StandardCopyOption.REPLACE_EXISTING);
		apk.setLastModified(modified);
		PackageInfo info = new PackageInfo();
		info.packageName = pkg;
		info.applicationInfo = new ApplicationInfo();
		info.applicationInfo.packageName = pkg;
		// Both source paths point at the copy, so a lookup through either one finds the APK.
		info.applicationInfo.sourceDir = apk.getPath();
		info.applicationInfo.publicSourceDir = apk.getPath();
		// Registering with the shadow package manager makes the package visible to the queries the
		// activity makes when it builds its list.
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
	}

	/**
	 * setup() runs create, start and resume. Widget id 7 is also the id the tests use for saved
	 * skin ids, and {2, 3} is the position that assertFinishedWith expects back.
	 */
	static SkinOverview start(String form) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), SkinOverview.class);
		intent.putExtra("widget_view_id", 7L);
		intent.putExtra("widget_view_form", form);
		intent.putExtra("add_item_position", new int[] {2, 3});
		return Robolectric.buildActivity(SkinOverview.class, intent).setup().get();
	}

	static ListAdapter adapter(Activity a) {
		return ((ListView) a.findViewById(R.id.clockweatherskin_listview)).getAdapter();
	}

	/**
	 * Joins each row's skin id with a trailing comma, so three rows read "x,y,z," and an empty
	 * list reads "".
	 */
	static String ids(Activity a) {
		ListAdapter adapter = adapter(a);
		String ids = "";
		for (int i = 0; i < adapter.getCount(); i++) {
			ids += ((ClockWeatherSkin) adapter.getItem(i)).getSkinId() + ",";
		}
		return ids;
	}

	/**
	 * Builds a fresh row with no view to recycle, so each call reflects the adapter's current
	 * state.
	 */
	static View row(Activity a, int position) {
		return adapter(a).getView(position, null, (ListView) a.findViewById(R.id.clockweatherskin_listview));
	}

	/**
	 * A finished pick must return RESULT_OK, the chosen id under skin_id, and the
	 * add_item_position passed in by start, unchanged.
	 */
	static void assertFinishedWith(Activity a, String skinId) {
		ShadowActivity shadow = shadowOf(a);
		assertTrue(a.isFinishing());
		assertEquals(Activity.RESULT_OK, shadow.getResultCode());
		assertEquals(skinId, shadow.getResultIntent().getStringExtra("skin_id"));
		assertArrayEquals(new int[] {2, 3}, shadow.getResultIntent().getIntArrayExtra("add_item_position"));
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void analogListShowsDefaultBuiltinAndAnalogPackagesNewestFirstWithStoredSkinMarked() throws Exception {
		// ANALOG2 has the later modified time (2000000000 against 1000000000), so it must come
		// before ANALOG.
		install(ANALOG, 1000000000L);
		install(ANALOG + "2", 2000000000L);
		install(DIGITAL, 0);
		// Stored for widget 7, the id that start passes, so the row at index 2 (buildin2) is the
		// one expected to be checked.
		ClockSkinPrefs.saveSkinId(RuntimeEnvironment.getApplication(), 7, "analogclock.buildin2");
		SkinOverview a = start("default");
		// Expected order is the default entry, then the two analog built-ins, then the packages
		// newest first, with DIGITAL absent.
		assertEquals("CLOCK_SKIN_ID_DEFAULT,analogclock.buildin1,analogclock.buildin2," + ANALOG + "2," + ANALOG + ",", ids(a));
		for (int i = 0; i < 5; i++) {
			View row = row(a, i);
			assertEquals(i == 2, ((RadioButton) row.findViewById(R.id.skin_picker_current)).isChecked());
			assertTrue(((TextView) row.findViewById(R.id.skin_picker_name)).getText().length() > 0);
			// A positive intrinsic width shows that each row, built-in or package, has a decoded
			// icon.
			assertTrue(((ImageView) row.findViewById(R.id.skin_picker_icon)).getDrawable().getIntrinsicWidth() > 0);
		}
		assertEquals("Default", ((TextView) row(a, 0).findViewById(R.id.skin_picker_name)).getText().toString());
	}

	@Test
	public void digitalListShowsDefaultBuiltinAndDigitalPackages() throws Exception {
		// Both kinds are installed, but only DIGITAL should be listed.
		install(ANALOG, 0);
		install(DIGITAL, 0);
		SkinOverview a = start("digital");
		assertEquals("CLOCK_SKIN_ID_DEFAULT,digitalclock.buildin1," + DIGITAL + ",", ids(a));
		for (int i = 0; i < 3; i++) {
			View row = row(a, i);
			// With no skin stored for widget 7, the default row at index 0 is the checked one.
			assertEquals(i == 0, ((RadioButton) row.findViewById(R.id.skin_picker_current)).isChecked());
			// Only the default and built-in rows are checked for an icon; the package row's icon
			// is not asserted.
			if (i < 2) {
				assertTrue(((ImageView) row.findViewById(R.id.skin_picker_icon)).getDrawable().getIntrinsicWidth() > 0);
			}
		}
	}

	@Test
	public void choosingRowSavesSkinAndFinishes() {
		SkinOverview a = start("default");
		// With no packages installed, row 1 of the analog list is analogclock.buildin1.
		row(a, 1).performClick();
		assertEquals("analogclock.buildin1", ClockSkinPrefs.getSkinId(a, 7));
		assertFinishedWith(a, "analogclock.buildin1");
	}

	@Test
	public void packageAddedWhileOpenReloadsList() throws Exception {
		SkinOverview a = start("default");
		// Three rows: the default entry and the two analog built-ins.
		assertEquals(3, adapter(a).getCount());
		install(ANALOG, 0);
		// The list changes only once the main looper delivers this broadcast, so the looper is
		// idled before counting.
		a.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:" + ANALOG)));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(4, adapter(a).getCount());
	}

	@Test
	public void onlineDownloadOpensThemesAndAppliedResultFinishes() {
		SkinOverview a = start("digital");
		a.findViewById(R.id.online_download).performClick();
		// The digital form hands OnlineThemes a digital built-in skin as the default URL extra.
		assertTrue(shadowOf(a).getNextStartedActivityForResult().intent
			.getSerializableExtra("EXTRA_DEFAULT_URL_KEY") instanceof DigitalClockBuildinSkin);
		a = start("default");
		a.findViewById(R.id.online_download).performClick();
		ShadowActivity.IntentForResult started = shadowOf(a).getNextStartedActivityForResult();
		// Request code 11 is the one the result below is delivered against.
		assertEquals(11, started.requestCode);
		assertEquals(OnlineThemes.class.getName(), started.intent.getComponent().getClassName());
		assertTrue(started.intent.getSerializableExtra("EXTRA_DEFAULT_URL_KEY") instanceof AnalogClockBuildinSkin);
		// An OK result without theme_applied must leave the picker open.
		shadowOf(a).receiveResult(started.intent, Activity.RESULT_OK, new Intent());
		assertFalse(a.isFinishing());
		// ANALOG is selected first; the result with theme_applied true must then finish the picker
		// with ANALOG as skin_id.
		ClockWeatherSkin.select(a, ANALOG, null);
		shadowOf(a).receiveResult(started.intent, Activity.RESULT_OK, new Intent().putExtra("theme_applied", true));
		assertFinishedWith(a, ANALOG);
	}
}
