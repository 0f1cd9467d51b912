/*
 * Base LinearLayout for the default clock content: the subclass builds its views in initViews
 * during construction, the view fills its parent and receives the time through updateTime. Its
 * click handler does nothing, and its long-click handler returns false without consuming the
 * event.
 */
package net.renrira.launcher.widget.clock.base;

import android.content.Context;
import android.text.format.Time;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

public abstract class AbstractDefaultContentView extends LinearLayout implements View.OnClickListener,
		View.OnLongClickListener {
	protected abstract void initViews(Context context);

	public abstract void updateTime(Time time);

	public AbstractDefaultContentView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Runs before the subclass constructor body, so it must not rely on subclass fields.
		initViews(context);
		LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);
		setLayoutParams(lp);
	}

	public AbstractDefaultContentView(Context context) {
		this(context, null);
	}

	@Override
	public boolean onLongClick(View v) {
		return false;
	}

	@Override
	public void onClick(View v) {
	}
}
