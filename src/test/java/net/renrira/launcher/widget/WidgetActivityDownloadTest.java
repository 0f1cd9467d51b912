/*
 * Tests how WidgetActivity gets the launcher host. The apply button shows a dialog that offers a
 * download, an update or a wait. Its positive button checks storage and network, fetches from a
 * local stub server, verifies the file and hands it to the package installer. The
 * env_upgrade_checkUrlPattern preference points the upgrade check at the stub. ApkStorage
 * preferences hold the last download's file name, checksum and timestamp, which decide whether a
 * file is installed at once or a download is reported as running. Background work is awaited by
 * polling while the main looper is idled.
 */
package net.renrira.launcher.widget;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.*;
import android.content.pm.*;
import android.net.*;
import android.os.*;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import net.renrira.launcher.widget.clock.R;

import org.junit.*;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

import stubs.server.StubServer;
import unnamed.ApkStorage;
import unnamed.TestApks;

@RunWith(RobolectricTestRunner.class)
public class WidgetActivityDownloadTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private HttpServer server;
    private Context ctx;

    @Before
    public void setUp() throws Exception {
        ctx = RuntimeEnvironment.getApplication();
        // Every test starts with storage mounted; storageAndNetworkAreCheckedFirst unmounts it
        // itself.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        server = StubServer.start(0, tmp.getRoot());
        // The default pattern keeps its placeholders for the app to fill;
        // noInfoOrServerErrorEndsIt swaps in paths that give no upgrade info or a missing
        // resource.
        pattern("/versions/%s/%s/upgrade?imei=%s&channel=%s&theme=%s");
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    private void pattern(String path) {
        ctx.getSharedPreferences("env_preferences", 0).edit().putString("env_upgrade_checkUrlPattern",
                "http://127.0.0.1:" + server.getAddress().getPort() + path).commit();
    }

    private WidgetActivity apply() {
        WidgetActivity a = Robolectric.buildActivity(WidgetActivity.class).setup().get();
        a.findViewById(R.id.theme_apply_single).performClick();
        return a;
    }

    /**
     * Returns a view's text from the last dialog, in shown order, that is still showing, so
     * earlier dismissed dialogs are skipped. If no dialog is showing, top stays null and the
     * lookup throws NullPointerException.
     */
    private String text(int id) {
        Dialog top = null;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            top = d.isShowing() ? d : top;
        }
        return ((TextView) top.findViewById(id)).getText().toString();
    }

    /**
     * Relies on apply() having shown the download offer; its positive button starts the download
     * checks.
     */
    private WidgetActivity download() {
        WidgetActivity a = apply();
        ShadowDialog.getLatestDialog().findViewById(R.id.alert_button_positive).performClick();
        return a;
    }

    /**
     * Fails after 400 rounds of 50 ms, which is 20 s. Each round idles the main looper so that
     * messages from the download thread, such as those WidgetHandler receives, are processed.
     */
    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; !done.getAsBoolean(); i++) {
            assertTrue(i < 400);
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void offersDownloadUpdateOrWaiting() throws Exception {
        // With no host installed, the dialog title offers a download.
        apply();
        assertEquals(ctx.getString(R.string.download_launcher), text(R.id.alert_title));
        // an older launcher without the main action
        LauncherHost.install(ctx, 3);
        // Replacing the filter with ACTION_MAIN alone keeps the package installed but removes
        // MAIN_ACTION, so the title asks for an update.
        ShadowPackageManager pm = shadowOf(ctx.getPackageManager());
        ComponentName host = new ComponentName(LauncherHost.PACKAGE, LauncherHost.PACKAGE + ".Launcher");
        pm.clearIntentFilterForActivity(host);
        pm.addIntentFilterForActivity(host, new IntentFilter(Intent.ACTION_MAIN));
        apply();
        assertEquals(ctx.getString(R.string.update_launcher), text(R.id.alert_title));
        // A second package answers the apk_action, and its ApkStorage preferences carry a fresh
        // download timestamp. This makes apply report that a download is already running, with an
        // OK button.
        PackageInfo theme = new PackageInfo();
        theme.packageName = "com.example.theme2";
        theme.applicationInfo = new ApplicationInfo();
        theme.applicationInfo.packageName = theme.packageName;
        theme.applicationInfo.dataDir = tmp.newFolder().getPath();
        pm.installPackage(theme);
        ComponentName other = new ComponentName(theme.packageName, "P");
        pm.addActivityIfNotPresent(other);
        pm.addIntentFilterForActivity(other, new IntentFilter("net.renrira.launcher.widget.apk_action"));
        ApkStorage.getPreferences(ctx, theme.packageName).edit()
                .putLong("last_downloading_timestamp", System.currentTimeMillis()).commit();
        apply();
        assertEquals(ctx.getString(R.string.is_downloading_msg), text(R.id.alert_message));
        assertEquals(ctx.getString(android.R.string.ok), text(R.id.alert_button_positive));
    }

    @Test
    public void downloadsVerifiesAndInstalls() throws Exception {
        // The expected file name below, Launcher2.0.apk, joins this APK's label and version name.
        TestApks.build(tmp.getRoot(), "com.example.launcher", 7, "2.0", "Launcher");
        WidgetActivity a = download();
        assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
        Intent[] started = new Intent[1];
        // The one-element array lets the lambda hand out the intent it polled.
        await(() -> (started[0] = shadowOf(a).getNextStartedActivity()) != null);
        assertEquals(Intent.ACTION_VIEW, started[0].getAction());
        assertEquals(Uri.fromFile(ApkStorage.getApkFile("Launcher2.0.apk")), started[0].getData());
        // A positive time in the apk_storage preferences shows that the download was recorded.
        assertTrue(ctx.getSharedPreferences("apk_storage", 0).getLong("time", -1) > 0);
        assertFalse(a.progressDialog.isShowing());
    }

    @Test
    public void storageAndNetworkAreCheckedFirst() {
        // Unmounted storage stops the download before any network step. Once storage is mounted
        // again, an inactive default network gives the connection-failed message.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
        download();
        assertEquals(ctx.getString(R.string.download_error), text(R.id.alert_title));
        assertEquals(ctx.getString(R.string.download_error_not_writeable), text(R.id.alert_message));
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf((ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE)).setDefaultNetworkActive(false);
        download();
        assertEquals(ctx.getString(R.string.download_checking_connection_failed), text(R.id.alert_message));
    }

    @Test
    public void installsValidDownloadedFileAtOnce() throws Exception {
        // The stored name and checksum describe a finished download. When the file matches, apply
        // installs it at once with no dialog. After one byte changes, apply starts nothing and
        // offers a fresh download instead.
        File f = ApkStorage.getApkFile("L.apk");
        f.getParentFile().mkdirs();
        Files.write(f.toPath(), "abc".getBytes());
        ApkStorage.putString(ctx, "last_downloading_filename", "L.apk");
        ApkStorage.putString(ctx, "last_downloading_checksum", "900150983cd24fb0d6963f7d28e17f72");
        WidgetActivity a = apply();
        assertEquals(Uri.fromFile(f), shadowOf(a).getNextStartedActivity().getData());
        assertNull(ShadowDialog.getLatestDialog());
        Files.write(f.toPath(), "abd".getBytes());
        a = apply();
        assertNull(shadowOf(a).getNextStartedActivity());
        assertEquals(ctx.getString(R.string.download_launcher), text(R.id.alert_title));
    }

    @Test
    public void noInfoOrServerErrorEndsIt() throws Exception {
        // The first path gives a response without upgrade info and the second a missing resource.
        // Both must end with the download_error toast, the progress dialog dismissed and no
        // installer started.
        for (String path : new String[] { "/versions/%s/%s/upgrade", "/missing" }) {
            pattern(path);
            // Reset so that the first round's toast cannot satisfy the second round's wait.
            ShadowToast.reset();
            WidgetActivity a = download();
            await(() -> ShadowToast.showedToast(ctx.getString(R.string.download_error)));
            assertFalse(a.progressDialog.isShowing());
            assertNull(shadowOf(a).getNextStartedActivity());
        }
    }

    @Test
    public void resumeShowsProgressWhileDownloading() {
        // With no timestamp stored, resuming shows no dialog. A fresh timestamp makes the resume
        // step show a progress dialog that is still showing.
        Robolectric.buildActivity(WidgetActivity.class).setup();
        assertNull(ShadowDialog.getLatestDialog());
        ApkStorage.putLong(ctx, "last_downloading_timestamp", System.currentTimeMillis());
        Robolectric.buildActivity(WidgetActivity.class).setup();
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d instanceof ProgressDialog && d.isShowing());
    }
}
