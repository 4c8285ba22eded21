package com.draderen.clocklivewallpaper.analog.style.digiclockwidget.services;

import android.graphics.Canvas;

import com.draderen.clocklivewallpaper.analog.style.digiclockwidget.AnalogClockDrawable;

import java.util.Date;

/***
 * Implements the analog theme live wallpaper. The clock view reads the theme's asset names from
 * the "clock" preferences on every frame.
 */
public class DrawableAnalogClockWallpaperService extends ClockViewWallpaperService {
    private AnalogClockDrawable clock;

    @Override
    public void onCreate() {
        super.onCreate();
        // The view is never attached to a window; it only renders onto the wallpaper canvas.
        this.clock = new AnalogClockDrawable(getApplicationContext());
    }

    /**
     * The dial is 60% of the surface width, drawn above the centre line.
     */
    @Override
    protected void drawClock(Canvas canvas, int width, int height) {
        clock.config(width / 2f, height / 2f, (int) (width * 0.6f), new Date(), true);
        clock.draw(canvas);
    }
}
