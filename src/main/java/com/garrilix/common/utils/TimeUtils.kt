/*
 * Formats a second count as a zero-padded hours:minutes:seconds countdown.
 */
package com.garrilix.common.utils

import java.util.Locale

object TimeUtils {

    /** Seconds as a countdown text HH:mm:ss (5025 -> "01:23:45"); negative counts as 0. */
    @JvmStatic
    fun formatTime(seconds: Long): String {
        val total = if (seconds < 0) 0 else seconds
        // Hours do not wrap at 24: 90000 gives "25:00:00".
        val hours = total / 3600
        val minutes = total % 3600 / 60
        val secs = total % 60
        return String.format(Locale.ROOT, "%02d:%02d:%02d", hours, minutes, secs)
    }
}
