/*
 * Debounces taps by remembering, per key, the elapsedRealtime of the last tap let through and
 * refusing a new tap whose distance from that record is below the window. Two maps keep records
 * apart: one keyed by the calling method, one by tags the caller chooses. markCached stamps the
 * reward-video cache time that needReload reads and empties the per-method records; init empties
 * both maps.
 */
package com.garrilix.common.utils

import android.os.SystemClock

/**
 * Click guard: a tap is let through only when the previous accepted tap of the same kind lies
 * less than its window back; a second tap inside the window is refused. canClick() keeps one
 * record per asking method, so a tap is refused only by a repeat of itself: the tap that starts a
 * reward video and the video presenter's own check are two kinds. canClick(tag, window) keeps a
 * record per tag.
 *
 * It also remembers when a reward video was last cached, so a show can tell whether the cached
 * video has gone stale and needs a reload.
 */
object ClickUtils {

    /** Window of canClick() and of a tag without its own window, in ms. */
    private const val DEFAULT_WINDOW = 1000L

    /** How long a cached reward video is taken as still valid, in ms. */
    private const val CACHE_VALID_TIME = 30 * 60 * 1000L

    /**
     * Keyed by class name plus method name of the code that called canClick().
     */
    private val callerClickTimes = HashMap<String, Long>()
    private val tagClickTimes = HashMap<String, Long>()
    /**
     * 0 means no video has been cached since the process started.
     */
    private var cachedTime = 0L

    /**
     * True when this tap may go through, that is when the method asking has no accepted tap
     * within the window; it then counts as that method's last accepted tap.
     */
    @JvmStatic
    @Synchronized
    fun canClick(): Boolean {
        // The first stack frame outside ClickUtils is the caller, so taps from different methods
        // never refuse each other.
        val frame = Throwable().stackTrace.first { it.className != ClickUtils::class.java.name }
        return accept(callerClickTimes, frame.className + "." + frame.methodName, DEFAULT_WINDOW)
    }

    /**
     * True when a tap of this kind may go through, that is when the last accepted tap with the
     * same tag lies at least [window] ms back; it then counts as the last accepted one.
     */
    @JvmStatic
    @JvmOverloads
    @Synchronized
    fun canClick(tag: String, window: Long = DEFAULT_WINDOW): Boolean {
        return accept(tagClickTimes, tag, window)
    }

    /** A tap less than [window] ms after the last accepted one of [key] is refused. */
    private fun accept(records: HashMap<String, Long>, key: String, window: Long): Boolean {
        val now = SystemClock.elapsedRealtime()
        val last = records[key]
        // With a 1000 ms window and a record at 5000, a tap at 5600 (600 apart) is refused and
        // keeps the old record, while one at 6000 is accepted and stored.
        if (last != null && now - last in 0 until window) {
            return false
        }
        records[key] = now
        return true
    }

    /**
     * Called when a reward video has been cached: remembers the time and clears the records of
     * canClick(), so the tap that shows the fresh video is not refused.
     */
    @JvmStatic
    @Synchronized
    fun markCached() {
        cachedTime = SystemClock.elapsedRealtime()
        // Tag records survive this.
        callerClickTimes.clear()
    }

    /**
     * True when no reward video has been cached yet or the cached one is older than its validity.
     */
    @JvmStatic
    @Synchronized
    fun needReload(): Boolean {
        return cachedTime == 0L || SystemClock.elapsedRealtime() - cachedTime > CACHE_VALID_TIME
    }

    /**
     * Starts from a clean state: no tap is on record, so the first tap of a new page goes through.
     */
    @JvmStatic
    @Synchronized
    fun init() {
        callerClickTimes.clear()
        tagClickTimes.clear()
    }
}
