package unnamed;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Handler;

import java.io.File;
import java.io.Serializable;

/**
 * An online theme category: where its list is fetched, what the store calls it, and the steps
 * that get, apply and install one of its packages. It travels as an Intent extra, so it keeps no
 * Context.
 */
public abstract class BaseTheme implements Serializable {

    private static final long serialVersionUID = 1L;

    protected final String category;
    protected final String themeType;
    protected final int titleResId;

    public BaseTheme(Context context, String category, String themeType, int titleResId) {
        this.category = category;
        this.themeType = themeType;
        this.titleResId = titleResId;
    }

    public String getCategory() {
        return category;
    }

    public int getTitleResId() {
        return titleResId;
    }

    /**
     * The download directory file named after the last path segment of the url.
     */
    public File getLocalFile(String url) {
        return new File(ClockSkinInfo.downloadDirectory, Uri.parse(url).getLastPathSegment());
    }

    public abstract void openDownloadPage(Activity activity, String downloadUrl);

    public abstract boolean isInstalled(Context context, String packageName);

    public abstract boolean isReady(Context context, String packageName);

    public abstract void download(Context context, String packageName, Handler handler);

    public abstract int getFailTitleResId();

    public abstract int getFailMessageResId();

    public abstract boolean isOutdated(Context context, String packageName, int newVersionCode);

    public abstract boolean isUpgradeRequired(Context context, String packageName);
}
