/*
 * Holds the icon, name and current-skin radio button of one picker row. They are looked up once
 * when the row is inflated, so each later bind reuses them instead of calling findViewById again.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import net.renrira.launcher.widget.clock.R;

/**
 * The views of one skin row, kept as the row's tag.
 */
class SkinOverviewHolder {

	final SkinListAdapter adapter;

	final ImageView icon;

	final TextView name;

	final RadioButton current;

	SkinOverviewHolder(SkinListAdapter adapter, View row) {
		this.adapter = adapter;
		icon = (ImageView) row.findViewById(R.id.skin_picker_icon);
		name = (TextView) row.findViewById(R.id.skin_picker_name);
		current = (RadioButton) row.findViewById(R.id.skin_picker_current);
	}
}
