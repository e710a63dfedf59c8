/*
 * Checks the calendar permissions and handles the answer to their request. Once every permission
 * is granted, it turns the reminder on through WalkSettings.setConfig, which checks the
 * permissions again and writes the calendar events after posting to the main thread.
 */
package com.garrilix.walk.utils

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat

/**
 * The calendar permissions the sign-in reminder needs (a daily reminder event is written to the
 * calendar).
 */
object PermissionHelper {

    /**
     * JvmField exposes the array to Java as a plain static field; it names the same two
     * permissions WalkSettings checks.
     */
    @JvmField
    val CALENDAR_PERMISSIONS = arrayOf(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR)

    /** True when every calendar permission is granted. */
    @JvmStatic
    fun hasPermission(context: Context): Boolean = CALENDAR_PERMISSIONS.all {
        ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * Answer to the calendar permission request of the sign-in reminder: when every permission was
     * granted the reminder is turned on.
     */
    @JvmStatic
    fun onRequestResult(activity: android.app.Activity?, fragment: androidx.fragment.app.Fragment?, grantResults: IntArray) {
        // An empty result array, as when the request is cancelled, or any denied permission leaves
        // the reminder off. The request code is not checked here.
        if (activity == null || grantResults.isEmpty() ||
            grantResults.any { it != PackageManager.PERMISSION_GRANTED }
        ) {
            return
        }
        WalkSettings.instance.setConfig(WalkSettings.CONFIG_SIGN_REMIND, activity, fragment, true)
    }
}
