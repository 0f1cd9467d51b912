/*
 * Holds the fields of one upgrade description and builds them from a JSON document read from a
 * stream. parse copies the stream into a string and returns null for empty text or an object with
 * no keys. Otherwise it fills the fields from top-level keys and an optional nested app object.
 * The url goes through DownloadNotifier.buildUrl together with "theme" and the caller's package
 * name.
 */
package unnamed;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.io.StringWriter;

import org.json.JSONException;
import org.json.JSONObject;

public class UpgradeInfo {

    /**
     * False unless set: the constructor clears it, and parse sets it to false when the key is
     * absent.
     */
    private boolean forceUpgrade;
    private String releaseNotes;
    private String downloadUrl;
    /**
     * Integer rather than int, so an UpgradeInfo made only by the constructor has a null version
     * code. parse always sets it, to 0 when the key is absent.
     */
    private Integer versionCode;
    private String versionName;
    private String packageName;
    private String appName;
    private String checksum;

    public UpgradeInfo() {
        forceUpgrade = false;
    }

    public void setVersionCode(Integer versionCode) {
        this.versionCode = versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String name) {
        versionName = name;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String url) {
        downloadUrl = url;
    }

    public void setReleaseNotes(String notes) {
        releaseNotes = notes;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String name) {
        appName = name;
    }

    public String getChecksum() {
        return checksum;
    }

    public void setChecksum(String checksum) {
        this.checksum = checksum;
    }

    public static UpgradeInfo parse(Context context, InputStream content) throws IOException,
            JSONException {
        UpgradeInfo info = null;
        StringWriter writer = new StringWriter();
        StreamUtils.copy(content, writer);
        String jsonDoc = writer.toString();
        // StringWriter.toString never returns null, so the length test does the work: an empty
        // stream gives null without any parsing.
        if (jsonDoc == null || jsonDoc.length() == 0) {
            return info;
        } else {
            // Malformed text, or text that is not a JSON object, makes this constructor throw
            // JSONException to the caller.
            JSONObject json = new JSONObject(jsonDoc);
            // An object with no keys, such as {}, also ends in null.
            if (json != null && json.length() > 0) {
                info = new UpgradeInfo();
                info.setVersionCode(json.optInt("versionCode", 0));
                // optString returns an empty string, not null, for an absent key, so missing text
                // keys leave empty strings rather than nulls.
                info.setVersionName(json.optString("versionName"));
                info.setDownloadUrl(DownloadNotifier.buildUrl(json.optString("url"), "theme",
                        context.getPackageName()));
                info.setChecksum(json.optString("checksum"));
                info.setReleaseNotes(json.optString("releaseNotes"));
                info.setForceUpgrade(json.optBoolean("forceUpgrade", false));
                // The app object is optional; without it packageName and appName stay null.
                JSONObject app = json.optJSONObject("app");
                if (app != null) {
                    info.setPackageName(app.optString("packageName"));
                    info.setAppName(app.optString("name"));
                }
                return info;
            }
        }
        return null;
    }

    public void setForceUpgrade(boolean forceUpgrade) {
        this.forceUpgrade = forceUpgrade;
    }
}
