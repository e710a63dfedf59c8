package com.garrilix.common.utils

import android.content.Context
import android.content.pm.PackageManager
import android.text.TextUtils

object AppInstallUtils {

    /** Whether an app with the package name is installed on the device. */
    @JvmStatic
    fun isAppInstalled(context: Context, packageName: String?): Boolean {
        if (TextUtils.isEmpty(packageName)) return false
        return try {
            context.packageManager.getPackageInfo(packageName!!, 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }
}
