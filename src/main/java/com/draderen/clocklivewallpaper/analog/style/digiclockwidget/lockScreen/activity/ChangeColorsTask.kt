/*
 * Cycles the text color of two TextClocks through a color array, one step per timer tick, with
 * each step done on the UI thread. The caller owns the IntRef index, which carries over between
 * ticks.
 */
package com.draderen.clocklivewallpaper.analog.style.digiclockwidget.lockScreen.activity

import android.widget.TextClock

import java.util.TimerTask

import kotlin.jvm.internal.Ref

class ChangeColorsTask(
    private val activity: BaseLockActivity,
    private val i: Ref.IntRef,
    private val colors: Array<Int>,
    private val hh: TextClock,
    private val mm: TextClock
) : TimerTask() {

    companion object {
        @JvmStatic
        public fun run(
            i: Ref.IntRef,
            colors: Array<Int>,
            hh: TextClock,
            mm: TextClock,
        ) {
            // With 3 colors, an element of 3 wraps to 0, both clocks take colors[0], and then
            // element becomes 1. The colors array must be non-empty.
            i.element %= colors.size
            hh.setTextColor(colors[i.element])
            mm.setTextColor(colors[i.element])
            i.element++
        }
    }

    override fun run() {
        activity.runOnUiThread(Runnable {
            run(i, colors, hh, mm)
        })
    }
}
