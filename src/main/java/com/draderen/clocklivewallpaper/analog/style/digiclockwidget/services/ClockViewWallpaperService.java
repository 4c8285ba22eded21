package com.draderen.clocklivewallpaper.analog.style.digiclockwidget.services;

import android.graphics.Canvas;
import android.os.Handler;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

/***
 * Live wallpaper engine loop shared by the analog clock wallpapers: it redraws the clock every
 * 200 ms while visible, and a drawing error never breaks the loop.
 */
public abstract class ClockViewWallpaperService extends WallpaperService {

    /**
     * Draws one frame of the clock onto the wallpaper canvas of the given size.
     */
    protected abstract void drawClock(Canvas canvas, int width, int height);

    @Override
    public Engine onCreateEngine() {
        return new ClockWallpaperEngine();
    }

    private class ClockWallpaperEngine extends Engine {
        private final Handler handler = new Handler();
        private boolean visible = true;
        private int width;
        private int height;

        private final Runnable drawRunner = new Runnable() {
            @Override
            public void run() {
                draw();
            }
        };

        public ClockWallpaperEngine() {
            super();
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

        private void draw(Canvas canvas) {
            drawClock(canvas, width, height);
        }
    }
}
