/*
 * Keeps process-wide counters in a singleton object that the record methods increase and
 * reportPending drains; page time adds up across several start/stop spans until a report resets
 * it.
 */
package unnamed

import android.os.SystemClock
import com.garrilix.common.app.AppConstants

/**
 * Counts what the user does around ads while the app is in front (ads asked for and shown,
 * clicks, time on the ad pages) and sends the counts to analytics when the app goes to the
 * background ([reportPending]).
 */
object AdStatistics {

    private const val TAG = "AdStatistics"

    private var showCount = 0
    private var clickCount = 0
    /**
     * Zero means no span is open; elapsedRealtime counts from boot, so a real start time is far
     * from 0.
     */
    private var timingStart = 0L
    private var timedMillis = 0L

    @JvmStatic
    fun recordShow() {
        showCount++
        LogUtil.d(TAG, "recordShow $showCount")
    }

    @JvmStatic
    fun recordClick() {
        clickCount++
    }

    @JvmStatic
    fun startTiming() {
        // A second startTiming while a span is open keeps the first start, so overlapping calls
        // are not counted twice.
        if (timingStart == 0L) {
            timingStart = SystemClock.elapsedRealtime()
        }
    }

    @JvmStatic
    fun stopTiming() {
        if (timingStart != 0L) {
            timedMillis += SystemClock.elapsedRealtime() - timingStart
            timingStart = 0L
        }
    }

    /** Sends the counts gathered since the last report, then starts over. */
    @JvmStatic
    fun reportPending() {
        // Closes any open span first, so its time is part of this report.
        stopTiming()
        if (showCount == 0 && clickCount == 0 && timedMillis == 0L) {
            return
        }
        val context = AppConstants.instance
        Analytics.getInstance().onEvent(context, "count_ad_show_session", showCount.toString())
        Analytics.getInstance().onEvent(context, "count_ad_click_session", clickCount.toString())
        // Sent in whole seconds, truncated: 2500 ms reports "2", and 999 ms alone reports "0" even
        // though the report is still sent.
        Analytics.getInstance().onEvent(context, "count_ad_page_time", (timedMillis / 1000).toString())
        LogUtil.d(TAG, "reportPending shows=$showCount clicks=$clickCount time=$timedMillis")
        showCount = 0
        clickCount = 0
        timedMillis = 0L
    }
}
