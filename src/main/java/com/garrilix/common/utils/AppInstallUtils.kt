/*
 * Checks whether a package is installed and opens a link inside a given app, turning the
 * platform's not-found exceptions into false.
 */
package com.garrilix.common.utils

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.text.TextUtils

object AppInstallUtils {

    /** Whether an app with the package name is installed on the device. */
    @JvmStatic
    fun isAppInstalled(context: Context, packageName: String?): Boolean {
        // TextUtils.isEmpty covers null too, so the !! below can't fail.
        if (TextUtils.isEmpty(packageName)) return false
        return try {
            // Flags 0 asks for no extra info; only whether the lookup throws matters.
            context.packageManager.getPackageInfo(packageName!!, 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }

    /** Opens [url] in the app of [packageName]; false when there is no context or the app can't take it. */
    @JvmStatic
    fun open(context: Context?, packageName: String, url: String?): Boolean {
        context ?: return false
        // setPackage limits the VIEW intent to that one app, so no chooser or other app takes it;
        // NEW_TASK lets a non-Activity context start it.
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url ?: "")).setPackage(packageName)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        return try {
            context.startActivity(intent)
            true
        } catch (e: ActivityNotFoundException) {
            false
        }
    }
}
