/*
 * Renders one frame from each wallpaper engine and checks it by pixel colour: engine() creates the
 * service, asks it for an engine and reports a surface size, and frame() calls that engine's own
 * draw(Canvas). The expected colours come from the same drawables and assets the engines use, read
 * at their centre or at a chosen height, and count() tallies the sampled pixels of one colour.
 * Each test commits the preferences an engine reads before it builds that engine, so a later frame
 * sees the saved choices while an earlier one shows the defaults.
 */
package com.draderen.clocklivewallpaper.analog.style.digiclockwidget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.service.wallpaper.WallpaperService;

import com.draderen.clocklivewallpaper.analog.style.digiclockwidget.services.AnalogClockWallpaperService;
import com.draderen.clocklivewallpaper.analog.style.digiclockwidget.services.DigitalClockWallpaperService;
import com.draderen.clocklivewallpaper.analog.style.digiclockwidget.services.DrawableAnalogClockWallpaperService;
import com.draderen.clocklivewallpaper.analog.style.digiclockwidget.test.testService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.InputStream;
import java.lang.reflect.Method;

/**
 * Each wallpaper engine, created from its service, draws one frame from the saved preferences.
 * The host gives the engines no surface, so the frame is drawn onto a bitmap as the engine's own
 * draw loop would draw onto the surface's canvas.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = ShadowMovie.class)
public class WallpaperEnginesTest {
    private static final int WIDTH = 1080;
    private static final int HEIGHT = 1920;
    private final Context context = RuntimeEnvironment.getApplication();

    private static Bitmap frame(Class<? extends WallpaperService> serviceClass) throws Exception {
        return frame(engine(serviceClass, WIDTH, HEIGHT), WIDTH, HEIGHT);
    }

    private static WallpaperService.Engine engine(Class<? extends WallpaperService> serviceClass,
                                                  int width, int height) {
        WallpaperService service = Robolectric.buildService(serviceClass).create().get();
        WallpaperService.Engine engine = service.onCreateEngine();
        // Reporting a surface size is how the engine learns its drawing size, since the host gives
        // it no real surface.
        engine.onSurfaceChanged(engine.getSurfaceHolder(), PixelFormat.RGBA_8888, width, height);
        return engine;
    }

    private static Bitmap frame(WallpaperService.Engine engine, int width, int height) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // getDeclaredMethod searches only the engine's own class, so each engine class must
        // declare draw(Canvas) itself; setAccessible lets a private one be called.
        Method draw = engine.getClass().getDeclaredMethod("draw", Canvas.class);
        draw.setAccessible(true);
        draw.invoke(engine, new Canvas(bitmap));
        return bitmap;
    }

    private static int count(Bitmap bitmap, int color) {
        return count(bitmap, color, 0);
    }

    /**
     * Samples every second pixel on every second row from fromY down, so a solid area counts about
     * a quarter of its pixels: a 100 by 100 patch gives about 2500, and a threshold of 500 needs
     * roughly 2000 matching pixels.
     */
    private static int count(Bitmap bitmap, int color, int fromY) {
        int found = 0;
        for (int y = fromY; y < bitmap.getHeight(); y += 2) {
            for (int x = 0; x < bitmap.getWidth(); x += 2) {
                if (bitmap.getPixel(x, y) == color) {
                    found++;
                }
            }
        }
        return found;
    }

    /**
     * Takes the centre pixel of the art as the colour to look for in a drawn frame.
     */
    private static int centre(Bitmap art) {
        return art.getPixel(art.getWidth() / 2, art.getHeight() / 2);
    }

    private int drawable(String name) {
        return centre(BitmapFactory.decodeResource(context.getResources(),
                context.getResources().getIdentifier(name, "drawable", context.getPackageName())));
    }

    /**
     * atHeight is the fraction of the image height at which the sample is taken on the vertical
     * middle line: 0.5 is the centre and 0.25 is a quarter of the way down.
     */
    private int asset(String name, float atHeight) throws Exception {
        try (InputStream in = context.getAssets().open("image/" + name)) {
            Bitmap art = BitmapFactory.decodeStream(in);
            return art.getPixel(art.getWidth() / 2, (int) (art.getHeight() * atHeight));
        }
    }

    /**
     * Returns only the editor; each caller chains its puts and must commit before the engine is
     * built.
     */
    private SharedPreferences.Editor prefs(String name) {
        return context.getSharedPreferences(name, Context.MODE_PRIVATE).edit();
    }

    @Test
    public void digitalEngineDrawsBackgroundTimeStickerAndDate() throws Exception {
        // Before any save: the editor's default sticker, and the date in black below it.
        Bitmap unsaved = frame(DigitalClockWallpaperService.class);
        assertTrue(count(unsaved, drawable("sticker6")) > 500);
        // Counting from row 870 limits the black pixels to the part of the frame below that row.
        assertTrue(count(unsaved, Color.BLACK, 870) > 500);

        prefs("clock2").putString("sticker", "sticker3").putString("background", "#123456")
                .putString("datetimecolor", "#00FF00").commit();
        Bitmap frame = frame(DigitalClockWallpaperService.class);
        assertEquals(Color.parseColor("#123456"), frame.getPixel(2, HEIGHT - 2));
        assertTrue(count(frame, drawable("sticker3")) > 500);
        assertTrue(count(frame, Color.GREEN) > 500);
    }

    @Test
    public void analogEngineDrawsImageOrColourBackgroundDialHandsAndDate() throws Exception {
        // Condition 0 is paired here with an image background name, and condition 1 is paired
        // below with a colour name.
        prefs("clock1").putString("clock", "clock2").putString("background", "bg3").putInt("condition", 0)
                .putString("datetimecolor", "#00FF00").commit();
        Bitmap frame = frame(AnalogClockWallpaperService.class);
        assertEquals(drawable("bg3"), frame.getPixel(2, HEIGHT - 2));
        assertTrue(count(frame, drawable("clock2")) > 10000);
        assertTrue(count(frame, Color.WHITE) > 50);
        assertTrue(count(frame, Color.GREEN) > 100);

        // Only the background and the condition change; the clock and the date colour saved above
        // stay as they are.
        prefs("clock1").putString("background", "color5").putInt("condition", 1).commit();
        frame = frame(AnalogClockWallpaperService.class);
        assertEquals(context.getColor(R.color.color5), frame.getPixel(2, HEIGHT - 2));
    }

    @Test
    public void themeEngineDrawsTheSavedThemeFromAssets() throws Exception {
        Bitmap unsaved = frame(DrawableAnalogClockWallpaperService.class);
        // With nothing saved, the theme engine is expected to fall back to the wall theme assets.
        assertEquals(asset("bg_wall.png", 0.5f), unsaved.getPixel(2, HEIGHT - 2));
        assertTrue(count(unsaved, asset("clock_wall.png", 0.5f)) > 10000);

        prefs("clock").putString("background", "bg_wood.png").putString("clock", "clock_wood.png")
                .putString("hour", "hour_wood.png").putString("minute", "minute_wood.png")
                .putString("second", "second_wood.png").commit();
        Bitmap frame = frame(DrawableAnalogClockWallpaperService.class);
        assertEquals(asset("bg_wood.png", 0.5f), frame.getPixel(2, HEIGHT - 2));
        assertTrue(count(frame, asset("clock_wood.png", 0.5f)) > 10000);
        assertTrue(count(frame, asset("minute_wood.png", 0.25f)) > 50);
    }

    @Test
    public void handTestEngineDrawsTheGifAndTheSavedHands() throws Exception {
        prefs("clock").putString("hour", "hour_wood.png").putString("minute", "minute_wood.png")
                .putString("second", "second_wood.png").commit();
        Bitmap frame = frame(testService.class);
        assertTrue(count(frame, drawable("gif")) > 10000);
        assertTrue(count(frame, asset("minute_wood.png", 0.25f)) > 50);

        // A surface twice as wide scales the 480 px GIF by 3: it stays centred, the hands keep
        // their size at the centre, and the GIF is decoded once for all frames.
        ShadowMovie.decoded = 0;
        // One engine draws two frames here, so a decode count of 1 shows the GIF is decoded once
        // and then reused.
        WallpaperService.Engine engine = engine(testService.class, 2 * WIDTH, 2 * HEIGHT);
        frame(engine, 2 * WIDTH, 2 * HEIGHT);
        frame = frame(engine, 2 * WIDTH, 2 * HEIGHT);
        assertEquals(1, ShadowMovie.decoded);
        // The 2160 by 3840 frame has its centre at (1080, 1920); scaled by 3, the 480 px GIF spans
        // 1440 px, 720 px on each side of centre, so points 600 px left and right of centre still
        // fall on it.
        assertEquals(drawable("gif"), frame.getPixel(WIDTH - 600, HEIGHT));
        assertEquals(drawable("gif"), frame.getPixel(WIDTH + 600, HEIGHT));
        assertTrue(count(frame, asset("minute_wood.png", 0.25f)) > 50);
    }
}
