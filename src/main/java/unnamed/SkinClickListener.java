/*
 * Click listener for one skin entry that reports that skin as chosen to the SkinOverview reached
 * through the holder's adapter.
 */
package unnamed;

import android.view.View;

import net.renrira.launcher.widget.clock.skin.SkinOverview;

class SkinClickListener implements View.OnClickListener {

	SkinClickListener(SkinOverviewHolder holder, ClockWeatherSkin skin) {
		this.holder = holder;
		this.skin = skin;
	}

	final ClockWeatherSkin skin;

	final SkinOverviewHolder holder;

	@Override
	public void onClick(View v) {
		SkinOverview.notifyItemChosen(holder.adapter.overview, skin);
	}

}
