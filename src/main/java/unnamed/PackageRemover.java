package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Asks the system to remove a package.
 */
public class PackageRemover {

	private PackageRemover() {
	}

	/**
	 * Starts the system's uninstall screen for the package. The int is not read; callers pass -1.
	 */
	public static void remove(Context context, String packageName, int unused) {
		Intent intent = new Intent(Intent.ACTION_DELETE, Uri.parse("package:" + packageName));
		// The context may be the application context, which needs a new task.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}
}
