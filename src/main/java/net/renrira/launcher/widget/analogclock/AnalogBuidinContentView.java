/*
 * Shows a built-in analog clock skin. It inflates the built-in layout, takes the clock view from
 * it, swaps in background, hand and dial drawables whose names derive from the skin id, and then
 * forwards time updates to that clock.
 */
package net.renrira.launcher.widget.analogclock;

import android.content.Context;
import android.text.format.Time;
import android.view.View;

import net.renrira.launcher.widget.clock.R;
import net.renrira.launcher.widget.clock.base.AbstractBuidinContentView;

public class AnalogBuidinContentView extends AbstractBuidinContentView {

    private BuildinAnalogClock clockView;

    public AnalogBuidinContentView(Context context, String skinId) {
        super(context, skinId);
    }
    
    /**
     * The prefix is the text after the last dot, or the whole id when there is no dot. For an id
     * ending in .buildin1 it looks up buildin1_bg, buildin1_hour, buildin1_min and buildin1_top in
     * this package. The dial is set only when its drawable exists, so skins without one keep the
     * clock's null face.
     */
    private void applyDrawables(Context context, String skinId, View clockWidget) {
        int start = skinId.lastIndexOf(".");
        String prefix = skinId.substring(start + 1, skinId.length());
        int bgId = context.getResources().getIdentifier(prefix + "_bg", "drawable", context.getPackageName());
        clockView.setBackgroundResource(bgId);
        
        int hourHandId = context.getResources().getIdentifier(prefix + "_hour", "drawable", context.getPackageName());
        clockView.setHourHandDrawableResId(hourHandId);
        
        int minHandId = context.getResources().getIdentifier(prefix + "_min", "drawable", context.getPackageName());
        clockView.setMinHandDrawableResId(minHandId);
        
        int dialId = context.getResources().getIdentifier(prefix + "_top", "drawable", context.getPackageName());
        if (dialId != 0) {
            clockView.setDialDrawableResId(dialId);
        }
    }

    @Override
    public void updateTime(Time time) {
        // clockView is assigned only in initViews, so updates arriving before that are dropped.
        if (null != clockView) {
            clockView.setTime(time);
        }
    }

    @Override
    protected void initViews(Context context, String skinId) {
        View buildinClockWidget = inflate(context, R.layout.clock_widget_ananlog_buildin, this);
        clockView = (BuildinAnalogClock) buildinClockWidget.findViewById(R.id.clock);

        applyDrawables(context, skinId, buildinClockWidget);
    }

}
