/*
 * Shows a short reward toast unless the activity is gone or the text is null or empty.
 */
package com.garrilix.walk.utils

import android.app.Activity
import android.widget.Toast

/**
 * Short toast for a granted reward, shown only while the activity is alive.
 */
object RewardToast {

    @JvmStatic
    fun show(activity: Activity?, text: String?) {
        if (activity == null || activity.isFinishing || activity.isDestroyed || text.isNullOrEmpty()) {
            return
        }
        // Made with the application context, so the toast does not keep a reference to the
        // activity.
        Toast.makeText(activity.applicationContext, text, Toast.LENGTH_SHORT).show()
    }
}
