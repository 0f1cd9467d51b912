/*
 * Checks a remote service for a launcher upgrade and starts the APK download. The check fills a
 * URL pattern, which a preference can override, with product, version code -1, IMEI, channel and
 * the encoded theme. A 200 response is parsed into UpgradeInfo, 304 gives null, and any other
 * status throws IOException. startDownload places the APK under ApkStorage and hands the URL and
 * checksum to a DownloadManager.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.net.URLEncoder;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.json.JSONException;

public class LauncherUpgrader {	
	
	public static UpgradeInfo getUpgradeInfo(Context context, String theme, String channelId) throws IOException, JSONException {
		return fetchUpgradeInfo(context, "com.example.launcher", -1, theme, channelId);
	}
	
	public static void startDownload(Context context, UpgradeInfo info,
			Class contentActivity, DownloadStateListener downloadListener) {
		// A null info returns quietly, so the null from a 304 can be passed straight in.
		if (info == null) {
			return;
		}
		String apkName = getApkFileName(info);
		File apkFile = ApkStorage.getFile(apkName);
		DownloadManager dm = new DownloadManager(context, apkName, apkFile,
				info.getDownloadUrl(), info.getChecksum(), new DefaultRequestFactory(),
				downloadListener);
		dm.setContentActivity(contentActivity);
		dm.start();
	}
	
	static private boolean upgrading = false;
	
	public static String getApkFileName(UpgradeInfo info) {
		// No separator is added: appName "Launcher" with versionName "2.1" gives
		// "Launcher2.1.apk".
		return info.getAppName() + info.getVersionName() + ".apk";
	}

	public static File getApkFile(UpgradeInfo info) {
		return ApkStorage.getFile(getApkFileName(info));
	}
	
	private static UpgradeInfo fetchUpgradeInfo(Context context, String product, int versionCode,
			String theme, String channelId) throws IOException, JSONException {
		String urlPattern = "https://upgrade.example/versions/%s/%s/upgrade"
				+ "?imei=%s&channel=%s&theme=%s";
		urlPattern = NetUtils.getPreference(context, "env_upgrade_checkUrlPattern", urlPattern);
		
		// An overriding pattern must keep five %s placeholders in the order product, versionCode,
		// IMEI, channel, theme; -1 is formatted as "-1".
		String url = String.format(urlPattern, product,
				versionCode, NetUtils.getImei(context), channelId,
				URLEncoder.encode(theme, "UTF-8"));

		HttpClient httpClient = NetUtils.createHttpClient();
		Log.i("Utils", "download launcher from url: " + url);
		HttpGet request = NetUtils.createGet(context,
				url, true, true);
		// execute blocks the calling thread until the response arrives.
		HttpResponse httpResponse = httpClient.execute(request);
		int status = httpResponse.getStatusLine().getStatusCode();
		if (200 == status) {
			return UpgradeInfo.parse(context,
					NetUtils.readBody(httpResponse));
		} else if (304 == status) {
			// null means no upgrade info
			return null;
		} else {
			throw new IOException("Error response status code:" + status);
		}
	}


}
