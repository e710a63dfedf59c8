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

    @JvmField
    val CALENDAR_PERMISSIONS = arrayOf(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR)

    /** True when every calendar permission is granted. */
    @JvmStatic
    fun hasPermission(context: Context): Boolean = CALENDAR_PERMISSIONS.all {
        ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED
    }
}
