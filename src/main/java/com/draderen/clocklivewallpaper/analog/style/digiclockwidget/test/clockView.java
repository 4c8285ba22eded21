/*
 * Plays an animated GIF from a raw resource with android.graphics.Movie and sizes the view to the
 * GIF's own pixel size. Every constructor runs init, which decodes the GIF and caches its width,
 * height and duration. Each onDraw moves a playback position forward by the uptime since the last
 * frame, draws that frame, then calls invalidate so drawing continues. setRunning freezes the
 * position, and setRepeat chooses whether it wraps to zero or holds at the end.
 */
package com.draderen.clocklivewallpaper.analog.style.digiclockwidget.test;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import com.draderen.clocklivewallpaper.analog.style.digiclockwidget.R;

import java.io.IOException;
import java.io.InputStream;

public class clockView extends View {

    private long movieDuration;
    private long nowTick;
    private long lastTick;
    private long movieRunDuration;
    private Movie gifMovie;
    private int movieWidth, movieHeight;
    private InputStream gifInputStream;
    private boolean repeat = true;
    private boolean running = true;

    public clockView(Context context) {
        super(context);
        init(context);
    }
    public clockView(Context context, AttributeSet attribute) {
        super(context, attribute);
        init(context);
    }
    public clockView(Context context, AttributeSet attribute, int i) {
        super(context, attribute, i);
        init(context);
    }
    public void setRepeat(boolean repeat) {
        this.repeat = repeat;
    }
    public void setRunning(boolean running) {
        this.running = running;
    }

    private void init(Context context) {
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        setFocusable(true);
        gifInputStream = context.getResources().openRawResource(R.drawable.gpsicon);
        gifMovie = Movie.decodeStream(gifInputStream);
        try {
            gifInputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        movieWidth = gifMovie.width();
        movieHeight = gifMovie.height();
        movieDuration = gifMovie.duration();
    }
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Both measure specs are ignored, so the view always asks for exactly the GIF's size
        // whatever the parent allows.
        setMeasuredDimension(movieWidth, movieHeight);
    }
    public int getMovieWidth() { return movieWidth; }
    public int getMovieHeight() { return movieHeight; }
    public long getMovieDuration() { return movieDuration; }
    @Override
    protected void onDraw(Canvas canvas) {
        if (gifMovie == null) {
            return;
        }
        nowTick = SystemClock.uptimeMillis();
        // A lastTick of zero marks the first frame, so playback starts at position 0.
        if (lastTick == 0) {
            movieRunDuration = 0;
        } else {
            if (running) {
                // For example, frames at uptime 1000 and 1016 add 16 ms to the position.
                movieRunDuration += nowTick - lastTick;
                // With a 1000 ms GIF and a position of 1010, repeat resets to 0 and drops the 10
                // ms overshoot; otherwise the position is clamped to 1000 and the last frame
                // stays.
                if (movieRunDuration > movieDuration) {
                    if (repeat) {
                        movieRunDuration = 0;
                    } else {
                        movieRunDuration = movieDuration;
                    }
                }
            }
        }
        gifMovie.setTime((int) movieRunDuration);
        gifMovie.draw(canvas, 0f, 0f);
        // lastTick is updated even while paused, so resuming does not jump ahead by the paused
        // time.
        lastTick = nowTick;
        invalidate();
    }
}
