/*
 * Shows a titled notice whose single button dismisses it, and returns the dialog so callers can
 * also dismiss it themselves.
 */
package com.garrilix.walk.utils

import android.app.Activity
import androidx.appcompat.app.AlertDialog

/**
 * A plain notice with one "知道了" button.
 */
object TipsDialogUtils {

    @JvmStatic
    fun showTips(activity: Activity, message: String?): AlertDialog? {
        // A finishing or destroyed activity has no usable window, so null is returned and nothing
        // is shown.
        if (activity.isFinishing || activity.isDestroyed) {
            return null
        }
        return AlertDialog.Builder(activity)
            .setTitle("温馨提示")
            .setMessage(message ?: "")
            .setPositiveButton("知道了") { dialog, _ -> dialog.dismiss() }
            .show()
    }
}
