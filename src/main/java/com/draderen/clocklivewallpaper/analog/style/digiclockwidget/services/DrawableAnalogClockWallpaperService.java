package com.draderen.clocklivewallpaper.analog.style.digiclockwidget.services;

import android.graphics.Canvas;
import android.os.Handler;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

import com.draderen.clocklivewallpaper.analog.style.digiclockwidget.AnalogClockDrawable;

import java.util.Date;

/***
 * Implements the analog theme live wallpaper engine service. The clock view reads the theme's
 * asset names from the "clock" preferences on every frame.
 */
public class DrawableAnalogClockWallpaperService extends WallpaperService {

    @Override
    public Engine onCreateEngine() {
        return new ClockWallpaperEngine();
    }

    private class ClockWallpaperEngine extends Engine {
        private final Handler handler = new Handler();
        private boolean visible = true;
        private int width;
        private int height;
        private final AnalogClockDrawable clock;

        private final Runnable drawRunner = new Runnable() {
            @Override
            public void run() {
                draw();
            }
        };

        public ClockWallpaperEngine() {
            super();
            // The view is never attached to a window; it only renders onto the wallpaper canvas.
            this.clock = new AnalogClockDrawable(getApplicationContext());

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
         * The dial is 60% of the surface width, drawn above the centre line.
         */
        private void draw(Canvas canvas) {
            clock.config(width / 2f, height / 2f, (int) (width * 0.6f), new Date(), true);
            clock.draw(canvas);
        }
    }
}
