/*
 * Adapter for the skin picker list. It reads the current items from SkinOverview on each call and
 * reuses rows through a SkinOverviewHolder kept as the row's tag. For each skin it binds the icon,
 * name and current mark, and sets a click listener for that skin.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

import net.renrira.launcher.widget.clock.R;
import net.renrira.launcher.widget.clock.skin.SkinOverview;

/**
 * Rows of the picker's current skins: icon, name and a mark on the skin stored for the widget.
 */
public class SkinListAdapter extends BaseAdapter {

	public final SkinOverview overview;

	public SkinListAdapter(SkinOverview overview, AccessMarker accessMarker) {
		this.overview = overview;
	}

	@Override
	public int getCount() {
		// The list is set before the first items are loaded.
		List items = SkinOverview.getItems(overview);
		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int position) {
		return SkinOverview.getItems(overview).get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are positions, so they shift when the items are reloaded.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = convertView;
		SkinOverviewHolder holder;
		if (row == null) {
			// Inflated with the picker activity as context; false leaves attaching the row to the
			// ListView.
			row = LayoutInflater.from(overview).inflate(R.layout.skin_picker_item, parent, false);
			holder = new SkinOverviewHolder(this, row);
			row.setTag(holder);
		} else {
			holder = (SkinOverviewHolder) row.getTag();
		}
		ClockWeatherSkin skin = (ClockWeatherSkin) getItem(position);
		holder.icon.setImageBitmap(skin.getIcon());
		holder.name.setText(skin.skinName);
		holder.current.setChecked(skin.isCurrent());
		// A new listener is set on every bind because a recycled row may last have shown another
		// skin.
		row.setOnClickListener(new SkinClickListener(holder, skin));
		return row;
	}
}
