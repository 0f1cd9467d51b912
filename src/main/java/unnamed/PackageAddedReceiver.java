package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import net.renrira.launcher.widget.clock.skin.SkinOverview;

/**
 * Reloads the picker's skins when a package is installed, so a new skin package shows at once.
 */
public class PackageAddedReceiver extends BroadcastReceiver {

	final SkinOverview overview;

	public PackageAddedReceiver(SkinOverview overview) {
		this.overview = overview;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		SkinOverview.reloadItems(overview);
	}
}
