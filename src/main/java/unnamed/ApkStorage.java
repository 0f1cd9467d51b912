package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Environment;

import java.io.File;

/**
 * Downloaded APK files under UpgradePaths.upgradeDirectory, and the storage preferences in which
 * a package records its downloads. The preferences are world-readable, so other theme packages
 * can see whether this one is downloading.
 */
public class ApkStorage {

    static final String PREFERENCES_NAME = "apk_storage";

    private ApkStorage() {
    }

    public static File getFile(String name) {
        return new File(UpgradePaths.upgradeDirectory, name);
    }

    public static File getApkFile(String name) {
        return getFile(name);
    }

    public static boolean isStorageWritable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    private static SharedPreferences getOwnPreferences(Context context) {
        return context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_WORLD_READABLE);
    }

    /**
     * The storage preferences of the given package, or null when it is not installed. They are
     * only read here, so the mode is the plain one; the owner writes them world-readable.
     */
    public static SharedPreferences getPreferences(Context context, String packageName) {
        try {
            Context packageContext = context.createPackageContext(packageName, 0);
            return packageContext.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static String getString(Context context, String key, String defValue) {
        return getOwnPreferences(context).getString(key, defValue);
    }

    public static void putString(Context context, String key, String value) {
        getOwnPreferences(context).edit().putString(key, value).commit();
    }

    public static void putLong(Context context, String key, long value) {
        getOwnPreferences(context).edit().putLong(key, value).commit();
    }
}
