/*
 * Starts the ad mediation SDK with the app's label as its name and a debug switch, then asks
 * AdIdConfigRequester for the ad config.
 */
package com.garrilix.ad.msdk

import android.app.Application
import com.bytedance.msdk.api.v2.GMAdConfig
import com.bytedance.msdk.api.v2.GMMediationAdSdk
import unnamed.AdIdConfigRequester
import unnamed.AdIdUtils
import unnamed.LogUtil

/**
 * Starts the GroMore mediation SDK for the app and refreshes the ad unit ids from the server
 * (AdIdUtils keeps them, so the presenters load with the new ids from then on).
 */
object AdMsdk {

    private const val TAG = "AdMsdk"

    @Volatile
    private var initialized = false

    @JvmStatic
    fun init(app: Application, debug: Boolean) {
        // Once the first call has set the flag, later calls return at once.
        if (initialized) {
            return
        }
        initialized = true
        // The app name is the application's label, loaded through the package manager.
        val config = GMAdConfig.Builder()
            .setAppId(AdIdUtils.getTestAppId())
            .setAppName(app.applicationInfo.loadLabel(app.packageManager).toString())
            .setDebug(debug)
            .build()
        GMMediationAdSdk.initialize(app, config)
        LogUtil.d(TAG, "init debug = $debug")
        AdIdConfigRequester(null).requestConfig()
    }
}
