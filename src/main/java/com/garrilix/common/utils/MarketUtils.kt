package com.garrilix.common.utils

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils

/**
 * Opens an app's page in the app store of the phone maker, falling back to any store and then to
 * the download link in the browser.
 */
object MarketUtils {

    /** The maker's own store app, when the phone is one of the known makers. */
    private fun brandMarketPackage(): String? = when {
        // Checked top to bottom, so a phone matching several makers gets the first store.
        RomUtils.isXiaomi() -> "com.xiaomi.market"
        RomUtils.isHuawei() -> "com.huawei.appmarket"
        RomUtils.isOppo() -> "com.heytap.market"
        RomUtils.isVivo() -> "com.bbk.appstore"
        else -> null
    }

    @JvmStatic
    fun openAppMarket(context: Context, packageName: String?, downloadUrl: String?) {
        if (!TextUtils.isEmpty(packageName)) {
            val marketUri = Uri.parse("market://details?id=$packageName")
            val storePackage = brandMarketPackage()
            // Checking isAppInstalled first sends a phone without the maker's store straight to
            // the generic market link.
            if (storePackage != null && AppInstallUtils.isAppInstalled(context, storePackage)) {
                val intent = Intent(Intent.ACTION_VIEW, marketUri).setPackage(storePackage)
                if (start(context, intent)) return
            }
            if (start(context, Intent(Intent.ACTION_VIEW, marketUri))) return
        }
        if (!TextUtils.isEmpty(downloadUrl)) {
            // Reached only when there was no package name or no store took the market link; its
            // result is not checked.
            start(context, Intent(Intent.ACTION_VIEW, Uri.parse(downloadUrl)))
        }
    }

    private fun start(context: Context, intent: Intent): Boolean {
        if (context !is android.app.Activity) {
            // Starting an activity from a non-Activity context needs a new task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        return try {
            context.startActivity(intent)
            true
        } catch (e: ActivityNotFoundException) {
            false
        }
    }
}
