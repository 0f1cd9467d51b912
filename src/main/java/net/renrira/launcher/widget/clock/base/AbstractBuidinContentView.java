/*
 * Base LinearLayout for skin content that stores its skin name and has the subclass build its
 * views in initViews during construction. It fills its parent, and its click and long-click
 * handlers do nothing; long clicks return false, so they are not consumed.
 */
package net.renrira.launcher.widget.clock.base;

import android.content.Context;
import android.text.format.Time;
import android.view.View;
import android.widget.LinearLayout;

public abstract class AbstractBuidinContentView extends LinearLayout implements View.OnClickListener,
		View.OnLongClickListener {
	private String skinName;

	protected abstract void initViews(Context context, String skinName);

	public abstract void updateTime(Time time);

	public AbstractBuidinContentView(Context context, String skinName) {
		super(context, null);

		this.skinName = skinName;

	    // Runs before the subclass constructor body.
	    initViews(context, skinName);

		LayoutParams lp = new LayoutParams(
			LayoutParams.MATCH_PARENT,
			LayoutParams.MATCH_PARENT);

		setLayoutParams(lp);
	}

	@Override
	public boolean onLongClick(View v) {
		return false;
	}

	@Override
	public void onClick(View v) { }
}
