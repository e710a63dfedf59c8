/*
 * Runs the tick through one main-looper Handler, so block always runs on the main thread. tick
 * holds the one current Runnable, and stop() both removes it from the queue and clears it.
 */
package com.garrilix.walk.utils

import android.os.Handler
import android.os.Looper

/**
 * Repeating tick on the main thread: start(delay, period) runs the block after delay ms and then
 * every period ms until stop(). Starting again replaces the running tick.
 */
class TimerHelper {

    private val handler = Handler(Looper.getMainLooper())
    private var tick: Runnable? = null

    fun start(delay: Long, period: Long, block: () -> Unit) {
        // Removes the previous tick first, so two ticks never run side by side.
        stop()
        val runnable = object : Runnable {
            override fun run() {
                block()
                // A run that was replaced or stopped, including by block itself calling stop(),
                // finds tick changed and does not post itself again.
                if (tick === this) {
                    handler.postDelayed(this, period)
                }
            }
        }
        tick = runnable
        handler.postDelayed(runnable, delay)
    }

    fun isRunning(): Boolean = tick != null

    fun stop() {
        tick?.let { handler.removeCallbacks(it) }
        tick = null
    }
}
