/*
 * Draws a clock face for the wallpaper engine: an animated GIF background, then hour, minute and
 * optional second hand bitmaps rotated to the time. config must be called before each draw to set
 * the size, the time and the second-hand flag. Each onDraw rereads the hand file names from the
 * "clock" preferences, decodes them from assets under "image/", plays the GIF frame, and then
 * draws the hands. GIF timing follows the same position-advancing logic as clockView.
 */
package com.draderen.clocklivewallpaper.analog.style.digiclockwidget.test;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Movie;
import android.graphics.RectF;
import android.os.SystemClock;
import android.view.View;
import android.widget.Toast;

import com.draderen.clocklivewallpaper.analog.style.digiclockwidget.R;

import java.io.IOException;
import java.io.InputStream;
import java.util.Calendar;
import java.util.Date;

public class testClockview extends View {

    private boolean displayHandSec;
    /**
     * One Calendar is reused, and config resets its time before every frame.
     */
    private final Calendar cal;
    private float x;
    private float y;
    private int radius;
    Bitmap bitmapHour,bitmapMinute,bitmapSecond;
    String strHour,strMinute,strSecond,strBackground;
    int size;

    private long movieDuration;
    private long nowTick;
    private long lastTick;
    private long movieRunDuration;
    private Movie gifMovie;
    private int movieScaleX, movieScaleY;
    private InputStream gifInputStream;
    private boolean repeat = true;
    private boolean running = true;
    /**
     * It stays 0 in this class, so the GIF block in onDraw runs for any nonzero size.
     */
    int sizeScaled = 0;

    public testClockview(Context context) {
        super(context);
         this.cal = Calendar.getInstance();


    }

    /**
     * Stores the per-frame values that onDraw reads; size is the pixel width the GIF is scaled
     * toward.
     */
    public void config(float x, float y, int size,
                       Date d, boolean displayHandSec)
    {
        this.x = x;
        this.y = y;
        this.displayHandSec = displayHandSec;
        this.cal.setTime(d);
        this.size = size;
    }



    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Preferences are read on every frame, so hand images chosen in the test activity appear
        // without recreating the view. The defaults match the names that activity writes.
        SharedPreferences preferences = getContext().getSharedPreferences("clock", Context.MODE_PRIVATE);
        strHour = preferences.getString("hour", "hour_wood.png");
        strMinute = preferences.getString("minute", "minute_wood.png");
        strSecond = preferences.getString("second", "second_wood.png");
        strBackground = "#000000";
        // Any exception while decoding or closing shows a toast and returns early, so neither the
        // GIF nor the hands are drawn for that frame.
        try {
            AssetManager assets = getContext().getAssets();
            InputStream hourStream = null;
            InputStream minuteStream = null;
            InputStream secondStream = null;
            try {
                hourStream = assets.open("image/" + strHour);
                minuteStream = assets.open("image/" + strMinute);
                secondStream = assets.open("image/" + strSecond);
            } catch (IOException e) {
                e.printStackTrace();
            }
            this.bitmapHour = BitmapFactory.decodeStream(hourStream);
            this.bitmapMinute = BitmapFactory.decodeStream(minuteStream);
            this.bitmapSecond = BitmapFactory.decodeStream(secondStream);
            // Only the streams that actually opened are closed.
            for (InputStream in : new InputStream[]{hourStream, minuteStream, secondStream}) {
                if (in != null) {
                    in.close();
                }
            }



        } catch (Exception e) {
            Toast.makeText(getContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
            return;
        }
        if (size!=sizeScaled){
            // The GIF is decoded once; later frames only draw it.
            if (gifMovie == null) {
                gifInputStream = getContext().getResources().openRawResource(R.drawable.gif);
                gifMovie = Movie.decodeStream(gifInputStream);
                try {
                    gifInputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // This is integer division. With size 700 and a 300 px GIF the scale is 2, not 2.33,
            // and a GIF wider than size gives a scale of 0.
            movieScaleX = size/gifMovie.width();
            movieScaleY = size/gifMovie.height();

            movieDuration = gifMovie.duration();
            if (gifMovie == null) {
                return;
            }
            nowTick = SystemClock.uptimeMillis();
            if (lastTick == 0) {
                movieRunDuration = 0;
            } else {
                if (running) {
                    movieRunDuration += nowTick - lastTick;
                    if (movieRunDuration > movieDuration) {
                        if (repeat) {
                            movieRunDuration = 0;
                        } else {
                            movieRunDuration = movieDuration;
                        }
                    }
                }
            }
            // The GIF is centred in scaled coordinates; the scale is restored before the hands.
            canvas.save();
            canvas.scale(movieScaleX,movieScaleY);
            gifMovie.setTime((int) movieRunDuration);
            // The offset is in scaled units. On a 1080 px wide canvas at scale 2 there are 540
            // units, so a 300 px GIF starts at (540-300)/2 = 120 units, which is 240 px on screen.
            // That centres its 600 px drawn width.
            gifMovie.draw(canvas, (canvas.getWidth()/(float)movieScaleX-gifMovie.width())/2, (canvas.getHeight()/(float)movieScaleY-gifMovie.height())/2);
            canvas.restore();
            lastTick = nowTick;
            invalidate();
        }





         float s = cal.get(Calendar.SECOND);
         // For example, 15 seconds gives 15/60*360 = 90 degrees.
         float secondAngle = s / 60 * 360;
         float m = cal.get(Calendar.MINUTE);

         float minuteAngle = m / 60 * 360;
         float h = cal.get(Calendar.HOUR_OF_DAY);
         // Each hour is 30 degrees, and each minute adds half a degree. At 15:30 this is 450 + 15
         // = 465 degrees, which points the same way as 105 degrees, halfway between three and
         // four.
         float hourAngle = h / 12 * 360 + m / 2;
        drawNeedles(bitmapHour, hourAngle, canvas);
        canvas.save();

        drawNeedles(bitmapMinute, minuteAngle, canvas);
        canvas.save();

        if (displayHandSec){
            drawNeedles(bitmapSecond, secondAngle, canvas);

            canvas.save();
        }


    }

    /**
     * Fits the hand bitmap, keeping its aspect ratio, into a box 30 px wide running from y 50 to
     * the GIF's width. It then rotates the result about its own centre and moves that centre to
     * the canvas centre. Hand images must therefore be drawn with their pivot at the image centre,
     * and gifMovie must already be decoded.
     */
    private void drawNeedles(Bitmap bitmap, float angle, Canvas canvas) {
        Matrix mat = new Matrix();
        mat.setRectToRect(new RectF(0,0, bitmap.getWidth(), bitmap.getHeight()), new RectF(0,50, 30, gifMovie.width()), Matrix.ScaleToFit.CENTER);
        bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), mat, true);

        Matrix matrix = new Matrix();
        matrix.setRotate(angle, bitmap.getWidth()/2f, bitmap.getHeight()/2f);
        // For example, a 30x250 hand on a 1080x1920 canvas is shifted by (525, 835).
        matrix.postTranslate((canvas.getWidth()/2f) - (bitmap.getWidth()/2f), (canvas.getHeight()/2f) - (bitmap.getHeight()/2f));
        canvas.drawBitmap(bitmap, matrix, null);
    }



}
