package com.garrilix.common.utils

import android.os.SystemClock

/**
 * Click guard: a tap is let through only when the previous accepted tap of the same kind lies
 * at least its window back; a second tap inside the window is refused. canClick() guards the
 * taps of the whole app with one record, canClick(tag, window) keeps a record per tag.
 *
 * It also remembers when a reward video was last cached, so a show can tell whether the cached
 * video has gone stale and needs a reload.
 */
object ClickUtils {

    /** Window of canClick() and of a tag without its own window, in ms. */
    private const val DEFAULT_WINDOW = 1000L

    /** How long a cached reward video is taken as still valid, in ms. */
    private const val CACHE_VALID_TIME = 30 * 60 * 1000L

    private var lastClickTime = 0L
    private val tagClickTimes = HashMap<String, Long>()
    private var cachedTime = 0L

    /**
     * True when this tap may go through; it then counts as the last accepted tap.
     */
    @JvmStatic
    @Synchronized
    fun canClick(): Boolean {
        val now = SystemClock.elapsedRealtime()
        if (lastClickTime != 0L && now - lastClickTime < DEFAULT_WINDOW) {
            return false
        }
        lastClickTime = now
        return true
    }

    /**
     * True when a tap of this kind may go through, that is when the last accepted tap with the
     * same tag lies at least [window] ms back; it then counts as the last accepted one.
     */
    @JvmStatic
    @JvmOverloads
    @Synchronized
    fun canClick(tag: String, window: Long = DEFAULT_WINDOW): Boolean {
        val now = SystemClock.elapsedRealtime()
        val last = tagClickTimes[tag]
        if (last != null && now - last < window) {
            return false
        }
        tagClickTimes[tag] = now
        return true
    }

    /**
     * Called when a reward video has been cached: remembers the time and clears the global click
     * record, so the tap that shows the fresh video is not refused.
     */
    @JvmStatic
    @Synchronized
    fun markCached() {
        cachedTime = SystemClock.elapsedRealtime()
        lastClickTime = 0L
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
        lastClickTime = 0L
        tagClickTimes.clear()
    }
}
