/*
 * Draws an analog clock face with hour and minute hands, using drawables that subclasses supply.
 * The natural size comes from the face, or from the minute hand when there is no face, and
 * onMeasure uses it. setTime turns a Time into fractional hour and minute values, raises a changed
 * flag and requests a redraw. onDraw then rotates each hand about the view center, shrinking the
 * whole drawing when the view is smaller than the natural size. The changed flag, which size
 * changes also raise, limits setBounds calls to the first draw after a change.
 */
package net.renrira.launcher.widget.clock.base;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.text.format.Time;
import android.util.AttributeSet;
import android.view.View;

public abstract class AbstractAnalogClock extends View {
	protected Context context;
	/**
	 * The create methods run before any subclass constructor body or field initializer, so they
	 * must not depend on subclass fields; when createFace returns null, createMinuteHand must not.
	 */
	public AbstractAnalogClock(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		hourHand = createHourHand();
		minuteHand = createMinuteHand();
		face = createFace();
		time = new Time();
		if (face != null) {
			faceHeight = face.getIntrinsicHeight();
			faceWidth = face.getIntrinsicWidth();
		} else {
			faceHeight = minuteHand.getIntrinsicHeight();
			faceWidth = minuteHand.getIntrinsicWidth();
		}
	}

	protected abstract Drawable createHourHand();
	protected abstract Drawable createMinuteHand();
	protected abstract Drawable createFace();

	private boolean timeChanged;
	private float hourFraction;
	private float minuteFraction;
	public Drawable hourHand;
	public Drawable minuteHand;
	public Drawable face;
	private Time time;

	protected int faceHeight;
	protected int faceWidth;

	public void setTime(Time time) {
		this.time = time;
		int hour = this.time.hour;
		// Example for 3:30:45 gives a minute fraction of 30 + 45/60 = 30.75 and an hour fraction
		// of 3 + 30.75/60 = 3.5125.
		float minuteFraction = this.time.minute + (float) this.time.second / 60;
		this.minuteFraction = minuteFraction;
		this.hourFraction = hour + minuteFraction / 60;
		timeChanged = true;
		invalidate();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Both factors start at 1, so the clock is only ever shrunk, never enlarged.
		float factorH = 1.0f;
		float factorW = 1.0f;

		int specWidth = MeasureSpec.getSize(widthMeasureSpec);

		if (MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED) {
			if (specWidth < faceWidth) {
				factorW = (float) specWidth / faceWidth;
			}
		}

		int specHeight = MeasureSpec.getSize(heightMeasureSpec);

		if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.UNSPECIFIED) {
			if (specHeight < faceHeight) {
				factorH = (float) specHeight / faceHeight;
			}
		}

		// Taking the smaller factor keeps the aspect ratio: with a 200x100 face and an at-most
		// width of 150, the factor is 0.75 and 150x75 is requested before resolveSize clamps it to
		// the specs.
		float factor = Math.min(factorW, factorH);

		setMeasuredDimension(
			resolveSize((int)(faceWidth * factor), widthMeasureSpec),
			resolveSize((int)(faceHeight * factor), heightMeasureSpec)
		);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// The bounds depend on the view center, so they must be recomputed on the next draw.
		timeChanged = true;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		// The flag is read and cleared once so that the face and both hands see the same value in
		// this pass.
		boolean changed = timeChanged;
		if (changed) {
			timeChanged = false;
		}

		int availableWidth = getRight() - getLeft();
		int availableHeight = getBottom() - getTop();

		int x = availableWidth / 2;
		int y = availableHeight / 2;

        Drawable dial = face;
		int w = dial != null ? dial.getIntrinsicWidth() : hourHand.getIntrinsicWidth();
        int h = dial != null ? dial.getIntrinsicHeight() : hourHand.getIntrinsicHeight();

        boolean scaled = false;

        // For a 100x150 view and a 200x200 dial the scale is min(0.5, 0.75) = 0.5 about the
        // center; this save is undone by the final restore only when scaled.
        if (availableWidth < w || availableHeight < h) {
            scaled = true;
            float scale = Math.min((float) availableWidth / (float) w,
                            (float) availableHeight / (float) h);
            canvas.save();
            canvas.scale(scale, scale, x, y);
        }

        if (dial != null) {
			if (changed) {
				// Centers the drawable on (x, y); integer halving drops a pixel from odd sizes.
				dial.setBounds(x - (w / 2), y - (h / 2), x + (w / 2), y + (h / 2));
			}
			dial.draw(canvas);
		}

        canvas.save();
        // Thirty degrees per hour, so a 0 to 23 hour wraps correctly: 15.5 gives 465°, the same
        // angle as 105°.
        canvas.rotate(hourFraction / 12.0f * 360.0f, x, y);
        final Drawable hourHand = this.hourHand;
        if (changed) {
            w = hourHand.getIntrinsicWidth();
            h = hourHand.getIntrinsicHeight();
            hourHand.setBounds(x - w / 2, y - h / 2, x + w / 2, y + h / 2);
        }
        hourHand.draw(canvas);
        // Restoring here keeps the hour rotation from adding onto the minute hand's rotation.
        canvas.restore();

        canvas.save();
        // Six degrees per minute, so 30.75 gives 184.5°.
        canvas.rotate(minuteFraction / 60.0f * 360.0f, x, y);

        final Drawable minuteHand = this.minuteHand;
        if (changed) {
            w = minuteHand.getIntrinsicWidth();
            h = minuteHand.getIntrinsicHeight();
            minuteHand.setBounds(x - w / 2, y - h / 2, x + w / 2, y + h / 2);
        }
        minuteHand.draw(canvas);
        canvas.restore();

        if (scaled) {
            canvas.restore();
        }
	}
}
