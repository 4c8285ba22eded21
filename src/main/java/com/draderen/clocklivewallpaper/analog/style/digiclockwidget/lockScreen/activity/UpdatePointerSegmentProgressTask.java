/*
 * TimerTask that moves a clock's second segment and pointer image. Each run hops to the activity's
 * UI thread, stores a fresh current Time in the activity, then sets the segment value and rotates
 * the pointer from the current second.
 */
package com.draderen.clocklivewallpaper.analog.style.digiclockwidget.lockScreen.activity;

import android.text.format.Time;
import android.widget.ImageView;

import at.grabner.circleprogress.CircleProgressView;

import java.util.TimerTask;

public final class UpdatePointerSegmentProgressTask extends TimerTask {
	UpdatePointerSegmentProgressTask(BaseLockActivity activity) {
		this.activity = activity;
	}

	final BaseLockActivity activity;

	public void run() {
		// TimerTask.run is called on the Timer's own thread, and Android views may only be changed
		// on the UI thread.
		this.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                UpdatePointerSegmentProgressTask.updateProgress(UpdatePointerSegmentProgressTask.this.activity);
            }
        });
	}

	private static final void updateProgress(BaseLockActivity activity) {
		// A new Time is created each tick; setToNow then fills it with the current moment.
		activity.setNow(new Time(Time.getCurrentTimezone()));
		Time now = activity.getNow();
		if (now != null) {
			now.setToNow();
		}

		CircleProgressView secSegment = activity.getSecSegment();
		if (secSegment != null) {
			// Adds one so the range is 1 to 60: second 0 gives 1 and second 59 gives 60.
			secSegment.setValue(activity.getNow().second + 1.0f);
		}

		ImageView pointerImage = activity.getPointerImage();
		if (pointerImage != null) {
			// 360 degrees over 60 seconds is 6 degrees per second; at 15 seconds the pointer is at
			// 90 degrees.
			pointerImage.setRotation(activity.getNow().second * 6.0f);
		}

	}

}
