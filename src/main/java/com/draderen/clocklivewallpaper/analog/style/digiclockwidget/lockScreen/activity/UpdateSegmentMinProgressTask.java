/*
 * TimerTask that sets the minute segment of a clock. Each run moves to the activity's UI thread,
 * stores the current Time in the activity and sets the segment to the current minute.
 */
package com.draderen.clocklivewallpaper.analog.style.digiclockwidget.lockScreen.activity;

import android.text.format.Time;

import at.grabner.circleprogress.CircleProgressView;

import java.util.TimerTask;

public final class UpdateSegmentMinProgressTask extends TimerTask {
	UpdateSegmentMinProgressTask(BaseLockActivity activity) {
		this.activity = activity;
	}

	final BaseLockActivity activity;

	public void run() {
		// Views may only be changed on the UI thread, so the work is posted there rather than run
		// on the Timer thread.
		this.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                UpdateSegmentMinProgressTask.updateProgress(UpdateSegmentMinProgressTask.this.activity);
            }
        });
	}

	private static final void updateProgress(BaseLockActivity activity) {
		activity.setNow(new Time(Time.getCurrentTimezone()));
		Time now = activity.getNow();
		if (now != null) {
			now.setToNow();
		}

		CircleProgressView minSegment = activity.getMinSegment();
		if (minSegment != null) {
			// The value is the raw minute, 0 to 59, with no offset; at 12:30 it is 30.
			minSegment.setValue(activity.getNow().minute);
		}
	}
}
