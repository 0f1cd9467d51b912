package unnamed;

import android.app.Activity;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;

import java.text.Collator;
import java.util.ArrayList;
import java.util.List;

public class AppUtils {

	/** The SDK version */
	public static final int sdkVersion = Build.VERSION.SDK_INT;

	/** the Collator to compare texts */
	public static final Collator collator = Collator.getInstance();

	/**
	 * Whether a shown toast may take new text without being cancelled first. From Android 9 on, a
	 * toast cancelled right before show() stays hidden, so there it is reused as it is.
	 */
	public static boolean canReuseToast() {
		return sdkVersion >= Build.VERSION_CODES.P;
	}

	/** Is the specified context finished or finishing */
	public static boolean isActivityFinishing(Context context) {
		// Non-activity contexts are never reported as finishing.
		if (context instanceof Activity) {
			return ((Activity) context).isFinishing();
		}
		return false;
	}

	/**
	 * Get the current version code of the launcher package
	 * 
	 * @param context
	 *            : context
	 * @return The version code of current launcher, or -1 if the launcher is not found
	 */
	public static int getLauncherVersionCode(Context context) {
		int launcherVersionCode = -1;
        Intent launcherIntent = new Intent(Intent.ACTION_MAIN);
        // Checks that the launcher activity resolves before reading the package's version code.
        launcherIntent.setClassName("com.qihoo360.launcher", "com.qihoo360.launcher.Launcher");
        PackageManager pm  = context.getPackageManager();
        List packageList = pm.queryIntentActivities(launcherIntent, 0);
        
        if (!packageList.isEmpty()) {
			try {
				PackageInfo packageInfo = pm.getPackageInfo("com.qihoo360.launcher", 0);
				launcherVersionCode = packageInfo.versionCode;
			} catch (PackageManager.NameNotFoundException e) {
				// keep -1
			}
		}
		return launcherVersionCode;
	}

	/**
	 * Is the network connected
	 * 
	 * @param context
	 *            : context
	 */
	public static boolean isNetworkConnected(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (null == cm) {
			return false;
		}
		NetworkInfo[] networkInfo = cm.getAllNetworkInfo();
		if (null != networkInfo) {
			for (int i = 0; i < networkInfo.length; i++) {
				// Returns true at the first network that is connected or connecting.
				if (networkInfo[i].isConnectedOrConnecting()) {
					return true;
				}
			}
		}
		return false;
	}

	/** Cancel the notification bar */
	public static void cancelNotification(Context context, int notificationId) {
		NotificationManager notificationManager = getNotificationManager(context);
		// A missing notification manager is skipped silently.
		if (notificationManager != null) {
			notificationManager.cancel(notificationId);
		}
	}

	/** Get notification manager */
	private static NotificationManager getNotificationManager(Context context) {
		return (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
	}

	/**
	 * Progress dialog box
	 * 
	 * @param context
	 * @param title
	 *            : title of dialog
	 * @param message
	 *            : dialog message
	 * @param indeterminate
	 *            : whether the progress is indeterminate
	 * @param cancelable
	 *            : whether the dialog is cancelable
	 */
	public static ProgressDialog showProgressDialog(Context context, CharSequence title, CharSequence message,
			boolean indeterminate, boolean cancelable) {
		ProgressDialog progressDialog = new ProgressDialog(context);
		progressDialog.setTitle(title);
		progressDialog.setMessage(message);
		progressDialog.setIndeterminate(indeterminate);
		progressDialog.setCancelable(cancelable);
		progressDialog.setOnKeyListener(new DialogKeyListener());

		// Any exception from show() is swallowed, and the dialog is returned regardless.
		try {
			progressDialog.show();
		} catch (Exception e) {
			// ignored
		}
		return progressDialog;
	}

	public static void broadcastPackageLoaded(Context context, String packageName) {
		Intent intent = new Intent("com.qihoo360.launcher.ACTION_PACKAGE_LOADED");
		// The package name travels in the "package_name" extra.
		intent.putExtra("package_name", packageName);
		context.sendBroadcast(intent);
	}
	
	/**
	 * 获得安装的Launcher的包名列表
	 * 原始Launcher的包名，放在列表首位
	 * 
	 * @param context
	 * @return the package names, or null if none found
	 */
	public static ArrayList getLauncherPackages(Context context) {
		Intent intent = new Intent("com.qihoo360.launcher.main");
		
		final PackageManager packageManager = context.getPackageManager();
		List<ResolveInfo> launchList = packageManager.queryIntentActivities(intent, 0);
		// Returns null, not an empty list, when nothing resolves.
		if (launchList.isEmpty()) {
			return null;
		}
		ArrayList list = new ArrayList();
		for (ResolveInfo ri: launchList) {
			// 这里要检查到应用程序INFO
			if (ri != null && ri.activityInfo != null) {
				if (ri.activityInfo.packageName != null) {
					String s = ri.activityInfo.packageName;
					if ("com.qihoo360.launcher".equals(s)) {
						// The original launcher always goes to index 0, e.g. a,
						// com.qihoo360.launcher, b gives com.qihoo360.launcher, a, b.
						list.add(0, s);
					} else {
						list.add(s);
					}
				}
			}
		}
		return list;
	}
}
