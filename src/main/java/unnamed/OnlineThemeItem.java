/*
 * Base for downloadable themes that hand each step to other classes. ClockUtils installs the local
 * file for a download URL and checks install state and installed version. ClockWeatherSkin does
 * the selection, and it reports download progress through an adapter on the given handler.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;

import net.renrira.launcher.widget.clock.R;

public abstract class OnlineThemeItem extends BaseTheme {

    private static final long serialVersionUID = 8253460600614108270L;

    public OnlineThemeItem(Context context, String packageName, String name, int versionCode) {
        super(context, packageName, name, versionCode);
    }

    public void openDownloadPage(Activity activity, String downloadUrl) {
        ClockUtils.installApk(activity, getLocalFile(downloadUrl), 1);
    }

    public boolean isInstalled(Context context, String packageName) {
        return ClockUtils.isPackageInstalled(context, packageName);
    }

    /**
     * Readiness comes from ClockWeatherSkin.isSelected, a separate check from isInstalled.
     */
    public boolean isReady(Context context, String packageName) {
        return ClockWeatherSkin.isSelected(context, packageName);
    }

    public void download(Context context, String packageName, Handler handler) {
        ClockWeatherSkin.select(context, packageName, new DownloadCallbackAdapter(this, handler));
    }

    public int getFailTitleResId() {
        return R.string.theme_online_clock_skin_downloadfailed_title;
    }

    public int getFailMessageResId() {
        return R.string.theme_online_clock_skin_downloadfailed_message;
    }

    public boolean isOutdated(Context context, String packageName, int newVersionCode) {
        // Example: installed version 3 with newVersionCode 4 gives true; equal versions give
        // false.
        return ClockUtils.getPackageVersionCode(context, packageName) < newVersionCode;
    }

    /**
     * Always false, so this item never demands an upgrade.
     */
    public boolean isUpgradeRequired(Context context, String packageName) {
        return false;
    }
}
