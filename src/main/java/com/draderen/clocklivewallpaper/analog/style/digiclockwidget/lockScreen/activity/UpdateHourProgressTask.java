/*
 * Timer task that moves to the UI thread and sets the hour progress bar to the current 12-hour
 * hour, skipping layouts that have no hour bar.
 */
package com.draderen.clocklivewallpaper.analog.style.digiclockwidget.lockScreen.activity;

import com.mikhaellopez.circularprogressbar.CircularProgressBar;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimerTask;

public final class UpdateHourProgressTask extends TimerTask {
    final BaseLockActivity activity;

    UpdateHourProgressTask(BaseLockActivity activity) {
        this.activity = activity;
    }

    public void run() {
        this.activity.runOnUiThread(new Runnable() {
            public void run() {
                UpdateHourProgressTask.run(UpdateHourProgressTask.this.activity);
            }
        });
    }

    private static final void run(BaseLockActivity activity) {
        // Pattern "hh" yields 01 to 12, so 15:40 gives 3 and midnight gives 12, never 0.
        String hour = new SimpleDateFormat("hh").format(new Date());
        CircularProgressBar progressBar = activity.getHourBar();
        if (progressBar != null) {
            progressBar.setProgress(Integer.parseInt(hour));
        }

    }
}
