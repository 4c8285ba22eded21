/*
 * Exercises the lock-screen clock screens under Robolectric: the category list, the per-category
 * ClockListActivity picker, applying a clock with and without a running ClockService or overlay
 * permission, the foreground ClockService with its delayed launch after screen-off, and
 * AmoledScreen with its saved layout, timers and drag, pinch, double-tap and fling handling. Saved
 * state goes through TinyDB on the application context, so values put before a screen is built are
 * the ones it loads, and values a screen saves are read back the same way. Whether ClockService
 * runs is set by listing it in the ActivityManager shadow, overlay permission is set through
 * ShadowSettings, and posted or delayed work runs only when the main looper is idled.
 */
package com.draderen.clocklivewallpaper.analog.style.digiclockwidget.lockScreen.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.text.format.Time;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.draderen.clocklivewallpaper.analog.style.digiclockwidget.R;
import com.draderen.clocklivewallpaper.analog.style.digiclockwidget.lockScreen.Const;
import com.draderen.clocklivewallpaper.analog.style.digiclockwidget.lockScreen.lockUtil.CustomAnalogClock;
import com.draderen.clocklivewallpaper.analog.style.digiclockwidget.lockScreen.lockUtil.MyScaleGestures;
import com.draderen.clocklivewallpaper.analog.style.digiclockwidget.lockScreen.lockUtil.TinyDB;
import com.draderen.clocklivewallpaper.analog.style.digiclockwidget.lockScreen.service.ClockService;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class LockScreenTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final TinyDB tinyDB = new TinyDB(context);

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Makes ActivityManager report ClockService as running for the rest of the test.
     */
    private void clockServiceRuns() {
        ActivityManager.RunningServiceInfo running = new ActivityManager.RunningServiceInfo();
        running.service = new ComponentName(context, ClockService.class);
        shadowOf((ActivityManager) context.getSystemService(ActivityManager.class))
                .setServices(Collections.singletonList(running));
    }

    private static ClockListActivity clockList(int category) {
        return clockListController(category).get();
    }

    /**
     * Builds and sets up the picker for one category passed under Const.cateKey; the controller is
     * returned so that a test can destroy the activity later.
     */
    private static ActivityController<ClockListActivity> clockListController(int category) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ClockListActivity.class)
                .putExtra(Const.cateKey, category);
        return Robolectric.buildActivity(ClockListActivity.class, intent).setup();
    }

    /**
     * java.util.Timer threads are named Timer- followed by a number unless they are given another
     * name, so this collects the live timer threads by name.
     */
    private static Set<Thread> timerThreads() {
        Set<Thread> timers = new HashSet<>();
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread.getName().startsWith("Timer-")) {
                timers.add(thread);
            }
        }
        return timers;
    }

    private static MotionEvent touch(int action, long time, float x, float y) {
        // downTime and metaState are both 0; only the event time, action and position vary between
        // the gestures built here.
        return MotionEvent.obtain(0, time, action, x, y, 0);
    }

    @Test
    public void categoryListShowsSevenRowsAndEachOpensItsCategory() {
        MainClockListActivity list = Robolectric.setupActivity(MainClockListActivity.class);
        RecyclerView recycler = list.findViewById(R.id.selectedClockRecycler);
        idle();
        assertEquals(7, recycler.getAdapter().getItemCount());
        RecyclerView.ViewHolder first = recycler.findViewHolderForAdapterPosition(0);
        assertEquals(context.getResources().getStringArray(R.array.selectedAODClockTitleArray)[0],
                ((android.widget.TextView) first.itemView.findViewById(R.id.selectedText)).getText());

        first.itemView.performClick();
        Intent opened = shadowOf(list).getNextStartedActivity();
        assertEquals(ClockListActivity.class.getName(), opened.getComponent().getClassName());
        // Position 0 opens category 1, so categories are one-based: position 2 opens category 3
        // below.
        assertEquals(1, opened.getIntExtra(Const.cateKey, 0));

        // findViewHolderForAdapterPosition returns null for rows that are not laid out, so the
        // list is scrolled and idled first.
        recycler.scrollToPosition(2);
        idle();
        // Here the row's openWallpaperPack button is clicked instead of the row itself, and it
        // opens the same category.
        recycler.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.openWallpaperPack).performClick();
        assertEquals(3, shadowOf(list).getNextStartedActivity().getIntExtra(Const.cateKey, 0));
    }

    @Test
    public void itemsSwapThePreviewAndItsClockKey() {
        ClockListActivity activity = clockList(Const.cate1);
        FrameLayout preview = activity.findViewById(R.id.previewLayout);
        assertEquals("clock1_1", activity.clockNumber);
        assertNotNull(preview.findViewById(R.id.SecSegmentProgress));

        // Selecting the third item replaces the preview's only child with a layout that has no
        // segment progress view.
        activity.findViewById(R.id.clock3).performClick();
        assertEquals("clock1_3", activity.clockNumber);
        assertEquals(1, preview.getChildCount());
        assertNull(preview.findViewById(R.id.SecSegmentProgress));
        assertNotNull(preview.findViewById(R.id.selectedClock));
        RelativeLayout.LayoutParams params =
                (RelativeLayout.LayoutParams) activity.findViewById(R.id.moveAbleLayout).getLayoutParams();
        assertEquals(RelativeLayout.TRUE, params.getRules()[RelativeLayout.CENTER_IN_PARENT]);

        // A second picker, for category cate2 + 5, keys its second item with the Const.clock2022_2
        // constant instead of the clockN_M form used above.
        ClockListActivity newClocks = clockList(Const.cate2 + 5);
        newClocks.findViewById(R.id.clock2).performClick();
        assertEquals(Const.clock2022_2, newClocks.clockNumber);
    }

    @Test
    public void applyWithTheServiceRunningSavesTheClock() {
        ShadowSettings.setCanDrawOverlays(true);
        clockServiceRuns();
        // A non-zero saved X lets the test see apply reset the position to 0.
        tinyDB.putFloat(Const.MOVE_X_KEY, 33f);
        ClockListActivity activity = clockList(Const.cate4);
        activity.findViewById(R.id.clock2).performClick();
        activity.findViewById(R.id.btnApply).performClick();

        assertEquals("clock4_2", tinyDB.getString(Const.CLOCK_KEY));
        assertEquals(4, tinyDB.getInt(Const.freeKey));
        assertEquals(0f, tinyDB.getFloat(Const.MOVE_X_KEY), 0f);
        assertEquals("Clock Applied", ShadowToast.getTextOfLatestToast());
        // With the service listed as running and overlays allowed, apply shows no dialog.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void applyWithoutTheServiceOffersToTurnItOn() {
        ShadowSettings.setCanDrawOverlays(true);
        ClockListActivity activity = clockList(Const.cate3);
        activity.findViewById(R.id.btnApply).performClick();

        assertEquals("", tinyDB.getString(Const.CLOCK_KEY));
        AlertDialog turnOn = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(turnOn.isShowing());
        turnOn.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // AlertDialog button clicks reach their listener through a posted message, so the looper
        // must run before the service start is queued.
        idle();
        assertEquals(ClockService.class.getName(),
                shadowOf(activity).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void applyWithoutOverlayPermissionAsksForIt() {
        ShadowSettings.setCanDrawOverlays(false);
        clockServiceRuns();
        ClockListActivity activity = clockList(Const.cate6);
        activity.findViewById(R.id.btnApply).performClick();

        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, settings.getAction());
        assertEquals("package:" + context.getPackageName(), settings.getDataString());
    }

    @Test
    public void clockServiceRunsInForegroundAndOpensTheClockAfterScreenOff() {
        ServiceController<ClockService> controller = Robolectric.buildService(ClockService.class).create();
        // create alone must put the service in the foreground with a notification.
        assertNotNull(shadowOf(controller.get()).getLastForegroundNotification());

        context.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        idle();
        // Nothing starts while the broadcast is handled; the launch is delayed, and it appears
        // within 500 ms of looper time.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(AmoledScreen.class.getName(), opened.getComponent().getClassName());
        assertTrue((opened.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        controller.destroy();
        // After destroy, no receiver for screen-off remains, so the service unregisters the
        // receiver it registered.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(
                new Intent(Intent.ACTION_SCREEN_OFF)).isEmpty());
    }

    @Test
    public void amoledScreenShowsTheSavedClockWhosePartsFollowTheTime() throws Exception {
        tinyDB.putString(Const.CLOCK_KEY, Const.clock4_1);
        tinyDB.putFloat(Const.SCALE_KEY, 1.5f);
        tinyDB.putFloat(Const.MOVE_X_KEY, 40f);
        tinyDB.putFloat(Const.MOVE_Y_KEY, 60f);
        // The screen loads the key, scale and position during setup, so they are saved first.
        AmoledScreen screen = Robolectric.setupActivity(AmoledScreen.class);
        View clock = screen.findViewById(R.id.moveAbleLayout);
        assertEquals(40f, clock.getX(), 0f);
        assertEquals(60f, clock.getY(), 0f);
        assertEquals(1.5f, clock.getScaleX(), 0f);
        assertTrue(screen.findViewById(R.id.selectedClock) instanceof CustomAnalogClock);

        // Real time passes so that the clock's background tick can run; idle then runs whatever
        // that tick posted to the main looper.
        Thread.sleep(300);
        idle();
        Time now = new Time(Time.getCurrentTimezone());
        now.setToNow();
        float seconds = ((CircularProgressBar) screen.findViewById(R.id.SecProgressBar)).getProgress();
        // The seconds may differ by 1, or may wrap past the minute: a bar at 59 read when
        // now.second is 1 passes, since 59 > 58.
        assertTrue(Math.abs(now.second - seconds) <= 1 || seconds > now.second + 57);
        assertEquals(now.minute, ((CircularProgressBar) screen.findViewById(R.id.MinProgressBar)).getProgress(), 1f);
        assertEquals(now.hour, ((CircularProgressBar) screen.findViewById(R.id.HourProgressBar)).getProgress(), 1f);
        screen.finish();
    }

    @Test
    public void lockScreensStopTheirClockTimersWhenDestroyed() throws Exception {
        // The snapshot is taken first so that only timer threads started by these three screens
        // are checked.
        Set<Thread> before = timerThreads();
        ActivityController<ClockListActivity> segments = clockListController(Const.cate1);
        ActivityController<ClockListActivity> pointers = clockListController(Const.cate6);
        // The cate6 picker switches to its third item before teardown, so the check also covers a
        // picker whose preview was replaced.
        pointers.get().findViewById(R.id.clock3).performClick();
        tinyDB.putString(Const.CLOCK_KEY, Const.clock4_1);
        ActivityController<AmoledScreen> amoled = Robolectric.buildActivity(AmoledScreen.class).setup();
        Set<Thread> started = timerThreads();
        started.removeAll(before);
        assertFalse(started.isEmpty());

        segments.pause().stop().destroy();
        pointers.pause().stop().destroy();
        amoled.pause().stop().destroy();
        for (Thread timer : started) {
            // Each timer gets up to 2 s to end after destroy; a timer still alive after that fails
            // the test.
            timer.join(2000);
            assertFalse(timer.isAlive());
        }
    }

    @Test
    public void aSlowPinchStillEnlargesTheClock() {
        AmoledScreen screen = Robolectric.setupActivity(AmoledScreen.class);
        View clock = screen.findViewById(R.id.moveAbleLayout);
        // The clock's touch listener is the MyScaleGestures instance, so its callbacks can be
        // driven directly.
        MyScaleGestures gestures = (MyScaleGestures) shadowOf(clock).getOnTouchListener();
        gestures.onTouch(clock, touch(MotionEvent.ACTION_DOWN, SystemClock.uptimeMillis(), 100, 100));
        // A detector whose scale factor is fixed at 1.005 for every step, a pinch too slow to show
        // in any single step.
        ScaleGestureDetector step = new ScaleGestureDetector(screen, gestures) {
            @Override
            public float getScaleFactor() {
                return 1.005f;
            }
        };
        gestures.onScaleBegin(step);
        // Twenty steps of 1.005 compound to 1.005^20 ≈ 1.105, so the expected 1.10 (±0.01) holds
        // only if every small step is applied.
        for (int i = 0; i < 20; i++) {
            gestures.onScale(step);
        }
        gestures.onScaleEnd(step);
        assertEquals(1.10f, clock.getScaleX(), 0.01f);
        assertEquals(1.10f, tinyDB.getFloat(Const.SCALE_KEY), 0.01f);
    }

    @Test
    public void amoledScreenFallsBackToTheDefaultClockAtNormalScale() {
        // An unknown clock key with a saved scale of 0.5: the screen shows no selected clock view
        // and ignores the saved scale.
        tinyDB.putString(Const.CLOCK_KEY, "clock9_9");
        tinyDB.putFloat(Const.SCALE_KEY, 0.5f);
        AmoledScreen screen = Robolectric.setupActivity(AmoledScreen.class);
        View clock = screen.findViewById(R.id.moveAbleLayout);
        assertNotNull(clock);
        assertNull(screen.findViewById(R.id.selectedClock));
        assertEquals(1f, clock.getScaleX(), 0f);
    }

    @Test
    public void dragMovesTheClockAndSavesWhereItIsDropped() {
        AmoledScreen screen = Robolectric.setupActivity(AmoledScreen.class);
        View clock = screen.findViewById(R.id.moveAbleLayout);
        float startX = clock.getX();
        float startY = clock.getY();
        long t = SystemClock.uptimeMillis();
        clock.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, t, 100, 100));
        // The drag moves by (50, 80) from the down point, and the saved position must move by the
        // same amounts within 1 px.
        clock.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, t + 50, 150, 180));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        clock.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, t + 200, 150, 180));

        assertEquals(startX + 50, tinyDB.getFloat(Const.MOVE_X_KEY), 1f);
        assertEquals(startY + 80, tinyDB.getFloat(Const.MOVE_Y_KEY), 1f);
        assertFalse(screen.isFinishing());
    }

    @Test
    public void doubleTapClosesButBackDoesNot() {
        AmoledScreen screen = Robolectric.setupActivity(AmoledScreen.class);
        screen.onBackPressed();
        assertFalse(screen.isFinishing());

        long t = SystemClock.uptimeMillis();
        // Down, up, then a second down 150 ms after the first and 2 px away; the double tap is
        // recognised on that second down, which closes the screen.
        screen.onTouchEvent(touch(MotionEvent.ACTION_DOWN, t, 10, 10));
        screen.onTouchEvent(touch(MotionEvent.ACTION_UP, t + 50, 10, 10));
        screen.onTouchEvent(touch(MotionEvent.ACTION_DOWN, t + 150, 12, 12));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void onlyALongHorizontalFlingCloses() {
        long t = SystemClock.uptimeMillis();
        float[][] flings = { // start x, start y, end x, end y, velocity x, closes (1) or not (0)
                {400, 300, 100, 320, -900, 1}, {100, 300, 400, 320, 900, 1},
                {100, 300, 400, 600, 900, 0}, {100, 300, 200, 320, 900, 0}, {100, 300, 400, 320, 150, 0}};
        // Rows 1 and 2 are 300 px flings left and right at speed 900; row 3 drifts 300 px down,
        // row 4 moves only 100 px, and row 5 is slow at 150, and none of those three closes.
        for (float[] f : flings) {
            AmoledScreen screen = Robolectric.setupActivity(AmoledScreen.class);
            // onFling is called directly with a vertical velocity of 0, bypassing the gesture
            // detector.
            boolean consumed = screen.onFling(touch(MotionEvent.ACTION_DOWN, t, f[0], f[1]),
                    touch(MotionEvent.ACTION_UP, t + 100, f[2], f[3]), f[4], 0);
            assertEquals(f[5] == 1, screen.isFinishing());
            // The return value is true exactly when the vertical drift is at most 250 px: row 3
            // drifts 300 px and is refused, while rows 4 and 5 drift 20 px and are consumed
            // although they do not close.
            assertEquals(Math.abs(f[3] - f[1]) <= 250, consumed);
        }
    }
}
