/*
 * Lets the user drag a view with one finger and pinch it larger, storing the final position and
 * scale through TinyDB. One instance serves as the view's touch listener and also as the listener
 * of its own scale detector. onTouch records the touched view and passes every event to the
 * detector first, then moves the view after the raw finger position. The detector calls back
 * onScale and onScaleEnd, which resize that same view.
 */
package com.draderen.clocklivewallpaper.analog.style.digiclockwidget.lockScreen.lockUtil

import android.content.Context
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View

class MyScaleGestures(context: Context) : View.OnTouchListener, ScaleGestureDetector.OnScaleGestureListener {
    private var scaleFactor = 1.0f
    private val gestureScale : ScaleGestureDetector = ScaleGestureDetector(context, this)

    private var view : View? = null

    var dX = 0
    var dY = 0
    var xx = 0.0f
    var yy = 0.0f

    var tinyDB: TinyDB
    private var inScale: Boolean = false

    init {
        tinyDB = TinyDB(context.applicationContext)
    }

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        view = v
        gestureScale.onTouchEvent(event)

        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // Keeps the offset from finger to view corner so the view doesn't jump to the
                // finger; e.g. view x 100 and rawX 150 give dX -50, and a move to rawX 200 places
                // the view at 150.
                dX = (view!!.x - event.rawX).toInt()
                dY = (view!!.y - event.rawY).toInt()
            }
            MotionEvent.ACTION_MOVE -> {
                view!!.animate()
                    .x(event.rawX + dX)
                    .y(event.rawY + dY)
                    .setDuration(0)
                    .start()
            }
            MotionEvent.ACTION_UP -> {
                // Position is stored only once the finger lifts, from where the view ended up.
                tinyDB.putFloat("MOVE_X_KEY", view!!.x)
                tinyDB.putFloat("MOVE_Y_KEY", view!!.y)
            }
        }
        return true
    }

    override fun onScale(detector: ScaleGestureDetector): Boolean {
        scaleFactor *= detector.scaleFactor
        // Floors the running factor at 1.0, so spreading after pinching in grows the view at once.
        scaleFactor = scaleFactorNotBelowOne()
        // The view gets two decimals, clamped to 1.0..1.7; the running factor keeps all of them,
        // so small steps of a slow pinch still add up.
        val twoDecimals = ((scaleFactor * 100.0f).toInt()) / 100.0f

        view!!.scaleX = Math.max(1.0f, Math.min(twoDecimals , 1.7f))
        view!!.scaleY = Math.max(1.0f, Math.min(twoDecimals , 1.7f))

        return true
    }

    fun scaleFactorNotBelowOne() : Float {
        if (scaleFactor < 1.0f) return 1.0f
        return scaleFactor
    }

    override fun onScaleBegin(detector: ScaleGestureDetector): Boolean {
        inScale = true
        return true
    }

    override fun onScaleEnd(detector: ScaleGestureDetector) {
        inScale = false
        // Caps the stored scale at 1.7 to match the view's limit.
        if (scaleFactor > 1.7) {
            tinyDB.putFloat("SCALE_KEY", 1.7f)
        }else{
            tinyDB.putFloat("SCALE_KEY",scaleFactor)
        }
    }

}
