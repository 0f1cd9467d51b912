/*
 * Runs the OnlineThemes activity under Robolectric against a local HTTP stub that serves two skin
 * APKs built in a temporary folder. Before each test, the stub's port is written into the
 * env_online_themes_url preference. Each test starts the activity and waits on the main looper
 * until the list has an adapter or a new dialog appears. It then clicks rows and checks the
 * outcome: an up-to-date installed skin is applied, an outdated or absent one is handed to the
 * package installer, and a bad download or a dead server shows the download-failed dialog. setUp
 * also sets the static ClockWeatherSkin fields so that each test begins with A selected.
 */
package net.renrira.launcher.support.skin;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import net.renrira.launcher.widget.clock.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import stubs.server.StubServer;
import unnamed.AnalogClockBuildinSkin;
import unnamed.ClockSkinInfo;
import unnamed.ClockWeatherSkin;
import unnamed.TestApks;

@RunWith(RobolectricTestRunner.class)
public class OnlineThemesTest {
	/**
	 * Package names of the two test skins; setUp builds A with version code 2 and B with version
	 * code 1.
	 */
	static final String A = "net.renrira.launcher.analogclock.skin.a";
	static final String B = "net.renrira.launcher.analogclock.skin.b";

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();
	Context ctx = RuntimeEnvironment.getApplication();
	HttpServer server;
	File apkA, apkB;

	@Before
	public void setUp() throws Exception {
		// The APKs go in a folder under tmp's root, which is the directory StubServer serves.
		File dir = tmp.newFolder("analogclockskins");
		apkA = TestApks.build(dir, A, 2, "2", "Alpha");
		apkB = TestApks.build(dir, B, 1, "1", "Beta");
		// Port 0 lets the system pick a free port, and the URL written next reads that port back
		// from the server.
		server = StubServer.start(0, tmp.getRoot());
		ctx.getSharedPreferences("env_preferences", 0).edit().putString("env_online_themes_url",
				"http://127.0.0.1:" + server.getAddress().getPort() + "/themes/").commit();
		// A is marked as the selected skin, which the listing test expects to see checked at row
		// 0.
		ClockWeatherSkin.widgetId = 0;
		ClockWeatherSkin.selectedSkinId = A;
	}

	@After
	public void tearDown() {
		server.stop(0);
	}

	/**
	 * Registers a package with the given version code so the activity can compare it with the
	 * served one; for example, A installed at 1 is older than the served 2.
	 */
	static void install(String pkg, int versionCode) {
		PackageInfo info = new PackageInfo();
		info.packageName = pkg;
		info.versionCode = versionCode;
		info.applicationInfo = new ApplicationInfo();
		info.applicationInfo.packageName = pkg;
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
	}

	/**
	 * Polls up to 300 times, 50 ms apart, which is about 15 s. Each round idles the main looper so
	 * results posted from background work get delivered. It fails if the condition is still false
	 * at the end.
	 */
	static void waitFor(BooleanSupplier done) throws Exception {
		for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(done.getAsBoolean());
	}

	OnlineThemes start() throws Exception {
		Intent intent = new Intent(ctx, OnlineThemes.class).putExtra("EXTRA_DEFAULT_URL_KEY",
				new AnalogClockBuildinSkin(ctx));
		// Remembered so that a failure dialog shown by this start can be told apart from one left
		// over from an earlier start in the same test.
		Dialog before = ShadowDialog.getLatestDialog();
		OnlineThemes a = Robolectric.buildActivity(OnlineThemes.class, intent).setup().get();
		// Either outcome ends the wait: a successful listing sets the adapter, and a failed fetch
		// shows a new dialog.
		waitFor(() -> list(a).getAdapter() != null || ShadowDialog.getLatestDialog() != before);
		return a;
	}

	static ListView list(Activity a) {
		return (ListView) a.findViewById(R.id.online_themes_listview);
	}

	/**
	 * The position is also passed as the row id, and the row view is passed as null.
	 */
	static void click(Activity a, int position) {
		list(a).performItemClick(null, position, position);
	}

	static void assertFailShown(Activity a, Dialog d) {
		assertEquals(a.getString(R.string.theme_online_clock_skin_downloadfailed_title),
				((TextView) d.findViewById(R.id.alert_title)).getText().toString());
		assertEquals(a.getString(R.string.theme_online_clock_skin_downloadfailed_message),
				((TextView) d.findViewById(R.id.alert_message)).getText().toString());
	}

	@Test
	public void listsServerSkinsWithReadyOneMarked() throws Exception {
		// Rows follow the served order, Alpha then Beta, and only the selected skin's row is
		// checked.
		ListView list = list(start());
		assertEquals(2, list.getCount());
		assertEquals("Alpha", list.getItemAtPosition(0));
		assertEquals("Beta", list.getItemAtPosition(1));
		assertTrue(list.isItemChecked(0));
		assertFalse(list.isItemChecked(1));
	}

	@Test
	public void installedCurrentSkinIsApplied() throws Exception {
		// Clearing the selection proves that the click sets it, rather than the value being left
		// over from setUp.
		ClockWeatherSkin.selectedSkinId = null;
		install(A, 2);
		OnlineThemes a = start();
		click(a, 0);
		// Idling delivers the posted apply step before the selection and the result are checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(A, ClockWeatherSkin.selectedSkinId);
		assertTrue(a.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
		assertTrue(shadowOf(a).getResultIntent().getBooleanExtra("theme_applied", false));
	}

	@Test
	public void outdatedOrMissingSkinIsDownloadedAndInstalled() throws Exception {
		// A installed at 1 is older than the served 2 and B is not installed, so both rows take
		// the download path.
		install(A, 1);
		OnlineThemes a = start();
		File[] apks = { apkA, apkB };
		for (int i = 0; i < 2; i++) {
			click(a, i);
			// Waits for the background download to start the package installer. Each file must
			// land in ClockSkinInfo.downloadDirectory under the served name, identical byte for
			// byte.
			waitFor(() -> shadowOf(a).peekNextStartedActivityForResult() != null);
			ShadowActivity.IntentForResult started = shadowOf(a).getNextStartedActivityForResult();
			assertEquals(Intent.ACTION_VIEW, started.intent.getAction());
			assertEquals("application/vnd.android.package-archive", started.intent.getType());
			File local = new File(started.intent.getData().getPath());
			assertEquals(new File(ClockSkinInfo.downloadDirectory, apks[i].getName()), local);
			assertArrayEquals(Files.readAllBytes(apks[i].toPath()), Files.readAllBytes(local.toPath()));
		}
	}

	@Test
	public void badChecksumOrServerDownShowsFailMessage() throws Exception {
		OnlineThemes a = start();
		// Rewriting B after the listing makes the downloaded bytes differ from what the listing
		// described, so the activity shows the failure and starts no installer.
		Files.write(apkB.toPath(), "changed after listing".getBytes());
		click(a, 1);
		waitFor(() -> ShadowDialog.getLatestDialog() != null);
		assertFailShown(a, ShadowDialog.getLatestDialog());
		assertNull(shadowOf(a).getNextStartedActivity());

		// With the server stopped, the listing fetch itself fails: the failure dialog shows and
		// the list never gets an adapter.
		server.stop(0);
		OnlineThemes b = start();
		assertFailShown(b, ShadowDialog.getLatestDialog());
		assertNull(list(b).getAdapter());
	}
}
