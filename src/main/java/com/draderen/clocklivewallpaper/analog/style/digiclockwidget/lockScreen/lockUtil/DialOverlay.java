/*
 * Callback contract for drawing into a canvas rectangle at a given calendar time.
 */
package com.draderen.clocklivewallpaper.analog.style.digiclockwidget.lockScreen.lockUtil;

import android.graphics.Canvas;

import java.util.Calendar;

public interface DialOverlay {
    void onDraw(Canvas canvas, int x, int y, int width, int height, Calendar calendar, boolean sizeChanged);
}
