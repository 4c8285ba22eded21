/*
 * Robolectric tests that drive each editor screen like a user, tapping grid cells and buttons.
 * They then read the named SharedPreferences file that screen writes and pop the next started
 * activity to check the live-wallpaper request. The three helpers share no state; each test sets
 * up fresh activities, and within a test the order of taps and clicks is what selects each value.
 */
package com.draderen.clocklivewallpaper.analog.style.digiclockwidget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.ViewGroup;

import com.draderen.clocklivewallpaper.analog.style.digiclockwidget.services.AnalogClockWallpaperService;
import com.draderen.clocklivewallpaper.analog.style.digiclockwidget.services.DigitalClockWallpaperService;
import com.draderen.clocklivewallpaper.analog.style.digiclockwidget.services.DrawableAnalogClockWallpaperService;
import com.draderen.clocklivewallpaper.analog.style.digiclockwidget.test.test;
import com.draderen.clocklivewallpaper.analog.style.digiclockwidget.test.testService;
import com.mhmtk.twowaygrid.TwoWayGridView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** Each editor saves its picks under the keys its wallpaper reads and asks for that wallpaper. */
@RunWith(RobolectricTestRunner.class)
public class EditorsTest {

    /**
     * The cell is reached as a child of the grid's first child, so position indexes that child's
     * laid-out cells, not the adapter; it fails if fewer cells are laid out.
     */
    private static void tap(Activity activity, int position) {
        TwoWayGridView grid = activity.findViewById(R.id.gridview);
        ((ViewGroup) grid.getChildAt(0)).getChildAt(position).performClick();
    }

    /**
     * Opening the file by the same name and mode as the screen gives back the same cached
     * instance, so later writes by that screen show up in the returned object.
     */
    private static SharedPreferences prefs(Activity activity, String name) {
        return activity.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    private static void assertAsksFor(Activity activity, Class<?> service) {
        // Each call removes one intent from the queue of started activities, and returns null if
        // none is left, which makes the next line throw NullPointerException.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, intent.getAction());
        assertEquals(new ComponentName(activity, service),
                intent.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT));
    }

    /**
     * After the sticker taps, each button click is expected to change what the grid offers, so the
     * following tap picks from the background list and then from the text colour list.
     */
    @Test
    public void digitalEditorSavesStickerAndColours() {
        DigitalClockActivity editor = Robolectric.setupActivity(DigitalClockActivity.class);
        tap(editor, 4);
        tap(editor, 2);
        editor.findViewById(R.id.btn_backgroundColor).performClick();
        tap(editor, 3);
        editor.findViewById(R.id.btn_textColor).performClick();
        tap(editor, 5);
        editor.findViewById(R.id.apply).performClick();

        SharedPreferences clock2 = prefs(editor, "clock2");
        assertEquals("sticker8", clock2.getString("sticker", null));
        assertEquals("#EA1D1D", clock2.getString("background", null));
        assertEquals("#EB4E1C", clock2.getString("datetimecolor", null));
        assertAsksFor(editor, DigitalClockWallpaperService.class);
    }

    @Test
    public void analogEditorSavesImageOrColourBackground() {
        AnalogActivity editor = Robolectric.setupActivity(AnalogActivity.class);
        tap(editor, 3);
        editor.findViewById(R.id.btn_clock).performClick();
        tap(editor, 0);
        tap(editor, 4);
        editor.findViewById(R.id.apply).performClick();

        SharedPreferences clock1 = prefs(editor, "clock1");
        assertEquals("clock4", clock1.getString("clock", null));
        assertEquals("bg4", clock1.getString("background", null));
        // The condition flag records the kind of background: 0 after an image was picked here and
        // 1 once a colour is picked below.
        assertEquals(0, clock1.getInt("condition", -1));
        assertEquals("#FFFFFF", clock1.getString("datetimecolor", null));
        assertAsksFor(editor, AnalogClockWallpaperService.class);

        // The second round reuses the same activity and the same preferences object, and the
        // second assertAsksFor consumes the intent started by this second apply.
        editor.findViewById(R.id.btn_backgroundColor).performClick();
        tap(editor, 5);
        editor.findViewById(R.id.btn_textColor).performClick();
        tap(editor, 2);
        editor.findViewById(R.id.apply).performClick();
        assertEquals("color6", clock1.getString("background", null));
        assertEquals(1, clock1.getInt("condition", -1));
        assertEquals("#AD1717", clock1.getString("datetimecolor", null));
        assertAsksFor(editor, AnalogClockWallpaperService.class);
    }

    @Test
    public void cancelLeavesWithoutSaving() {
        DigitalClockActivity digital = Robolectric.setupActivity(DigitalClockActivity.class);
        tap(digital, 2);
        digital.findViewById(R.id.cancel).performClick();
        assertTrue(digital.isFinishing());
        // An empty map proves cancel wrote no key at all; this works because Robolectric clears
        // preferences between tests.
        assertTrue(prefs(digital, "clock2").getAll().isEmpty());

        AnalogActivity analog = Robolectric.setupActivity(AnalogActivity.class);
        tap(analog, 2);
        analog.findViewById(R.id.cancel).performClick();
        assertTrue(analog.isFinishing());
        assertTrue(prefs(analog, "clock1").getAll().isEmpty());
    }

    @Test
    public void themePickerSavesAssetNamesAndAsksForItsWallpaperEachPick() {
        AnalogActivityDrawable picker = Robolectric.setupActivity(AnalogActivityDrawable.class);
        picker.findViewById(R.id.btnClock2).performClick();
        SharedPreferences clock = prefs(picker, "clock");
        assertEquals("clock_gold.png", clock.getString("clock", null));
        assertEquals("secound_gold.png", clock.getString("second", null));
        assertAsksFor(picker, DrawableAnalogClockWallpaperService.class);

        picker.findViewById(R.id.btnClock5).performClick();
        assertEquals("bg_wall.png", clock.getString("background", null));
        assertEquals("hours_wall.png", clock.getString("hour", null));
        assertEquals("minutes_wall.png", clock.getString("minute", null));
        assertAsksFor(picker, DrawableAnalogClockWallpaperService.class);
    }

    /**
     * No clicks are made here, so setting up the screen must itself write the wood hand names and
     * start the request.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(shadows = ShadowMovie.class)
    public void handTestScreenSavesWoodHandsAndAsksForTestService() {
        test screen = Robolectric.setupActivity(test.class);
        SharedPreferences clock = prefs(screen, "clock");
        assertEquals("hour_wood.png", clock.getString("hour", null));
        assertEquals("minute_wood.png", clock.getString("minute", null));
        assertEquals("second_wood.png", clock.getString("second", null));
        assertAsksFor(screen, testService.class);
    }
}
