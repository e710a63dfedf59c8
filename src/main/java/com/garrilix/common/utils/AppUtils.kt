/*
 * Reads this app's own versionCode from PackageManager.
 */
package com.garrilix.common.utils

import android.content.pm.PackageManager
import android.os.Build
import com.garrilix.common.app.AppConstants

object AppUtils {

    /** versionCode of the installed app, 0 when it cannot be read. */
    @JvmStatic
    fun getVersionCode(): Int {
        val context = AppConstants.instance
        return try {
            val info = context.packageManager.getPackageInfo(context.packageName, 0)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                // From P on the code is a long; toInt keeps its low 32 bits, which equal the old
                // versionCode while versionCodeMajor is 0.
                info.longVersionCode.toInt()
            } else {
                @Suppress("DEPRECATION")
                info.versionCode
            }
        } catch (e: PackageManager.NameNotFoundException) {
            0
        }
    }
}
