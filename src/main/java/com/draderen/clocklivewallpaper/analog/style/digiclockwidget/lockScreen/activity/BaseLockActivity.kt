/*
 * Drives the lock-screen clock views of subclasses and asks for the permission and the service the
 * feature needs. Each update method looks up its view by id, then starts a Timer that fires at
 * once and every 1000 ms after that. Each tick moves onto the UI thread, refreshes the shared
 * `now` with the current local time and writes one field of it (second, minute or hour) into the
 * view. Every Timer is added to `timers`, so onDestroy stops them all. The layout must already be
 * set when an update method runs, and the pointer updates read `tinyDB`, so onCreate has to run
 * first.
 */
package com.draderen.clocklivewallpaper.analog.style.digiclockwidget.lockScreen.activity

import android.app.ActivityManager
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.text.format.Time
import android.widget.ImageView

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat

import at.grabner.circleprogress.CircleProgressView

import com.draderen.clocklivewallpaper.analog.style.digiclockwidget.R
import com.draderen.clocklivewallpaper.analog.style.digiclockwidget.lockScreen.lockUtil.CustomAnalogClock
import com.draderen.clocklivewallpaper.analog.style.digiclockwidget.lockScreen.lockUtil.TinyDB
import com.draderen.clocklivewallpaper.analog.style.digiclockwidget.lockScreen.service.ClockService
import com.mikhaellopez.circularprogressbar.CircularProgressBar

import java.util.Timer
import java.util.TimerTask

open class BaseLockActivity : AppCompatActivity() {

    /**
     * Set in onCreate and read on every pointer tick to decide whether the pointer image rotates.
     */
    private lateinit var tinyDB: TinyDB

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        tinyDB = TinyDB(applicationContext)
    }

    /** Every clock Timer this screen started; all are cancelled when it is destroyed. */
    private val timers = ArrayList<Timer>()

    override fun onDestroy() {
        // Cancelling every timer before the superclass teardown means no further ticks are
        // scheduled once the screen is gone.
        for (timer in timers) timer.cancel()
        super.onDestroy()
    }


    /**
     * Walks every running service the ActivityManager reports and compares its component class
     * name with the fully qualified name of serviceClass. The first match returns true, and an
     * empty list falls through to false.
     */
    fun isMyServiceRunning(serviceClass: Class<*>, context: Context): Boolean {
        val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        for (service in manager.getRunningServices(Int.MAX_VALUE)) {
            if (serviceClass.name == service.service.className) {
                return true
            }
        }
        return false
    }


    /**
     * Below API 23 overlay drawing needs no runtime grant, so nothing happens. On newer versions
     * the explanation dialog appears only while the permission is missing.
     */
    open fun canDraw() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!Settings.canDrawOverlays(this@BaseLockActivity)) {
                dialog()
            }
        }

    }

    open fun dialog() {
        val builder = AlertDialog.Builder(this)
        builder.setMessage("Draw over other apps permission needed for displaying clock on LockScreen.")
        builder.setCancelable(true)
        builder.setPositiveButton("YES") { dialog, id ->
            dialog.cancel()
            // Opens the system overlay-permission screen for this app's own package, with request
            // code 0.
            startActivityForResult(
                Intent(
                    Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                    Uri.parse("package:$packageName")
                ), 0
            )
        }
        builder.setNegativeButton("NO") { dialog, id -> dialog.cancel() }
        val alert = builder.create()
        alert.show()
    }

    open fun TurnOnService() {
        val builder = AlertDialog.Builder(this)
        builder.setTitle("Turn ON")
        builder.setMessage("LockScreen Clock feature is off in settings would you like to turn it on Now ?")
        builder.setCancelable(true)
        builder.setPositiveButton("Turn On") { dialog, id ->
            dialog.cancel()
            // ContextCompat calls startForegroundService on API 26 and above and plain
            // startService below, so the same call works across versions.
            ContextCompat.startForegroundService(
                this@BaseLockActivity,
                Intent(this@BaseLockActivity, ClockService::class.java)
            )
        }
        builder.setNegativeButton("No") { dialog, id -> dialog.cancel() }
        val alert = builder.create()
        alert.show()
    }

    /**
     * Overwritten by every clock tick. All ticks run on the UI thread through runOnUiThread, so
     * these writes never overlap.
     */
    var now: Time? = null
    var secSegment: CircleProgressView? = null
    /**
     * Hands the per-second work to UpdateSegmentSecProgressTask, which reads secSegment back from
     * this activity on each tick.
     */
    open fun updateSegmentSecProgress() {
        secSegment = findViewById(R.id.SecSegmentProgress)
        val timer = Timer().also { timers.add(it) }
        timer.schedule(UpdateSegmentSecProgressTask(this), 0, 1000)
    }

    var pointerImage: ImageView? = null
    open fun updatePointerSegmentProgress() {
        secSegment = findViewById(R.id.SecSegmentProgress)
        pointerImage = findViewById(R.id.pointer)
        val timer = Timer().also { timers.add(it) }
        timer.schedule(object : TimerTask() {
            override fun run() {
                this@BaseLockActivity.runOnUiThread(Runnable {
                    now = Time(Time.getCurrentTimezone())
                    now!!.setToNow()
                    // If the id is absent from the current layout, findViewById returned null and
                    // every tick does nothing.
                    if (secSegment != null) {
                        secSegment!!.value = now!!.second.toFloat().also {
                            // The pointer turns 360/60 = 6 degrees per second, so second 15 gives
                            // 90 degrees and second 0 returns it to 0. It turns only while both
                            // "selectPrefLock" and "selectPref" are false; if either is true, the
                            // pointer stays where it was.
                            if (!tinyDB.getBoolean("selectPrefLock") && !tinyDB.getBoolean("selectPref")) {
                                pointerImage?.rotation = it * 360 / 60
                            }
                        }
                    }
                })
            }
        }, 0, 1000)
    }

    var secBar: CircularProgressBar? = null
    /**
     * Works like updatePointerSegmentProgress but drives a CircularProgressBar, setting its
     * progress to the current second (0–59).
     */
    open fun updatePointerSecProgress() {
        secBar = findViewById(R.id.SecProgressBar)
        pointerImage = findViewById(R.id.pointer)
        val timer = Timer().also { timers.add(it) }
        timer.schedule(object : TimerTask() {
            override fun run() {
                this@BaseLockActivity.runOnUiThread(Runnable {
                    now = Time(Time.getCurrentTimezone())
                    now!!.setToNow()
                    if (secBar != null) {
                        secBar!!.progress = now!!.second.toFloat().also {
                            if (!tinyDB.getBoolean("selectPrefLock") && !tinyDB.getBoolean("selectPref")) {
                                pointerImage?.rotation = it * 360 / 60
                            }
                        }
                    }
                })
            }
        }, 0, 1000)
    }

    var minSegment: CircleProgressView? = null
    open fun updateSegmentMinProgress() {
        minSegment = findViewById(R.id.MinSegmentProgress)
        val timer = Timer().also { timers.add(it) }
        timer.schedule(object : TimerTask() {
            override fun run() {
                this@BaseLockActivity.runOnUiThread(Runnable {
                    now = Time(Time.getCurrentTimezone())
                    now!!.setToNow()
                    if (minSegment != null) {
                        // The raw minute (0–59) is rewritten every second, so the value only
                        // changes when the minute rolls over, for example at 10:41:00.
                        minSegment!!.value = now!!.minute.toFloat()
                    }
                })
            }
        }, 0, 1000)
    }

    /**
     * Seconds reach secBar through UpdateSecProgressTask. updatePointerSecProgress writes the same
     * field, so calling both starts two timers on one bar.
     */
    open fun updateSecProgress() {
        secBar = findViewById(R.id.SecProgressBar)
        val timer = Timer().also { timers.add(it) }
        timer.schedule(UpdateSecProgressTask(this), 0, 1000)
    }

    var minBar: CircularProgressBar? = null
    /**
     * Minutes reach minBar through UpdateMinProgressTask, which still ticks every 1000 ms.
     */
    open fun updateMinProgress() {
        minBar = findViewById(R.id.MinProgressBar)
        val timer = Timer().also { timers.add(it) }
        timer.schedule(UpdateMinProgressTask(this), 0, 1000)
    }

    var hourBar: CircularProgressBar? = null
    open fun updateHourProgress() {
        hourBar = findViewById(R.id.HourProgressBar)
        val timer = Timer().also { timers.add(it) }
        timer.schedule(object : TimerTask() {
            override fun run() {
                this@BaseLockActivity.runOnUiThread(Runnable {
                    now = Time(Time.getCurrentTimezone())
                    now!!.setToNow()
                    if (hourBar != null) {
                        // `hour` is on a 24-hour scale, so 3 PM writes 15, not 3.
                        hourBar!!.progress = now!!.hour.toFloat()
                    }
                })
            }
        }, 0, 1000)
    }


    lateinit var selectedClock: CustomAnalogClock
    /**
     * The four ids are passed to selectedClock's init along with fixed arguments 0, false and
     * false. setAutoUpdate(true) is called only after init.
     */
    open fun setAliveWatch(dialId: Int, hourId: Int, minuteId: Int, secondId: Int) {
        selectedClock = findViewById(R.id.selectedClock)
        selectedClock.init(this@BaseLockActivity, dialId, hourId, minuteId, secondId, 0, false, false)
        selectedClock.setAutoUpdate(true)
    }


}
