/*
 * Launches the AmoledScreen activity about 500 ms after a screen-off broadcast, using the owning
 * ClockService as the launching context. onReceive filters the action and posts the delayed launch
 * to a Handler, and the companion function builds and starts the activity.
 */
package com.draderen.clocklivewallpaper.analog.style.digiclockwidget.lockScreen.service

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.util.Log
import com.draderen.clocklivewallpaper.analog.style.digiclockwidget.lockScreen.activity.AmoledScreen

class ClockServiceScreenStateBroadcastReceiver internal constructor(
        private val service: ClockService) : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        Log.i(TAG, "onReceive: " + intent.action)
        // Only ACTION_SCREEN_OFF schedules a launch; any other action is just logged.
        if (intent.action != null && intent.action == Intent.ACTION_SCREEN_OFF) {
            // Show the AMOLED screen shortly after the screen turns off
            Handler().postDelayed({ openAmoledScreen(intent, service) }, 500)
        }
    }

    companion object {

        private const val TAG = "ContentValues"

        private fun openAmoledScreen(intent: Intent, service: ClockService) {
            try {
                Log.i(TAG, "onReceive: inside " + intent.action)
                val intentClock = Intent(service.applicationContext, AmoledScreen::class.java)

                // A Service is not an Activity context, so startActivity requires NEW_TASK here.
                intentClock.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                service.startActivity(intentClock)
            } catch (exc: Exception) {
                // Launch failures are printed and swallowed, so the delayed callback never throws.
                exc.printStackTrace()
            }

        }
    }

}
