package unnamed;

import android.view.View;

import net.renrira.launcher.widget.clock.skin.SkinOverview;

/**
 * A click on a skin item reports this skin as chosen to the adapter's SkinOverview.
 */
class SkinClickListener implements View.OnClickListener {

	SkinClickListener(SkinOverviewHolder outer, ClockWeatherSkin skin) {
		this.outer = outer;
		this.skin = skin;
	}

	final ClockWeatherSkin skin;

	final SkinOverviewHolder outer;

	@Override
	public void onClick(View v) {
		SkinOverview.notifyItemChosen(outer.adapter.overview, skin);
	}

}
