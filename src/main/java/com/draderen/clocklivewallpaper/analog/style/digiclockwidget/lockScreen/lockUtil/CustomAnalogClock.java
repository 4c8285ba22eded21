package com.draderen.clocklivewallpaper.analog.style.digiclockwidget.lockScreen.lockUtil;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import java.util.Calendar;

/**
 * Analog clock drawn from a dial drawable and three hand drawables. Each hand drawable fills the
 * same square as the dial and points at 12 o'clock; it is turned about the centre for the time.
 */
public class CustomAnalogClock extends View {
    private Drawable dial, hourHand, minuteHand, secondHand;
    private int hourOffset;
    private boolean is24Hour, hideSeconds;
    private boolean autoUpdate;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            invalidate();
            if (autoUpdate) {
                postDelayed(this, 1000);
            }
        }
    };

    public CustomAnalogClock(Context context) {
        super(context);
    }

    public CustomAnalogClock(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Sets the drawables by resource id. hourOffset shifts the time shown by whole hours, is24Hour
     * turns the hour hand once a day instead of twice, and hideSeconds leaves the second hand out.
     */
    public void init(Context context, int dialId, int hourId, int minuteId, int secondId,
                     int hourOffset, boolean is24Hour, boolean hideSeconds) {
        dial = ContextCompat.getDrawable(context, dialId);
        hourHand = ContextCompat.getDrawable(context, hourId);
        minuteHand = ContextCompat.getDrawable(context, minuteId);
        secondHand = ContextCompat.getDrawable(context, secondId);
        this.hourOffset = hourOffset;
        this.is24Hour = is24Hour;
        this.hideSeconds = hideSeconds;
        invalidate();
    }

    /** While on, the clock redraws once a second. */
    public void setAutoUpdate(boolean autoUpdate) {
        this.autoUpdate = autoUpdate;
        removeCallbacks(tick);
        if (autoUpdate) {
            post(tick);
        }
    }

    /** Angles in degrees clockwise from 12 o'clock of the hour, minute and second hands. */
    public float[] handAngles(Calendar time) {
        float seconds = time.get(Calendar.SECOND);
        float minutes = time.get(Calendar.MINUTE) + seconds / 60f;
        float hours = (time.get(Calendar.HOUR_OF_DAY) + hourOffset + 24) % 24 + minutes / 60f;
        float hourTurn = is24Hour ? 24f : 12f;
        return new float[]{hours / hourTurn * 360f % 360f, minutes * 6f, seconds * 6f};
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (dial == null) {
            return;
        }
        int size = Math.min(getWidth(), getHeight());
        int left = (getWidth() - size) / 2;
        int top = (getHeight() - size) / 2;
        float[] angles = handAngles(Calendar.getInstance());
        drawAt(canvas, dial, 0, left, top, size);
        drawAt(canvas, hourHand, angles[0], left, top, size);
        drawAt(canvas, minuteHand, angles[1], left, top, size);
        if (!hideSeconds) {
            drawAt(canvas, secondHand, angles[2], left, top, size);
        }
    }

    private void drawAt(Canvas canvas, Drawable drawable, float angle, int left, int top, int size) {
        if (drawable == null) {
            return;
        }
        canvas.save();
        canvas.rotate(angle, left + size / 2f, top + size / 2f);
        drawable.setBounds(left, top, left + size, top + size);
        drawable.draw(canvas);
        canvas.restore();
    }
}
