/*
 * On each tick this timer task switches to the activity's UI thread, refreshes the activity's
 * shared `now`, and writes the current minute (0–59) into minBar. It skips the write while minBar
 * is null.
 */
package com.draderen.clocklivewallpaper.analog.style.digiclockwidget.lockScreen.activity

import android.text.format.Time

import java.util.TimerTask

class UpdateMinProgressTask(private val activity: BaseLockActivity) : TimerTask() {

    companion object {

        private fun run(activity: BaseLockActivity) {
            activity.now = Time(Time.getCurrentTimezone())
            activity.now!!.setToNow()
                if (activity.minBar != null) {
                    activity.minBar!!.setProgress(activity.now!!.minute.toFloat())
                }
        }
    }

    override fun run() {
        activity.runOnUiThread(Runnable {
             run(activity)
        })
    }
}
