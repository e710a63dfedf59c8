/*
 * Keeps the sign-in reminder as titled events in the system calendar, through CalendarEventHelper.
 * setConfig checks the calendar permissions and asks for them if missing; otherwise it posts the
 * add or remove work to the main thread. Each path ends by posting a SignCalendarRemindEvent.
 * Adding deletes the titled events first and writes one per day ahead, and both add and remove
 * confirm their result by calling isSignRemindOn again.
 */
package com.garrilix.walk.utils

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.os.Handler
import android.os.Looper
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.garrilix.common.event.SignCalendarRemindEvent
import org.greenrobot.eventbus.EventBus
import unnamed.CalendarEventHelper
import java.util.Calendar

/**
 * The walk module's user settings. The daily sign-in reminder ([CONFIG_SIGN_REMIND]) lives in the
 * system calendar: it is on while the calendar holds the reminder events written here.
 */
class WalkSettings {

    companion object {
        /** Config code of the daily sign-in calendar reminder. */
        const val CONFIG_SIGN_REMIND = 39321

        const val SIGN_REMIND_TITLE = "签到提醒"
        const val SIGN_REMIND_DESCRIPTION = "今日签到奖励已就绪，快来签到领取吧"

        /** Days ahead the reminder is written for. */
        const val SIGN_REMIND_DAYS = 7

        /** Hour of the day the reminder goes off. */
        const val SIGN_REMIND_HOUR = 9

        /**
         * The mask keeps the code within 16 bits, as fragment permission requests need; 39321
         * already fits, so the value stays 39321.
         */
        private const val PERMISSION_REQUEST_CODE = 39321 and 0xFFFF

        private val CALENDAR_PERMISSIONS =
            arrayOf(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR)

        @JvmStatic
        val instance: WalkSettings by lazy { WalkSettings() }
    }

    private val mainHandler = Handler(Looper.getMainLooper())

    /** Whether the daily sign-in reminder is in the calendar (false without calendar access). */
    fun isSignRemindOn(context: Context): Boolean {
        if (!hasCalendarPermission(context)) return false
        // CalendarEventHelper.hasEventWithTitle answers false when an event with the title exists.
        return !CalendarEventHelper.hasEventWithTitle(context, SIGN_REMIND_TITLE)
    }

    /**
     * Turns the setting [code] on or off. The work is done after the caller's turn (posted to the
     * main thread); for the sign-in reminder the result is posted as a [SignCalendarRemindEvent].
     * Without calendar access the permission is asked for and the change is not made.
     */
    fun setConfig(code: Int, activity: Activity, fragment: Fragment?, on: Boolean) {
        // Other codes return without posting any event.
        if (code != CONFIG_SIGN_REMIND) return
        if (!hasCalendarPermission(activity)) {
            // An attached fragment receives the permission answer itself; otherwise the activity
            // does. Once everything is granted, PermissionHelper.onRequestResult calls setConfig
            // again with on true.
            if (fragment != null && fragment.isAdded) {
                @Suppress("DEPRECATION")
                fragment.requestPermissions(CALENDAR_PERMISSIONS, PERMISSION_REQUEST_CODE)
            } else {
                ActivityCompat.requestPermissions(activity, CALENDAR_PERMISSIONS, PERMISSION_REQUEST_CODE)
            }
            // Posted at once, so listeners show the reminder as off until a later call succeeds.
            EventBus.getDefault().post(SignCalendarRemindEvent(false))
            return
        }
        // Only the application context is captured, so the posted work does not hold the activity.
        val context = activity.applicationContext
        mainHandler.post {
            val success = if (on) addSignRemind(context) else removeSignRemind(context)
            // Turning off always posts false; turning on posts true only when the recheck finds
            // the reminder.
            EventBus.getDefault().post(SignCalendarRemindEvent(on && success))
        }
    }

    private fun addSignRemind(context: Context): Boolean {
        // Written afresh each time, so turning it on twice leaves one set of events.
        CalendarEventHelper.deleteEventsWithTitle(context, SIGN_REMIND_TITLE)
        // For example, a call on Monday at 20:00 starts from Monday 09:00:00.000. Adding a day
        // before each write gives Tuesday through next Monday at 09:00, so today is never written,
        // even before 9.
        val calendar = Calendar.getInstance()
        calendar.set(Calendar.HOUR_OF_DAY, SIGN_REMIND_HOUR)
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)
        for (i in 1..SIGN_REMIND_DAYS) {
            calendar.add(Calendar.DAY_OF_YEAR, 1)
            CalendarEventHelper.addEventWithReminder(
                context, SIGN_REMIND_TITLE, SIGN_REMIND_DESCRIPTION, calendar.timeInMillis, 0
            )
        }
        // The result is read back from the calendar rather than assumed from the writes.
        return isSignRemindOn(context)
    }

    private fun removeSignRemind(context: Context): Boolean {
        CalendarEventHelper.deleteEventsWithTitle(context, SIGN_REMIND_TITLE)
        return !isSignRemindOn(context)
    }

    private fun hasCalendarPermission(context: Context): Boolean {
        // Both permissions are needed; read access alone answers false.
        return CALENDAR_PERMISSIONS.all {
            ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED
        }
    }
}
