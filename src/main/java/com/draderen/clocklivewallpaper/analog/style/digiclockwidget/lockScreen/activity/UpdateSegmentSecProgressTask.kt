/*
 * On each tick this timer task switches to the activity's UI thread, refreshes the activity's
 * shared `now`, and sets the current second (0–59) as the value of the secSegment
 * CircleProgressView. It skips the write while secSegment is null.
 */
package com.draderen.clocklivewallpaper.analog.style.digiclockwidget.lockScreen.activity

import android.text.format.Time

import java.util.TimerTask

class UpdateSegmentSecProgressTask(private val activity: BaseLockActivity) :
    TimerTask() {

    companion object {

        private fun run(activity: BaseLockActivity) {
            activity.now = Time(Time.getCurrentTimezone())
            activity.now?.setToNow()
                if (activity.secSegment != null) {
                    activity.secSegment!!.setValue(activity.now!!.second.toFloat())
                }
        }
    }

    override fun run() {
        activity.runOnUiThread(Runnable {
           run(activity)
        })
    }
}
