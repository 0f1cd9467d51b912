/*
 * Builds once, at class load, the absolute path of an upgrade folder under external storage,
 * ending with a slash.
 */
package unnamed;

import android.os.Environment;

class UpgradePaths {

    static final String upgradeDirectory;

    static {
        upgradeDirectory = Environment.getExternalStorageDirectory().getAbsolutePath()
                + "/demohome/upgrade/";
    }
}
