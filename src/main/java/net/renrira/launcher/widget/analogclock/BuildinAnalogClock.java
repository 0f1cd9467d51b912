/*
 * Analog clock whose built-in defaults are the buildin1 hour and minute hands and no face. The
 * setters let a skin replace the hands and dial by resource id after construction, and a dial
 * change also resets the measured face size.
 */
package net.renrira.launcher.widget.analogclock;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import net.renrira.launcher.widget.clock.R;
import net.renrira.launcher.widget.clock.base.AbstractAnalogClock;

public class BuildinAnalogClock extends AbstractAnalogClock {

    public BuildinAnalogClock(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected Drawable createHourHand() {
        return context.getResources().getDrawable(R.drawable.buildin1_hour);
    }

    @Override
    protected Drawable createMinuteHand() {
        return context.getResources().getDrawable(R.drawable.buildin1_min);
    }

    @Override
    protected Drawable createFace() {
        return null;
    }

    public void setHourHandDrawableResId(int resId) {
        hourHand = context.getResources().getDrawable(resId);
    }

    public void setMinHandDrawableResId(int resId) {
        minuteHand = context.getResources().getDrawable(resId);
    }

    public void setDialDrawableResId(int resId) {
        // A resource id of 0 clears the face instead of loading a drawable.
        face = resId == 0 ? null : context.getResources().getDrawable(resId);
        // The view measures at the face's size, or the minute hand's when there is none.
        faceWidth = (face != null ? face : minuteHand).getIntrinsicWidth();
        faceHeight = (face != null ? face : minuteHand).getIntrinsicHeight();
    }

}
