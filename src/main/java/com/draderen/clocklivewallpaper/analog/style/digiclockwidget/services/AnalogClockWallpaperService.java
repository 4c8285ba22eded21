package com.draderen.clocklivewallpaper.analog.style.digiclockwidget.services;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

import com.draderen.clocklivewallpaper.analog.style.digiclockwidget.AnalogClock;

import java.util.Date;

/***
 * Implements the analog clock live wallpaper engine service. The clock view reads its background,
 * dial and date colour from the "clock1" preferences on every frame.
 */
public class AnalogClockWallpaperService extends WallpaperService {

    @Override
    public Engine onCreateEngine() {
        return new ClockWallpaperEngine();
    }

    private class ClockWallpaperEngine extends Engine {
        private final Handler handler = new Handler();
        private boolean visible = true;
        private int width;
        private int height;
        private final AnalogClock clock;

        private final Runnable drawRunner = new Runnable() {
            @Override
            public void run() {
                draw();
            }
        };

        private final Paint paint;
        private final Paint paintSecond;

        public ClockWallpaperEngine() {
            super();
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

            // Schedule the first redraw
            this.handler.post(drawRunner);
        }

        @Override
        public void onVisibilityChanged(boolean visible) {
            this.visible = visible;
            if (visible) {
                handler.post(drawRunner);
            } else {
                handler.removeCallbacks(drawRunner);
            }
        }

        @Override
        public void onSurfaceDestroyed(SurfaceHolder holder) {
            super.onSurfaceDestroyed(holder);
            this.visible = false;
            handler.removeCallbacks(drawRunner);
        }

        @Override
        public void onDestroy() {
            super.onDestroy();
            handler.removeCallbacks(drawRunner);
        }

        @Override
        public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            this.width = width;
            this.height = height;
            super.onSurfaceChanged(holder, format, width, height);
        }

        private void draw() {
            final SurfaceHolder holder = getSurfaceHolder();
            try {
                Canvas canvas = holder.lockCanvas();
                if (canvas != null) {
                    try {
                        draw(canvas);
                    } catch (final Throwable ignore) {
                        // Make sure to not break this high frequency UI loop if something goes wrong
                    }
                    holder.unlockCanvasAndPost(canvas);
                }

                // Reschedule the next redraw
                handler.removeCallbacks(drawRunner);
                if (visible) {
                    handler.postDelayed(drawRunner, 200);
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }

        /**
         * The dial is 60% of the surface width, drawn above the centre line with the date below.
         */
        private void draw(Canvas canvas) {
            clock.config(width / 2f, height / 2f, (int) (width * 0.6f), new Date(), paint, paintSecond, true);
            clock.draw(canvas);
        }
    }
}
