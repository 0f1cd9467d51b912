package net.renrira.launcher.widget;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;

import org.robolectric.shadows.ShadowPackageManager;

/**
 * Plays the launcher host's part in tests: registers it, by the package and action that the app's
 * code names, in Robolectric's package manager.
 */
public final class LauncherHost {

    public static final String PACKAGE = "com.qihoo360.launcher";
    public static final String MAIN_ACTION = PACKAGE + ".main";

    private LauncherHost() {
    }

    /** Installs the host with the given version code, answering its main action. */
    public static void install(Context context, int versionCode) {
        ShadowPackageManager packageManager = shadowOf(context.getPackageManager());
        PackageInfo info = new PackageInfo();
        info.packageName = PACKAGE;
        info.versionCode = versionCode;
        packageManager.installPackage(info);
        ComponentName launcher = new ComponentName(PACKAGE, PACKAGE + ".Launcher");
        packageManager.addActivityIfNotPresent(launcher);
        IntentFilter filter = new IntentFilter(MAIN_ACTION);
        filter.addAction(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        packageManager.addIntentFilterForActivity(launcher, filter);
    }
}
