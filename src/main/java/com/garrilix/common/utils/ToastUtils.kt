/*
 * Shows text and custom-view toasts while keeping at most one on screen. Every path runs on the
 * main thread, stops any timed repeat and cancels currentToast before showing another.
 * showToastWithDuration keeps showing a long toast again from a self-posting Runnable until its
 * end time, then cancels it.
 */
package com.garrilix.common.utils

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.Toast
import com.garrilix.common.app.AppConstants

/**
 * Toasts from any thread. A new toast replaces the one still on screen instead of queueing
 * behind it; empty messages are dropped.
 */
object ToastUtils {

    /** How long Toast.LENGTH_LONG stays up, in ms. */
    private const val LONG_DURATION_MS = 3500L

    /**
     * All toast work is posted here, since a Toast needs a Looper thread.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Written only on the main thread; cancelCurrent uses it so a new toast replaces the old one
     * rather than queueing.
     */
    private var currentToast: Toast? = null

    /** Ends a timed toast (showToastWithDuration) once its time is up. */
    private var timedToastRunnable: Runnable? = null

    /** Short toast with the text. */
    @JvmStatic
    fun showToast(msg: CharSequence?) {
        show(msg, Toast.LENGTH_SHORT, false)
    }

    /** Long toast with the text. */
    @JvmStatic
    fun showLongToast(msg: CharSequence?) {
        show(msg, Toast.LENGTH_LONG, false)
    }

    /**
     * Shows the text for about [durationMs] ms: a toast stays up at most 3.5 s, so for longer
     * durations it is shown again until the time is up, and it is cancelled when the time ends.
     */
    @JvmStatic
    fun showToastWithDuration(msg: CharSequence?, durationMs: Int) {
        // An empty or null message does nothing, which also keeps msg!! below from failing.
        if (TextUtils.isEmpty(msg)) return
        runOnMain {
            // Ends an earlier timed toast so its repeats don't cover the new text.
            stopTimedToast()
            // uptimeMillis is the clock postDelayed runs on, so the end time and the delays agree.
            val endAt = SystemClock.uptimeMillis() + durationMs
            val repeat = object : Runnable {
                override fun run() {
                    val left = endAt - SystemClock.uptimeMillis()
                    if (left <= 0) {
                        cancelCurrent()
                        timedToastRunnable = null
                        return
                    }
                    showNow(msg!!, Toast.LENGTH_LONG, false)
                    timedToastRunnable = this
                    // For 8000 ms: shows at 0, 3500 and 7000, the last wait is 1000, and the run
                    // at 8000 finds nothing left and cancels.
                    mainHandler.postDelayed(this, minOf(left, LONG_DURATION_MS))
                }
            }
            // The first run is immediate; a duration of 0 or less just cancels the current toast.
            repeat.run()
        }
    }

    /**
     * Shows a toast with a view the caller built (centred on screen).
     */
    @JvmStatic
    fun showCustomView(context: Context?, view: View?) {
        if (view == null) return
        runOnMain {
            stopTimedToast()
            cancelCurrent()
            val toast = Toast(context?.applicationContext ?: AppConstants.instance)
            @Suppress("DEPRECATION")
            toast.view = view
            toast.duration = Toast.LENGTH_SHORT
            toast.setGravity(Gravity.CENTER, 0, 0)
            currentToast = toast
            toast.show()
        }
    }

    /**
     * The view of the last toast shown, or null when there is none or the system keeps the view
     * of text toasts to itself (Android 11 and later).
     */
    @JvmStatic
    fun currentToastView(): View? {
        @Suppress("DEPRECATION")
        return currentToast?.view
    }

    /**
     * Shows the text with the given Toast duration, optionally centred on screen.
     */
    @JvmStatic
    fun show(msg: CharSequence?, duration: Int, center: Boolean) {
        if (TextUtils.isEmpty(msg)) return
        runOnMain {
            // A plain toast also ends a timed one.
            stopTimedToast()
            showNow(msg!!, duration, center)
        }
    }

    private fun showNow(msg: CharSequence, duration: Int, center: Boolean) {
        cancelCurrent()
        val toast = Toast.makeText(AppConstants.instance, msg, duration)
        if (center) {
            toast.setGravity(Gravity.CENTER, 0, 0)
        }
        currentToast = toast
        toast.show()
    }

    private fun stopTimedToast() {
        timedToastRunnable?.let { mainHandler.removeCallbacks(it) }
        timedToastRunnable = null
    }

    private fun cancelCurrent() {
        currentToast?.cancel()
        currentToast = null
    }

    private fun runOnMain(block: () -> Unit) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            block()
        } else {
            // From another thread the block is posted, so it runs later, in posting order.
            mainHandler.post(block)
        }
    }
}
