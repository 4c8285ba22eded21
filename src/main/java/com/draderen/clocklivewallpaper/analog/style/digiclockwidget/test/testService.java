/*
 * Runs a live wallpaper whose engine redraws one testClockview on the service's Handler about
 * every 200 ms while visible. Each frame locks the surface canvas and configures the view with the
 * surface centre, 70% of the surface width as size, the current time and the second-hand flag. It
 * then draws and posts the canvas. The flag comes from the default shared preferences and is kept
 * current by a change listener tied to the surface lifecycle.
 */
package com.draderen.clocklivewallpaper.analog.style.digiclockwidget.test;

import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;
import android.widget.Toast;

import java.util.Date;

public class testService extends WallpaperService {

    /**
     * All engines share this Handler; each engine removes only its own drawRunner.
     */
    private Handler handler = new Handler();

    @Override
    public Engine onCreateEngine() {
        return new ClockWallpaperEngine();
    }

    private class ClockWallpaperEngine extends Engine implements SharedPreferences.OnSharedPreferenceChangeListener {

        private int height;
        private int width;
        private boolean visible = true;
        private final Runnable drawRunner = new Runnable() {
            public void run() {
                draw();
            }
        };
        /**
         * This is the default preferences file, separate from the "clock" file that holds the hand
         * image names.
         */
        private SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(testService.this);
        private boolean displayHandSec ;
        private testClockview clock;

        public ClockWallpaperEngine() {
            this.prefs.registerOnSharedPreferenceChangeListener(this);
            this.displayHandSec = prefs.getBoolean("displayHandSec", true);
            // The view is never attached to a window and serves only as a drawing helper for the
            // wallpaper canvas.
            this.clock = new testClockview(getApplicationContext()); // need context handle

            // The first frame is posted right away. If the surface is not ready, lockCanvas can
            // return null, and the loop just reschedules while visible stays true.
            handler.post(drawRunner);
        }

        @Override
        public void onVisibilityChanged(boolean visible) {
            // Hiding the wallpaper stops the loop; showing it starts the loop again with an
            // immediate frame.
            this.visible = visible;
            if (visible) {
                handler.post(drawRunner);
            } else {
                handler.removeCallbacks(drawRunner);
            }
        }

        @Override
        public void onDestroy() {
            super.onDestroy();
            handler.removeCallbacks(drawRunner);
            this.prefs.unregisterOnSharedPreferenceChangeListener(this);
        }

        @Override
        public void onSurfaceDestroyed(SurfaceHolder holder) {
            super.onSurfaceDestroyed(holder);
            this.visible = false;
            handler.removeCallbacks(drawRunner);
            // The listener is registered again when a new surface is created.
            this.prefs.unregisterOnSharedPreferenceChangeListener(this);
        }

        @Override
        public void onSurfaceCreated(SurfaceHolder holder) {
            super.onSurfaceCreated(holder);
            this.prefs.registerOnSharedPreferenceChangeListener(this);
            this.displayHandSec = prefs.getBoolean("displayHandSec", true);
        }

        @Override
        public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            // draw(Canvas) reads these values; until the first call they are 0, so the configured
            // size is 0.
            this.width = width;
            this.height = height;
            super.onSurfaceChanged(holder, format, width, height);
        }

        private void draw() {
            SurfaceHolder holder = getSurfaceHolder();
            try {
                Canvas canvas = holder.lockCanvas();
                if (canvas != null) {
                    try {
                        // Drawing errors are swallowed so the canvas is still posted and the loop
                        // keeps going.
                        draw(canvas);
                    } catch (Throwable r) {

                    }
                }
                if (canvas != null) {
                    holder.unlockCanvasAndPost(canvas);
                }
                // Removing before reposting keeps at most one pending frame per engine, even when
                // a visibility change has also posted one.
                handler.removeCallbacks(drawRunner);
                if (this.visible) {
                    handler.postDelayed(drawRunner, 200);
                }
            } catch (Throwable e) {
                e.printStackTrace();
                Toast.makeText(testService.this, e.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }

        private void draw(Canvas canvas) {

            // On a 1080x1920 surface this passes centre (540, 960) and size 756.
            this.clock.config(this.width / 2.0f, this.height / 2.0f, (int) (this.width * 0.7f), new Date(), this.displayHandSec);
            // View.draw calls onDraw with the canvas directly, so no layout pass is needed.
            this.clock.draw(canvas);

        }

        @Override
        public void onSharedPreferenceChanged(SharedPreferences prefs, String key) {

            // Other keys are ignored; the hand image names are reread by the view itself on each
            // frame.
            if ("displayHandSec".equals(key)) {
                this.displayHandSec = prefs.getBoolean("displayHandSec", true);
            }

        }


    }
}
