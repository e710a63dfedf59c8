/*
 * Wraps WalkSettings. showAd forwards its arguments to setConfig unchanged, so codes other than
 * CONFIG_SIGN_REMIND do nothing, and the shared Checker reads isSignRemindOn.
 */
package com.garrilix.walk.utils

import android.app.Activity
import android.content.Context
import androidx.fragment.app.Fragment

/**
 * The walk module's follow-up steps offered after a payout: [showAd] carries out the step named
 * by its code (for [WalkSettings.CONFIG_SIGN_REMIND], turning the calendar reminder on or off;
 * the result comes as a SignCalendarRemindEvent), and [checker] says whether the reminder step
 * is worth offering.
 */
class WalkAdHelper {

    /** Whether the sign-in reminder step should be offered to the user. */
    class Checker {
        /** True while the daily sign-in reminder is not in the calendar yet. */
        fun isEligible(context: Context): Boolean {
            // Without calendar permission isSignRemindOn answers false, so the step is offered in
            // that case too.
            return !WalkSettings.instance.isSignRemindOn(context)
        }
    }

    companion object {
        /**
         * One Checker is shared by all callers; it keeps no state.
         */
        @JvmStatic
        val checker = Checker()
    }

    fun showAd(code: Int, activity: Activity, fragment: Fragment?, on: Boolean) {
        WalkSettings.instance.setConfig(code, activity, fragment, on)
    }
}
