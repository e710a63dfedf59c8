/*
 * Wraps a click handler so that a burst of taps on one view runs it only once.
 */
package unnamed

import android.view.View

/**
 * Click listener that drops taps arriving within [interval] ms of the last accepted one on the
 * same view (double taps, taps while a screen opens).
 */
fun View.onSafeClick(interval: Long = 800L, block: (View) -> Unit) {
    // The time of the last accepted tap lives in this listener's closure, and calling onSafeClick
    // again starts from zero. With 800 ms, taps at 1000, 1500 and 1900 run the block at 1000 and
    // 1900, because rejected taps leave last unchanged.
    var last = 0L
    setOnClickListener { view ->
        val now = android.os.SystemClock.elapsedRealtime()
        if (now - last >= interval) {
            last = now
            block(view)
        }
    }
}
