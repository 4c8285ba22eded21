/*
 * Draws a clock view: a full-canvas background, a bitmap dial, a weekday and date line, and hour,
 * minute and optional second hands drawn as lines. config must be called first to set the
 * position, dial size, time and paints. On every pass, onDraw reads the "clock1" preferences for
 * the dial and background names, a flag that chooses a color or image background, and the date
 * text color. The scaled dial is kept in fields across draws.
 */
package com.draderen.clocklivewallpaper.analog.style.digiclockwidget;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.text.format.DateFormat;
import android.view.View;

import androidx.core.content.ContextCompat;

import java.util.Calendar;
import java.util.Date;

public class AnalogClock
        extends View {
    /**
     * Static, so the last decoded dial is shared by every instance of this class.
     */
    public static Bitmap clockDial;
    public static int clock = R.drawable.clock1;
    String strClock, strBackground, dateTimeTextColor;
    Bitmap background;
    ColorDrawable cd;
    int strCondition, res_background;
    Bitmap clockDialScaled;
    int size;
    int sizeScaled = -1;
    private Calendar cal;
    private float x;
    private float y;
    private Paint paint;
    private Paint paintSecond;
    private int radius;
    private boolean displayHandSec;
    private int[] colors = new int[]{
            Color.parseColor("#FFFFFF"),  // Hour color
            Color.parseColor("#FFFFFF"),  // Minute color
            Color.parseColor("#FF0000")   // Second color
    };

    public AnalogClock(Context ctx) {
        super(ctx);
        cal = Calendar.getInstance();
    }


    /**
     * Stores the layout and time for the next onDraw. The view never reads the current time for
     * its hands, so they show this date until config is called again. The paints are kept by
     * reference, and onDraw changes their colors and the main paint's style.
     */
    public void config(float x, float y, int size, Date date,
                       Paint paint, Paint paintSecond, boolean displayHandSec) {
        this.x = x;
        this.y = y;

        this.paint = paint;
        this.paintSecond = paintSecond;
        this.displayHandSec = displayHandSec;
        cal.setTime(date);
        this.size = size;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        SharedPreferences sharedPreferences = getContext().getSharedPreferences("clock1", Activity.MODE_PRIVATE);
        strClock = sharedPreferences.getString("clock", "");
        strBackground = sharedPreferences.getString("background", "");
        strCondition = sharedPreferences.getInt("condition", 0);
        dateTimeTextColor = sharedPreferences.getString("datetimecolor", "");

        BitmapFactory.Options options = new BitmapFactory.Options();
        int resClock = getResources().getIdentifier(strClock, "drawable", getContext().getPackageName());

        // A condition of 1 treats background as a color resource name and paints it into a small
        // bitmap that is later stretched to the canvas. Any other value treats it as a drawable
        // resource name.
        if (strCondition == 1) {
            res_background = getResources().getIdentifier(strBackground, "color", getContext().getPackageName());

            if (Integer.parseInt(Build.VERSION.SDK) < Build.VERSION_CODES.M) {
                cd = new ColorDrawable(getResources().getColor(res_background));
            } else if (Integer.parseInt(Build.VERSION.SDK) >= Build.VERSION_CODES.M) {
                cd = new ColorDrawable(ContextCompat.getColor(getContext(), res_background));
            }

            try {
                background = Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888);
                Canvas can = new Canvas(background);
                cd.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
                cd.draw(can);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            res_background = getResources().getIdentifier(strBackground, "drawable", getContext().getPackageName());
            background = BitmapFactory.decodeResource(getResources(), res_background, options);
        }

        Rect rect = new Rect(0, 0, canvas.getWidth(), canvas.getHeight());
        if (background != null)
        {
            background = Bitmap.createScaledBitmap(background, canvas.getWidth(), canvas.getHeight(), true);
            canvas.drawBitmap(background, null, rect, null);
        }

        // sizeScaled starts at -1, so for any non-negative size the first draw decodes and scales
        // the dial.
        if (size != sizeScaled) {
            clockDial = BitmapFactory.decodeResource(getResources(), resClock, options);

            // The width is size and the height keeps the dial's aspect ratio (integer division
            // truncates); for example, a 512x256 dial with size 300 gives 300x150.
            int width = size;
            int height = clockDial.getHeight() * size / clockDial.getWidth();
            clockDialScaled = Bitmap.createScaledBitmap(clockDial, width, height, true);
            radius = size / 2;
        }
        // The top-left corner is (x − radius, y − 2·radius), so a square dial is centered on (x, y
        // − radius), the same point the hands below start from.
        if (clockDialScaled != null)
            canvas.drawBitmap(clockDialScaled, x - radius, y - (radius * 2), null);
        // Without a paint from config, only the background and dial are drawn.
        if (paint == null)
            return;

        // The date line uses the current time, while the hands use the time given to config.
        Date date = new Date();
        final String dayOfTheWeek = (String) DateFormat.format("EEEE", date); //    EEEE for full weekday name   EE for short name
        final String day = (String) DateFormat.format("dd", date);
        final String monthString = (String) DateFormat.format("MMM", date);


        Typeface fontdate = Typeface.createFromAsset(getContext().getAssets(), "fonts/fontstyle.TTF");

        // This local paint shadows the field; the hands below use this.paint, the one from config.
        // The text starts at x / 2, 70 pixels below y; for example, x = 540 puts it at 270.
        Paint paint = new Paint();
        paint.setTextSize(42);
        paint.setColor(Color.parseColor(dateTimeTextColor));
        paint.setTypeface(fontdate);
        paint.setFakeBoldText(true);

        int widthSET = (int) (x / 2);
        canvas.drawText(dayOfTheWeek + ", "+ day + " " + monthString, widthSET, y + 70, paint);



        // HOUR_OF_DAY runs from 0 to 23, so afternoon hour angles pass a full turn, which cos and
        // sin absorb.
        float seconds = (cal.get(Calendar.SECOND));
        float minutes = (cal.get(Calendar.MINUTE));
        float hours = (cal.get(Calendar.HOUR_OF_DAY));

        // Hour
        this.paint.setColor(colors[0]);
        // Angles go clockwise from the positive x axis because y grows downward, so subtracting 90
        // puts zero at 12 o'clock. At 15:30, 15/12·360 + 30/2 − 90 = 375, the same as 15 degrees,
        // halfway from 3 to 4. The hand is half the radius long.
        canvas.drawLine(x, y - radius
                , (float) (x + 0.5f * radius * Math.cos(Math.toRadians((hours / 12f * 360f) + (minutes / 2) - 90)))
                , (float) (y - radius + 0.5f * radius * Math.sin(Math.toRadians((hours / 12f * 360f) + (minutes / 2) - 90)))
                , this.paint);
        //Minute
        canvas.save();
        this.paint.setColor(colors[1]);
        // At minute 15 the angle is 90 − 90 = 0, so cos is 1 and the tip sits 0.67·radius right of
        // the center, at 3 o'clock.
        canvas.drawLine(x, y - radius
                , (float) (x + 0.67f * radius * Math.cos(Math.toRadians((minutes / 60f * 360f) - 90)))
                , (float) (y - radius + 0.67f * radius * Math.sin(Math.toRadians((minutes / 60f * 360f) - 90)))
                , this.paint);
        // Second
        canvas.save();
        if (displayHandSec) {
            paintSecond.setColor(colors[2]);
            canvas.drawLine(x, y - radius
                    , (float) (x + 0.8f * radius * Math.cos(Math.toRadians((seconds / 60f * 360f) - 90)))
                    , (float) (y - radius + 0.8f * radius * Math.sin(Math.toRadians((seconds / 60f * 360f) - 90)))
                    , paintSecond);
            canvas.save();

        }

        // Sets FILL on the paint passed to config, so it stays filled for later uses. The hub dot
        // of radius 12 sits at the canvas center raised by radius, which meets the hand origin
        // only when x and y are the canvas center.
        this.paint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(canvas.getWidth() / 2f, canvas.getHeight() / 2f - radius, 12, this.paint);

    }
}
