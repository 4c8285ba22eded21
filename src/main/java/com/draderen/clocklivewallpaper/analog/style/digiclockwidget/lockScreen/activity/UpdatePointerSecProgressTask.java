/*
 * Timer task that, on the UI thread, stores a fresh current-time snapshot on the activity and
 * shows its seconds on the second bar and as the rotation of the pointer image, each only when the
 * layout has one.
 */
package com.draderen.clocklivewallpaper.analog.style.digiclockwidget.lockScreen.activity;

import android.text.format.Time;
import android.widget.ImageView;

import com.mikhaellopez.circularprogressbar.CircularProgressBar;

import java.util.TimerTask;

public final class UpdatePointerSecProgressTask extends TimerTask {
    final BaseLockActivity activity;

    UpdatePointerSecProgressTask(BaseLockActivity activity) {
        this.activity = activity;
    }

    public void run() {
        this.activity.runOnUiThread(new Runnable() {
            public void run() {
                UpdatePointerSecProgressTask.run(UpdatePointerSecProgressTask.this.activity);
            }
        });
    }

    private static final void run(BaseLockActivity activity) {
        activity.setNow(new Time(Time.getCurrentTimezone()));
        activity.getNow().setToNow();
        CircularProgressBar progressBar = activity.getSecBar();
        if (progressBar != null) {
            progressBar.setProgress(activity.getNow().second);
        }

        ImageView pointerImage = activity.getPointerImage();
        if (pointerImage != null) {
            // Six degrees per second: 15 seconds turns the pointer 90 degrees, 59 seconds to 354.
            pointerImage.setRotation(activity.getNow().second * 6.0F);
        }

    }
}
