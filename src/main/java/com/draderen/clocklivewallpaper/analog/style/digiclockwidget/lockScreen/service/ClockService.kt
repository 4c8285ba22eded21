/*
 * The service goes to the foreground with an ongoing low-importance notification as soon as it is
 * created, then registers a screen-off receiver that lives exactly as long as the service and is
 * unregistered in onDestroy.
 */
package com.draderen.clocklivewallpaper.analog.style.digiclockwidget.lockScreen.service

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.IBinder

import androidx.core.app.NotificationCompat

import com.draderen.clocklivewallpaper.analog.style.digiclockwidget.R

/**
 * Foreground service of the always-on-display clock. While it runs, a screen-off broadcast opens
 * AmoledScreen through ClockServiceScreenStateBroadcastReceiver.
 */
class ClockService : Service() {

    private var screenStateReceiver: ClockServiceScreenStateBroadcastReceiver? = null

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onCreate() {
        super.onCreate()
        // A service launched with startForegroundService must call startForeground soon after, so
        // this is done first, before any other setup.
        startForeground(NOTIFICATION_ID, notification())
        screenStateReceiver = ClockServiceScreenStateBroadcastReceiver(this)
        // ACTION_SCREEN_OFF is delivered only to receivers registered at runtime, not to ones
        // declared in the manifest, so registration has to happen here.
        registerReceiver(screenStateReceiver, IntentFilter(Intent.ACTION_SCREEN_OFF))
    }

    /**
     * START_STICKY asks the system to recreate the service after it is killed, which runs onCreate
     * again and so re-registers the receiver.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int = START_STICKY

    override fun onDestroy() {
        // Unregistering a receiver that was never registered throws IllegalArgumentException,
        // hence the null check.
        screenStateReceiver?.let { unregisterReceiver(it) }
        screenStateReceiver = null
        super.onDestroy()
    }

    private fun notification(): Notification {
        // Notification channels exist only from API 26; creating an existing channel again is
        // harmless.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val manager = getSystemService(NotificationManager::class.java)
            manager.createNotificationChannel(
                NotificationChannel(CHANNEL_ID, getString(R.string.aod_channel), NotificationManager.IMPORTANCE_LOW)
            )
        }
        return NotificationCompat.Builder(this, CHANNEL_ID)
            .setSmallIcon(android.R.drawable.ic_lock_idle_alarm)
            .setContentTitle(getString(R.string.aod_clock))
            .setOngoing(true)
            .build()
    }

    companion object {
        private const val CHANNEL_ID = "aod_clock"
        private const val NOTIFICATION_ID = 1
    }
}
