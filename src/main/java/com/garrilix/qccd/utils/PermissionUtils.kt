/*
 * Builds a settings intent addressed to this package and starts it, printing any failure rather
 * than passing it on.
 */
package com.garrilix.qccd.utils

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.Settings

/** Helpers for permissions the user has to grant by hand. */
object PermissionUtils {

    /** Opens this app's page of the system settings, where its permissions can be turned on. */
    fun openAppSettings(activity: Activity) {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        intent.data = Uri.fromParts("package", activity.packageName, null)
        try {
            // Throws ActivityNotFoundException if no settings screen handles the intent; it is
            // caught below, so the caller carries on.
            activity.startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
