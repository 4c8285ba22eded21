/*
 * Runs a live wallpaper that redraws a digital clock about every 200 ms. A Handler posts
 * drawRunner, which locks the surface, paints it through draw(Canvas) and then schedules itself
 * again while the engine is visible. Each frame rereads the sticker name, background colour and
 * text colour from the "clock2" preferences and decodes the sticker drawable. It then draws the
 * time, the sticker below it and the date line under the sticker. Layout sizes and margins live in
 * service fields that every frame rewrites.
 */
package com.draderen.clocklivewallpaper.analog.style.digiclockwidget.services;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Handler;
import android.service.wallpaper.WallpaperService;
import android.text.format.DateFormat;
import android.view.SurfaceHolder;
import android.widget.Toast;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/***
 * Implements the digital clock live wallpaper engine service.
 */
public class DigitalClockWallpaperService extends WallpaperService {

    /**
     * These settings and layout values are service fields, so every engine of this service shares
     * them, and draw(Canvas) overwrites them on each frame.
     */
    String str_sticker;
    String strBackground;
    String dateTimeTextColor;
    /**
     * Holds the most recently decoded sticker: each frame replaces it, and onDestroy recycles it.
     */
    Bitmap bitmap;
    /**
     * Sticker destination. It is only updated when the decoded bitmap is wider than 1 pixel;
     * otherwise the previous frame's rectangle is reused.
     */
    Rect dest;

    int timeTextSize;
    int dateTextSize;

    int margindateFromTop;
    int margindateFromRight;
    int marginFromBottom;

    @Override
    public Engine onCreateEngine() {
        return new ClockWallpaperEngine();
    }

    private class ClockWallpaperEngine extends Engine {
        private Handler handler = new Handler();
        private boolean visible = true;
        /**
         * Surface size, set in onSurfaceChanged and zero until that callback runs. Every position
         * in draw(Canvas) is derived from it.
         */
        private int width;
        private int height;

        private final Runnable drawRunner = new Runnable() {
            @Override
            public void run() {
                draw();
            }
        };

        private Paint paint;
        private Paint paintSecond;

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

            // Schedule the first redraw
            this.handler.post(drawRunner);
        }

        @Override
        public void onVisibilityChanged(boolean visible) {
            // draw() reads this flag to decide whether to reschedule, so hiding the wallpaper also
            // ends the loop after the current frame.
            this.visible = visible;
            if (visible) {
                // Show the clock, start the timer
                handler.post(drawRunner);
            } else {
                // Hide the clock and stop the timer
                handler.removeCallbacks(drawRunner);
            }
        }

        @Override
        public void onSurfaceDestroyed(SurfaceHolder holder) {
            super.onSurfaceDestroyed(holder);
            // Clearing the flag stops a draw() that is already running from posting another
            // redraw.
            this.visible = false;
            handler.removeCallbacks(drawRunner);
        }

        @Override
        public void onDestroy() {
            super.onDestroy();
            handler.removeCallbacks(drawRunner);
            if (bitmap != null) {
                bitmap.recycle();
                bitmap = null;
            }
        }

        @Override
        public void onSurfaceChanged(SurfaceHolder holder, int format, int width,
                                     int height) {
            this.width = width;
            this.height = height;
            super.onSurfaceChanged(holder, format, width, height);
        }

        private void draw() {
            final SurfaceHolder holder = getSurfaceHolder();
            try {
                // lockCanvas can return null, for example when the constructor's early post runs
                // before the surface exists. The frame is then skipped but still rescheduled.
                Canvas canvas = holder.lockCanvas();
                if (canvas != null) {
                    try {
                        draw(canvas);
                    } catch (final Throwable ignore) {
                        // Make sure to not break this high frequency UI loop if something goes wrong
                    }
                }
                if (canvas != null) {
                    // Posting runs even when drawing threw, so a locked canvas is released after a
                    // failed drawing too.
                    holder.unlockCanvasAndPost(canvas);
                }

                // Reschedule the next redraw
                handler.removeCallbacks(drawRunner);
                // Removing pending callbacks first leaves at most one queued runner, even if
                // onVisibilityChanged already posted one. A delay of 200 ms gives roughly five
                // frames per second.
                if (visible) {
                    handler.postDelayed(drawRunner, 200);
                }
            } catch (Throwable e) {
                e.printStackTrace();
                // Errors outside the guarded drawing, such as from locking or posting, show as a
                // short toast. No redraw is scheduled on that path, so the loop stops.
                Toast.makeText(DigitalClockWallpaperService.this, e.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
/**EN
 * Method draw sticker and time format on live wallpaper
 */
/**VI
 * Method in sticker và time format trên live wallpaper
 */

        private void draw(Canvas canvas) {
            // Preferences are reread on every frame, so a changed setting takes effect within one
            // redraw.
            SharedPreferences preferences = getSharedPreferences("clock2", MODE_PRIVATE);

            str_sticker = preferences.getString("sticker","sticker6");
            strBackground = preferences.getString("background","#FFFFFF");
            dateTimeTextColor = preferences.getString("datetimecolor","#000000");
            BitmapFactory.Options opts = new BitmapFactory.Options();

            // Resolves the stored sticker name to a drawable resource id at runtime.
            int rscId = getResources().getIdentifier(str_sticker, "drawable", getPackageName());

            bitmap = BitmapFactory.decodeResource(getResources(), rscId, opts);

            try {
                // An unparsable background string is ignored. The text colour parse below has no
                // such guard, so a bad value there ends the frame inside the caught draw call.
                canvas.drawColor(Color.parseColor(strBackground));
            } catch (IllegalArgumentException e) {
            }

            // API levels up to 26 (Android O) get the smaller sizes and margins, and later levels
            // the larger ones; together the two branches cover every level.
            if (Integer.parseInt(Build.VERSION.SDK) <= Build.VERSION_CODES.O) {
                timeTextSize = 100;
                dateTextSize = 40;

                margindateFromTop = 50;
                margindateFromRight = 40;
                marginFromBottom = 60;
            } else if (Integer.parseInt(Build.VERSION.SDK) > Build.VERSION_CODES.O) {
                timeTextSize = 170;
                dateTextSize = 80;

                margindateFromTop = 140;
                margindateFromRight = 60;
                marginFromBottom = 80;
            }

            // The font is loaded from assets again on every frame.
            Typeface faceTypeHour = Typeface.createFromAsset(getAssets(), "fonts/fontstyle.TTF");

            Date now = Calendar.getInstance().getTime();
            int hours = now.getHours();
            int minutes = now.getMinutes();

            Calendar cal = Calendar.getInstance();
            // The pattern gives a 12-hour, zero-padded time with a trailing space, for example
            // "03:07 ".
            SimpleDateFormat sdf = new SimpleDateFormat("hh:mm ");

            String h_m = sdf.format(cal.getTime());

            Paint p = new Paint();

            p.setTextSize(timeTextSize);
            p.setColor(Color.parseColor(dateTimeTextColor));
            p.setTypeface(faceTypeHour);

            // Only this unpadded hours:minutes string, such as "15:7", is measured, and its width
            // rather than that of h_m is used to centre the time.
            String text = hours + ":" + minutes;
            float xAxis = p.measureText(text);

            // x = (width - measured) / 2 - textSize / 2 + 40. With width 1080, a measured width of
            // 400 and size 170, that is 340 - 85 + 40 = 295. The baseline sits at a quarter of the
            // height.
            canvas.drawText(h_m, (int) ((width - xAxis) / 2) - (int)(timeTextSize/2)+40, height / 4, p);

            if (bitmap.getWidth() > 1) {
                // The sticker's top is 20 px under the time baseline, and its right and bottom
                // edges add the version-specific margins. The bitmap is stretched to this
                // rectangle; for example, bottom = height/8 + 140 + bitmapHeight + 80 on newer
                // devices.
                dest = new Rect(width / 2 - bitmap.getWidth() / 2+40, height / 4 + 20, width / 2 + bitmap.getWidth() / 2 - margindateFromRight, height / 8 + margindateFromTop + (bitmap.getHeight() + marginFromBottom));
            }

            canvas.drawBitmap(bitmap, null, dest, this.paint);

            Date date = new Date();
            CharSequence date_week = DateFormat.format("EEEE", date); // day of week
            CharSequence date_day = DateFormat.format("dd", date); // day of month
            CharSequence month = DateFormat.format("MMM", date); // abbreviated month name

            Paint p1 = new Paint();
            p1.setTextSize(dateTextSize);
            p1.setColor(Color.parseColor(dateTimeTextColor));
            p1.setTypeface(faceTypeHour);

            // Builds text such as "Monday,05 Jan" from the three formatted parts.
            String sat = date_week + "," + date_day +" "+month;
            float xAxis1 = p1.measureText(sat);

            // The date baseline uses the bitmap's raw height plus 170 px and the top margin,
            // independent of where dest actually ends.
            canvas.drawText(sat, (int) ((width - xAxis1) / 2) - (int)(dateTextSize/2)+10, height / 8 + margindateFromTop + 70 +(bitmap.getHeight()+100), p1);
        }
    }
}
