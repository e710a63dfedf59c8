/*
 * Adapts the shared full-screen presenter's three callbacks to OnLoadAdListener. A show becomes
 * onAdLoad(false), onAdShow and, when eCPM info exists, onAdInfo; a close becomes onAdClose; a
 * dismiss becomes onAdFail with the scene.
 */
package com.garrilix.ad.msdk.presenter

import android.app.Activity
import com.garrilix.ad.msdk.bean.AdInfoEntity
import com.garrilix.ad.msdk.listener.OnLoadAdListener
import unnamed.AdEventListener

/**
 * A page's full-screen ad with the full listener: [loadAd] shows the app's full-screen ad
 * ([FullScreenPresenter]) for a scene; the listener set with [setAdListener] (before or right
 * after) hears show with the ad's network and eCPM, close, or failure with the scene.
 */
class FullScreenAdPresenter private constructor(private var activity: Activity?) {

    companion object {
        @JvmStatic
        fun create(activity: Activity?): FullScreenAdPresenter = FullScreenAdPresenter(activity)
    }

    private var listener: OnLoadAdListener? = null

    fun setAdListener(listener: OnLoadAdListener?) {
        this.listener = listener
    }

    fun loadAd(activity: Activity?, scene: Int) {
        // The activity passed in takes precedence over the stored one and replaces it; if both are
        // null, nothing is shown and no callback fires.
        val host = activity ?: this.activity ?: return
        this.activity = host
        val presenter = FullScreenPresenter.getInstance(host)
        presenter.showAd(scene, object : AdEventListener {
            override fun onAdShow() {
                listener?.onAdLoad(false)
                listener?.onAdShow()
                val ecpm = presenter.lastShowEcpm()
                // Read inside the show callback, after lastShowEcpm already holds this show's
                // info; when it is null, onAdInfo is skipped.
                if (ecpm != null) {
                    listener?.onAdInfo(AdInfoEntity(ecpm.adNetworkPlatformName, ecpm.adNetworkRitId, ecpm.preEcpm, ecpm.requestId))
                }
            }

            override fun onAdClose() {
                listener?.onAdClose()
            }

            override fun onAdDismiss() {
                // Each callback reads the listener field when it fires, so a listener set after
                // loadAd still hears the result.
                listener?.onAdFail(scene)
            }
        }, host)
    }
}
