/*
 * Shows the saved clock style as a full-screen, always-on display over the lock screen. onCreate
 * reads the style string and position from TinyDB, lets whenClock set the matching layout and
 * start its update helpers, then restores the movable layout's scale and offset, hides the system
 * bars and dims the window. A horizontal fling or a double tap anywhere the layout doesn't consume
 * the touch finishes the activity, while back does nothing. The null-checked accessors require
 * onCreate to have set their fields before use.
 */
package com.draderen.clocklivewallpaper.analog.style.digiclockwidget.lockScreen.activity;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import androidx.core.view.GestureDetectorCompat;

import com.draderen.clocklivewallpaper.analog.style.digiclockwidget.R;
import com.draderen.clocklivewallpaper.analog.style.digiclockwidget.lockScreen.Const;
import com.draderen.clocklivewallpaper.analog.style.digiclockwidget.lockScreen.lockUtil.MyScaleGestures;
import com.draderen.clocklivewallpaper.analog.style.digiclockwidget.lockScreen.lockUtil.TinyDB;

import java.util.Objects;

public class AmoledScreen extends BaseLockActivity implements GestureDetector.OnGestureListener, GestureDetector.OnDoubleTapListener {
    Handler handler;
    GestureDetectorCompat mDetector;
    TinyDB tinyDB;
    View layout, currentView;
    /**
     * Fling limits in pixels and pixels per second: a fling counts only if it drifts at most 250
     * vertically, travels more than 120 horizontally and moves faster than 200 horizontally.
     */
    int SWIPE_MAX_OFF_PATH = 250;
    int SWIPE_THRESHOLD_VELOCITY = 200;
    int SWIPE_MIN_DISTANCE = 120;
    int category;
    /**
     * Set in onCreate before the window can gain focus, so onWindowFocusChanged reads a real
     * value.
     */
    int currentApiVersion;
    /**
     * Immersive sticky full screen: status and navigation bars hidden, content laid out under them.
     */
    private static final int IMMERSIVE_UI_FLAGS = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN
            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;

    /**
     * Each accessor throws NullPointerException if its field hasn't been set yet, so they may be
     * used only after the matching setter in onCreate.
     */
    public final Handler getHandler() {
        return Objects.requireNonNull(this.handler);
    }

    public final void setHandler(Handler handler) {
        this.handler = handler;
    }


    public final GestureDetectorCompat getMDetector() {
        return Objects.requireNonNull(this.mDetector);
    }

    public final void setMDetector(GestureDetectorCompat mDetector) {
        this.mDetector = mDetector;
    }


    public final TinyDB getTinyDB() {
        return Objects.requireNonNull(this.tinyDB);
    }

    public final void setTinyDB(TinyDB tinyDB) {
        this.tinyDB = tinyDB;
    }

    public final View getLayout() {
        return Objects.requireNonNull(this.layout);
    }

    public final void setLayout(View layout) {
        this.layout = layout;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // TinyDB must exist before setClockDisplay below, which reads the style through it.
        this.setTinyDB(new TinyDB(this.getApplicationContext()));
        this.setHandler(new Handler());

        // Lets the window appear over the keyguard, wake the screen, stay on and dismiss a
        // non-secure keyguard.
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);

        //set Content View by Shared
        this.category = this.getTinyDB().getInt(Const.freeKey);
        // setContentView happens inside this call, so the findViewById that follows must come
        // after it or it would find nothing; each layout whenClock picks needs an
        // R.id.moveAbleLayout view, or getLayout throws.
        this.setClockDisplay();


        //Binding
        this.setLayout(this.currentView = this.findViewById(R.id.moveAbleLayout));

        float scale = this.getTinyDB().getFloat(Const.SCALE_KEY);
        float x = this.getTinyDB().getFloat(Const.MOVE_X_KEY);
        float y = this.getTinyDB().getFloat(Const.MOVE_Y_KEY);
        // Scale is applied only above 1.0, so a stored 0 or any shrink value leaves the layout at
        // its natural size; the offsets are applied as stored.
        if (scale > 1.0F) {
            this.getLayout().setScaleX(scale);
            this.getLayout().setScaleY(scale);
        }

        this.getLayout().setX(x);
        this.getLayout().setY(y);

        this.currentApiVersion = Build.VERSION.SDK_INT;

        if (this.currentApiVersion >= Build.VERSION_CODES.KITKAT) {
            this.getWindow().getDecorView().setSystemUiVisibility(IMMERSIVE_UI_FLAGS);
            // currentView is repointed from the movable layout to the decor view, and the listener
            // reads that field when it fires.
            this.currentView = this.getWindow().getDecorView();
            this.currentView.setOnSystemUiVisibilityChangeListener(it -> onSystemUiVisibilityChange(currentView, it));
        }

        this.screenBrightness(50.0d);

        // Gesture setup
        this.setMDetector(new GestureDetectorCompat(this, this));
        // With this set the detector reports onDoubleTap and onDoubleTapEvent, both of which
        // finish the activity.
        this.getMDetector().setOnDoubleTapListener(this);
        MyScaleGestures scaleGesture =new MyScaleGestures(this);

        // Touches on the movable layout go to MyScaleGestures; only events no view consumes reach
        // onTouchEvent and the fling and double-tap detector.
        this.getLayout().setOnTouchListener(scaleGesture);


    }

    // Re-applies immersive mode once the system bars become visible again
    private void onSystemUiVisibilityChange(View view, int visibility) {
        // Only the fullscreen bit is checked: when it is clear, meaning the status bar has come
        // back, the flags are reapplied.
        if ((visibility & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0) {
            view.setSystemUiVisibility(IMMERSIVE_UI_FLAGS);
        }

    }
    private void setClockDisplay() {
        final String rClock = this.getTinyDB().getString(Const.CLOCK_KEY);
        this.whenClock(rClock);

    }

    public final void whenClock(String rClock) {
        // Matching uses exact, case-sensitive String.equals, so a null rClock throws
        // NullPointerException here; every branch calls setContentView before any setAliveWatch or
        // update call.
        if (rClock.equals(Const.clock1_1)) {
            this.setContentView(R.layout.clock1_1);
            this.setAliveWatch(R.drawable.clock1_1_d, R.drawable.clock1_1_h, R.drawable.clock1_1_m, R.drawable.clock1_1_s);
            this.updateSecProgress();
            this.updateSegmentSecProgress();

        } else if (rClock.equals(Const.clock1_2)) {
            this.setContentView(R.layout.clock1_2);
            this.setAliveWatch(R.drawable.clock1_2_d, R.drawable.clock1_2_h, R.drawable.clock1_2_m, R.drawable.clock1_1_s);
            this.updateSecProgress();
            this.updateSegmentSecProgress();

        } else if (rClock.equals(Const.clock1_3)) {
            this.setContentView(R.layout.clock1_3);
            this.setAliveWatch(R.drawable.clock1_3_d, R.drawable.clock1_3_h, R.drawable.clock1_3_m, R.drawable.clock1_3_s);
            this.updateSecProgress();

        } else if (rClock.equals(Const.clock2_1)) {
            // The three clock2 styles share one layout and start no update helper; only the dial
            // and hand drawables differ.
            this.setContentView(R.layout.clock2);
            this.setAliveWatch(R.drawable.clock2_1_d, R.drawable.clock2_1_h, R.drawable.clock2_1_m, R.drawable.clock2_1_s);

        } else if (rClock.equals(Const.clock2_2)) {
            this.setContentView(R.layout.clock2);
            this.setAliveWatch(R.drawable.clock2_2_d, R.drawable.clock2_2_h, R.drawable.clock2_2_m, R.drawable.clock2_2_s);

        } else if (rClock.equals(Const.clock2_3)) {
            this.setContentView(R.layout.clock2);
            this.setAliveWatch(R.drawable.clock2_3_d, R.drawable.clock2_3_h, R.drawable.clock2_3_m, R.drawable.clock2_3_s);

        } else if (rClock.equals(Const.clock3_1)) {
            this.setContentView(R.layout.clock3_1);
            this.updateSecProgress();

        } else if (rClock.equals(Const.clock3_2)) {
            this.setContentView(R.layout.clock3_2);
            this.updateSecProgress();

        } else if (rClock.equals(Const.clock3_3)) {
            this.setContentView(R.layout.clock3_3);
            this.updateSecProgress();

        } else if (rClock.equals(Const.clock4_1)) {
            // clock4_1 passes the shared blank_dial drawable where the other styles pass their own
            // dial.
            this.setContentView(R.layout.clock4_1);
            this.setAliveWatch(R.drawable.blank_dial, R.drawable.clock4_1_h, R.drawable.clock4_1_m, R.drawable.clock4_1_s);
            this.updateSecProgress();
            this.updateMinProgress();
            this.updateHourProgress();

        } else if (rClock.equals(Const.clock4_2)) {
            this.setContentView(R.layout.clock4_2);
            this.setAliveWatch(R.drawable.clock4_2_d, R.drawable.clock4_2_h, R.drawable.clock4_2_m, R.drawable.clock4_1_s);
            this.updateSecProgress();
            this.updateMinProgress();
            this.updateHourProgress();

        } else if (rClock.equals(Const.clock4_3)) {
            this.setContentView(R.layout.clock4_3);
            this.updateSecProgress();
            this.updateSegmentMinProgress();
            this.updateHourProgress();

        } else if (rClock.equals(Const.clock5_1)) {
            this.setContentView(R.layout.clock5_1);
            this.updateSecProgress();
            this.updateMinProgress();
            this.updateHourProgress();

        } else if (rClock.equals(Const.clock5_2)) {
            this.setContentView(R.layout.clock5_2);
            this.updateSecProgress();
            this.updateMinProgress();

        } else if (rClock.equals(Const.clock5_3)) {
            this.setContentView(R.layout.clock5_3);
            this.setAliveWatch(R.drawable.clock1_6_d, R.drawable.clock5_3_h, R.drawable.clock5_3_m, R.drawable.clock5_3_s);
            this.updateSecProgress();

        } else if (rClock.equals(Const.clock6_1)) {
            this.setContentView(R.layout.clock6_1);
            this.updatePointerSegmentProgress();

        } else if (rClock.equals(Const.clock6_2)) {
            this.setContentView(R.layout.clock6_2);
            this.updatePointerSegmentProgress();

        } else if (rClock.equals(Const.clock6_3)) {
            this.setContentView(R.layout.clock6_3);
            this.updatePointerSegmentProgress();

        }
        else if (rClock.equals(Const.clock2022_1)) {
            this.setContentView(R.layout.clock2022_1);
            this.setAliveWatch(R.drawable.clock2022_1_d, R.drawable.clock7_1_h, R.drawable.clock7_1_m, R.drawable.clock7_1_s);

        } else if (rClock.equals(Const.clock2022_2)) {
            this.setContentView(R.layout.clock2022_2);
            this.setAliveWatch(R.drawable.clock2022_2_d, R.drawable.clock10_1_h, R.drawable.clock10_1_m, R.drawable.clock10_2_s);

        } else if (rClock.equals(Const.clock2022_3)) {
            this.setContentView(R.layout.clock2022_3);
            this.setAliveWatch(R.drawable.clock2022_3_d, R.drawable.clock2022_3_h, R.drawable.clock2022_3_m,R.drawable.clock2022_3_s);

        } else {
            // Any unmatched value, including the clock7 to clock16 keys, gets this layout and no
            // update helpers.
            this.setContentView(R.layout.activity_amoled_screen);
        }
    }


    private void screenBrightness(double d) {
        WindowManager.LayoutParams lp = this.getWindow().getAttributes();
        // Divides a 0 to 255 level into the window's 0 to 1 brightness fraction; the 50 passed in
        // onCreate becomes 50 / 255, about 0.196.
        lp.screenBrightness = (float) d / 255.0F;
        this.getWindow().setAttributes(lp);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A null event is reported unhandled; otherwise the detector sees it first and the return
        // value comes from the activity default.
        if (event == null) {
            return false;
        }
        this.getMDetector().onTouchEvent(event);
        return super.onTouchEvent(event);
    }

    @Override

    public void onDestroy() {
        try {
            // requireNonNull throws if onCreate never set the handler; the catch keeps that from
            // skipping super.onDestroy.
            this.getHandler().removeCallbacksAndMessages(null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    /**
     * With no super call the back key never closes the screen; the fling and double-tap gestures
     * are the way out.
     */
    @Override

    public void onBackPressed() { // disable back to phone
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Reapplies the hidden bars each time focus returns, for example after a system dialog
        // closes.
        if (this.currentApiVersion >= Build.VERSION_CODES.KITKAT && hasFocus) {
            this.getWindow().getDecorView().setSystemUiVisibility(IMMERSIVE_UI_FLAGS);
        }
    }


    @Override
    public boolean onDown(MotionEvent motionEvent) {
        return false;
    }

    @Override
    public boolean onFling(MotionEvent motionEvent, MotionEvent motionEvent1, float velocityX, float velocityY) {

        try {
            // Trace: down at (400, 500) and up at (200, 530) with velocityX -900 gives drift 30,
            // within 250, and a leftward travel of 200 over 120 at speed 900 over 200, so the next
            // test fails and finish runs below.
            if (Math.abs(motionEvent.getY() - motionEvent1.getY()) > this.SWIPE_MAX_OFF_PATH) {
                return false;
            } else {
                // Entered when there is no fast leftward swipe; a fast rightward one of the same
                // size still finishes, so both directions close the screen and any other fling is
                // still reported handled.
                if (motionEvent.getX() - motionEvent1.getX() <= this.SWIPE_MIN_DISTANCE || Math.abs(velocityX) <= this.SWIPE_THRESHOLD_VELOCITY) {
                    if (motionEvent1.getX() - motionEvent.getX() > this.SWIPE_MIN_DISTANCE && Math.abs(velocityX) > this.SWIPE_THRESHOLD_VELOCITY) {
                        this.finish();
                    }

                    return true;
                }

                this.finish();
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return true;
        }
    }

    @Override
    public void onLongPress(MotionEvent motionEvent) {
    }

    @Override
    public boolean onScroll(MotionEvent motionEvent, MotionEvent motionEvent1, float v, float v1) {
        return false;
    }

    @Override
    public void onShowPress(MotionEvent motionEvent) {
    }

    @Override
    public boolean onSingleTapUp(MotionEvent motionEvent) {
        return false;
    }

    @Override
    public boolean onDoubleTap(MotionEvent motionEvent) {
        this.finish();
        return true;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent motionEvent) {
        return false;
    }

    @Override
    public boolean onDoubleTapEvent(MotionEvent motionEvent) {
        this.finish();
        return true;
    }

}
