/*
 * Replaces android.graphics.Movie in tests that register it as a shadow. decodeStream builds a
 * Movie by reflection through its long constructor and keeps the decoded bitmap on that Movie's
 * own shadow, and width, height and both draw calls then read that bitmap. A stream that does not
 * decode returns null before any Movie is built.
 */
package com.draderen.clocklivewallpaper.analog.style.digiclockwidget;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.graphics.Paint;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers;

import java.io.InputStream;

/**
 * Test host only: Robolectric has no native android.graphics.Movie (decodeStream gives null), so
 * this decodes the GIF's first frame with BitmapFactory (native graphics) and draws that frame.
 */
@Implements(Movie.class)
public class ShadowMovie {
    /**
     * Counts every decodeStream call, whether or not the decode succeeds; it is static and shared,
     * so a test resets it to zero itself before counting.
     */
    static int decoded;
    private Bitmap frame;

    @Implementation
    protected static Movie decodeStream(InputStream stream) {
        decoded++;
        Bitmap frame = BitmapFactory.decodeStream(stream);
        if (frame == null) {
            return null;
        }
        Movie movie = ReflectionHelpers.callConstructor(Movie.class,
                ReflectionHelpers.ClassParameter.from(long.class, 1L));
        ShadowMovie shadow = Shadow.extract(movie);
        shadow.frame = frame;
        return movie;
    }

    @Implementation
    protected int width() {
        return frame.getWidth();
    }

    @Implementation
    protected int height() {
        return frame.getHeight();
    }

    /**
     * With a duration of 0 and a setTime that ignores its time, every frame drawn is the same
     * still image.
     */
    @Implementation
    protected int duration() {
        return 0;
    }

    @Implementation
    protected boolean setTime(int time) {
        return true;
    }

    @Implementation
    protected void draw(Canvas canvas, float x, float y) {
        draw(canvas, x, y, null);
    }

    @Implementation
    protected void draw(Canvas canvas, float x, float y, Paint paint) {
        canvas.drawBitmap(frame, x, y, paint);
    }
}
