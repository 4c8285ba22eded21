/*
 * Draws the themed analog wallpaper clock: a background, a dial and three hand images, loaded from
 * assets under "image/" on every frame. The names come from the "clock" preferences that
 * AnalogActivityDrawable writes, with a default theme when none is saved. config sets the
 * position, dial size, time and second-hand flag before drawing. onDraw scales the dial when the
 * size changes and draws each hand through drawNeedles, which fits the image to a box based on the
 * scaled dial width, rotates it and places it at the clock center.
 */
package com.draderen.clocklivewallpaper.analog.style.digiclockwidget;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import java.io.IOException;
import java.io.InputStream;
import java.util.Calendar;
import java.util.Date;

public class AnalogClockDrawable extends View {
    Bitmap bitmaphour, bitmapminute, bitmapsecond, background, clockDial, clockDialScaled;

    String strclock, strhour, strminute, strsecond, strbackground;
    int size;

    ImageView imageView = new ImageView(getContext());
    int sizeScaled = 0;

    private final Calendar cal;
    private float x;
    private float y;
    private int radius;
    private boolean displayHandSec;

    public AnalogClockDrawable(Context context) {
        super(context);
        cal = Calendar.getInstance();
    }

    public void config(float x, float y, int size, Date date,boolean displayHandSec) {
        this.x = x;
        this.y = y;

        this.displayHandSec = displayHandSec;
        cal.setTime(date);
        this.size = size;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The defaults are the same theme that AnalogActivityDrawable's btnClock5 case saves, so a
        // clock shows even before any choice is made.
        SharedPreferences sharedPreferences = getContext().getSharedPreferences("clock", Activity.MODE_PRIVATE);
        strclock = sharedPreferences.getString("clock", "clock_wall.png");
        strhour = sharedPreferences.getString("hour", "hours_wall.png");
        strminute = sharedPreferences.getString("minute", "minutes_wall.png");
        strsecond = sharedPreferences.getString("second", "secound_wall.png");
        strbackground = sharedPreferences.getString("background", "bg_wall.png");

        InputStream dialStream = null;
        InputStream backgroundStream = null;
        InputStream hourStream = null;
        InputStream minuteStream = null;
        InputStream secondStream = null;
        try {
            AssetManager am = getContext().getAssets();
            // If one open throws, the opens after it are not attempted and those streams stay
            // null. The exception is only printed, and decoding goes on with the streams that did
            // open.
            try {
                dialStream = am.open("image/" + strclock);
                backgroundStream = am.open("image/"+strbackground);
                hourStream = am.open("image/"+strhour);
                minuteStream = am.open("image/"+strminute);
                secondStream = am.open("image/"+strsecond);
            } catch (IOException e) {
                e.printStackTrace();
            }
            clockDial = BitmapFactory.decodeStream(dialStream);
            background = BitmapFactory.decodeStream(backgroundStream);
            bitmaphour = BitmapFactory.decodeStream(hourStream);
            bitmapminute = BitmapFactory.decodeStream(minuteStream);
            bitmapsecond = BitmapFactory.decodeStream(secondStream);
            for (InputStream in : new InputStream[]{dialStream, backgroundStream, hourStream, minuteStream, secondStream}) {
                if (in != null) {
                    in.close();
                }
            }

        } catch (Exception e) {
            Toast.makeText(getContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
            return;
        }

        Rect rect = new Rect(0, 0, canvas.getWidth(), canvas.getHeight());
        if (background != null) {
            background = Bitmap.createScaledBitmap(background, canvas.getWidth(), canvas.getHeight(), false);
            canvas.drawBitmap(background, null, rect, null);
        }

        // sizeScaled starts at 0. drawNeedles reads clockDialScaled's width, which is only set
        // here.
        if (size != sizeScaled) {

            int width = size;
            int height = clockDial.getHeight() * size / clockDial.getWidth();
            clockDialScaled = Bitmap.createScaledBitmap(clockDial, width, height, true);
            radius = size / 2;
        }
        if (clockDialScaled != null) {
            canvas.drawBitmap(clockDialScaled, x - radius, y - (radius * 2), null);

        }

        float seconds = (cal.get(Calendar.SECOND));
        float minutes = (cal.get(Calendar.MINUTE));
        float hours = (cal.get(Calendar.HOUR_OF_DAY));


        // Hour
        drawNeedles(bitmaphour, ((hours / 12f * 360f) + (minutes / 2)), canvas);

        //Minute
        canvas.save();
        drawNeedles(bitmapminute, (minutes / 60f * 360f), canvas);

        // Second
        canvas.save();
        if (displayHandSec) {
            drawNeedles(bitmapsecond, (seconds / 60f * 360f), canvas);
            canvas.save();

        }


    }


    /**
     * CENTER scales by the smaller of the two ratios into a box 50 wide and (scaled dial width −
     * 170) tall. A 20×200 hand with a dial width of 370 gets a 50×200 box; the ratios are 2.5 and
     * 1, so the hand stays 20×200. A new bitmap is made for each hand on every frame.
     */
    private void drawNeedles(Bitmap bitmap, float angle, Canvas canvas) {

        Matrix matrix = new Matrix();
        matrix.setRectToRect(new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight()),
                new RectF(0, 170, 50,clockDialScaled.getWidth()), Matrix.ScaleToFit.CENTER);


        Bitmap transformed = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);

        // The image turns about its own midpoint. The translation puts that midpoint at the canvas
        // center raised by radius, which is the dial center when x and y are the canvas center.
        Matrix matrix2 = new Matrix();
        matrix2.setRotate(angle, transformed.getWidth() / 2f, transformed.getHeight() / 2f);
        matrix2.postTranslate((canvas.getWidth() / 2f) - (transformed.getWidth() / 2f),
                canvas.getHeight() / 2f - (transformed.getHeight() / 2f) - radius);
        canvas.drawBitmap(transformed, matrix2, null);


    }
}
