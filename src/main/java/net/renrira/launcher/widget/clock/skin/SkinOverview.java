/*
 * Activity that lists clock skins for one widget and returns the chosen skin id to its caller.
 * onCreate reads the caller's extras, keeps the widget id and its stored skin id in static fields
 * of ClockWeatherSkin, binds a list adapter, loads the items for the widget form and then listens
 * for package installs. Choosing an item, or getting an applied theme back from the online themes
 * screen, ends the activity with RESULT_OK carrying the selected id and the positions passed in.
 * The static helpers expose the item list, reloading and choice handling; items are released
 * before each reload and on destroy.
 */
package net.renrira.launcher.widget.clock.skin;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import net.renrira.launcher.support.skin.OnlineThemes;
import net.renrira.launcher.widget.clock.R;

import unnamed.AnalogClockBuildinSkin;
import unnamed.ClockSkinPrefs;

import unnamed.ClockWeatherSkin;
import unnamed.DigitalClockBuildinSkin;
import unnamed.PackageAddedReceiver;
import unnamed.SkinListAdapter;

public class SkinOverview extends Activity implements View.OnClickListener {
	private ListView listView;
	private List items;
	private SkinListAdapter adapter;

	BroadcastReceiver packageReceiver;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		super.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.theme_clockskin_list);

		fromListItem = getIntent().getBooleanExtra("add_item_from_list", false);
		itemPositions = getIntent().getIntArrayExtra("add_item_position");
		// Defaults to 0 when the caller sent no widget id.
		ClockWeatherSkin.widgetId = getIntent().getLongExtra("widget_view_id", 0);
		String viewForm = getIntent().getStringExtra("widget_view_form");
		if (viewForm != null) {
			// "default" selects form 1 and any other value selects form 2; a missing extra keeps
			// form 1.
			this.viewForm = viewForm.equals("default") ? 1 : 2;
		}

		// skin currently stored for this widget
		ClockWeatherSkin.selectedSkinId = ClockSkinPrefs.getSkinId(this,
			ClockWeatherSkin.widgetId);

		adapter = new SkinListAdapter(this, null);
		listView = (ListView) findViewById(R.id.clockweatherskin_listview);
		listView.setAdapter(adapter);

		listView.setDivider(null);

		findViewById(R.id.online_download).setOnClickListener(this);

		// Runs after the adapter is attached, so the change notification reaches the list.
		reloadItems();

		// Paired with the unregister call in onDestroy, so the receiver lives as long as the
		// activity.
		registerPackageReceiver();
	}

	private void registerPackageReceiver() {
		if (packageReceiver == null) {
			packageReceiver = new PackageAddedReceiver(this);
		}
		IntentFilter filter = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);
		filter.addDataScheme("package");
		registerReceiver(packageReceiver, filter);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		releaseItems();
		if (packageReceiver != null) {
			unregisterReceiver(packageReceiver);
		}
	}

	private boolean fromListItem = false;
	private int[] itemPositions;
	private int viewForm = 1;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request code 11 matches openOnlineThemes; missing data or a false flag leaves the
		// activity open.
		if (requestCode == 11 && data != null
			&& data.getBooleanExtra("theme_applied", false)) {
			finishWithSkin();
		}
	}

	private void reloadItems() {
		// Old items are released before the list is replaced.
		releaseItems();

		items = loadSkinItems();

		adapter.notifyDataSetChanged();
	}

	public static void notifyItemChosen(SkinOverview overview, ClockWeatherSkin item) {
		overview.onItemChosen(item);
	}

	public static List getItems(SkinOverview overview) {
		return overview.items;
	}

	public static void reloadItems(SkinOverview overview) {
		overview.reloadItems();
	}

	private void onItemChosen(ClockWeatherSkin item) {
		// The activity finishes only when select returns true.
		if (item.select(null)) {
			finishWithSkin();
		} 
	}

	private void finishWithSkin() {
		Intent data = new Intent();
		// Returns whatever ClockWeatherSkin.selectedSkinId holds at this moment.
		data.putExtra("skin_id", ClockWeatherSkin.selectedSkinId);
		data.putExtra("add_item_position", itemPositions);
		setResult(RESULT_OK, data);
		finish();
	}

	private void openOnlineThemes() {
		Intent intent = new Intent(this, OnlineThemes.class);
		// Form 1 passes an analog built-in skin and any other form passes a digital one.
		intent.putExtra("EXTRA_DEFAULT_URL_KEY", viewForm == 1 ? new AnalogClockBuildinSkin(
			this) : new DigitalClockBuildinSkin(this));
		startActivityForResult(intent, 11);
	}

	private void releaseItems() {
		if (items != null) {
			for (Object itemObj : items) {
				ClockWeatherSkin item = (ClockWeatherSkin) itemObj;
				// Null entries are skipped.
				if (item != null) {
					item.release();
				}
			}
		}
	}

	private List loadSkinItems() {
		List items;
		// Form 2 loads the digital skins; every other form loads the clock-weather skins.
		if (viewForm == 2) {
			items = ClockWeatherSkin.getDigitalSkins(this);
		} else {
			items = ClockWeatherSkin.getClockWeatherSkins(this);
		}
		// The activity keeps its own list, separate from the one the loader returned.
		List copy = new ArrayList(items.size());
		copy.addAll(items);
		return copy;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.online_download:
			openOnlineThemes();
			break;
		}
	}
}
