/*
 * Keeps once-a-day marks: each kind number maps to a preference key whose stored yyyy-MM-dd string
 * is compared with today's date. Nothing here writes the mark; this object only builds today's
 * date and runs the check.
 */
package com.garrilix.common.utils

import unnamed.SpHelper
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Once-a-day bookkeeping of ads and dialogs: each kind stores the date it last ran under its own
 * preference key (written by the caller with [getCurrentDate]); [isRecordedToday] tells whether
 * that date is today.
 */
object AdUtils {

    /** Preference key holding the last date, per kind. */
    private val DATE_KEYS = mapOf(
        6 to "KEY_AD_USERWALLETVIEW",     // wallet page ad
        7 to "KEY_CP_AD_LIFE",            // interstitial after gaining energy
        8 to "KEY_CP_AD_PASS_RED",        // ad of the pass red packet
        9 to "KEY_CP_AD_OPEN_RED",        // ad of the open red packet
        36 to "KEY_XXL_STEP_DATE",        // daily reset of the feed-walk steps
        51 to "KEY_SHOW_RANDOM_TX",       // daily reset of the random withdraw dialog count
        52 to "KEY_SHOW_ANSWER_LEVEL"     // answer level dialog
    )

    /** Today as yyyy-MM-dd. */
    @JvmStatic
    fun getCurrentDate(): String = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(Date())

    /** Whether the kind has already run today; unknown kinds never have. */
    @JvmStatic
    fun isRecordedToday(type: Int): Boolean {
        // A kind with no key, such as 10, returns false before preferences are read.
        val key = DATE_KEYS[type] ?: return false
        // Plain string equality of dates formatted in the device's default time zone, so a mark
        // written at 23:59 stops counting at local midnight.
        return SpHelper.getString(key, "") == getCurrentDate()
    }
}
