/*
 * Formats countdowns and compares dates in the device's default time zone.
 */
package com.garrilix.walk.utils

import java.util.Calendar
import java.util.Locale

/**
 * Time helpers of the home page: countdown text and "same day" checks.
 */
object TimeUtils {

    /** A duration in milliseconds as "HH:mm:ss", or "mm:ss" under an hour; negatives count as 0. */
    @JvmStatic
    fun formatTime(millis: Long): String {
        // Counts whole seconds only. 3725999 ms gives 3725 s, which is 1 h, 2 min and 5 s, so
        // "01:02:05"; 59999 ms gives "00:59".
        val total = (millis.coerceAtLeast(0L) / 1000L)
        val hours = total / 3600
        val minutes = total % 3600 / 60
        val seconds = total % 60
        return if (hours > 0) {
            // Locale.US keeps ASCII digits whatever the device language; hours past 99 simply get
            // more digits.
            String.format(Locale.US, "%02d:%02d:%02d", hours, minutes, seconds)
        } else {
            String.format(Locale.US, "%02d:%02d", minutes, seconds)
        }
    }

    /** True when the time (ms since the epoch) falls on today's local date. */
    @JvmStatic
    fun isToday(millis: Long): Boolean {
        // Zero or negative times count as never set.
        if (millis <= 0L) {
            return false
        }
        val then = Calendar.getInstance().apply { timeInMillis = millis }
        val now = Calendar.getInstance()
        // Same year and same day of year means the same local date, so 23:59 yesterday differs
        // from 00:01 today.
        return then.get(Calendar.YEAR) == now.get(Calendar.YEAR) &&
                then.get(Calendar.DAY_OF_YEAR) == now.get(Calendar.DAY_OF_YEAR)
    }
}
