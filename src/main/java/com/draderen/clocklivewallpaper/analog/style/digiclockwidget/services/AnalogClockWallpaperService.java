package com.draderen.clocklivewallpaper.analog.style.digiclockwidget.services;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.draderen.clocklivewallpaper.analog.style.digiclockwidget.AnalogClock;

import java.util.Date;

/***
 * Implements the analog clock live wallpaper. The clock view reads its background, dial and date
 * colour from the "clock1" preferences on every frame.
 */
public class AnalogClockWallpaperService extends ClockViewWallpaperService {
    private AnalogClock clock;
    private Paint paint;
    private Paint paintSecond;

    @Override
    public void onCreate() {
        super.onCreate();
        this.paint = new Paint();
        this.paint.setAntiAlias(true);
        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setStrokeWidth(6);

        this.paintSecond = new Paint();
        this.paintSecond.setAntiAlias(true);
        this.paintSecond.setStyle(Paint.Style.STROKE);
        this.paintSecond.setStrokeWidth(3);

        // The view is never attached to a window; it only renders onto the wallpaper canvas.
        this.clock = new AnalogClock(getApplicationContext());
    }

    /**
     * The dial is 60% of the surface width, drawn above the centre line with the date below.
     */
    @Override
    protected void drawClock(Canvas canvas, int width, int height) {
        clock.config(width / 2f, height / 2f, (int) (width * 0.6f), new Date(), paint, paintSecond, true);
        clock.draw(canvas);
    }
}
