/*
 * Unlike InterFullSinglePresenter, the constructor is public, so each caller owns its own
 * instance. init begins preload() at once. show() passes the position, the listener last given to
 * setListener (null if none) and the activity on to showAd.
 */
package com.garrilix.ad.msdk.presenter

import android.app.Activity
import unnamed.AdEventListener
import unnamed.AdIdUtils

/**
 * The interstitial the app shows when it comes back to the foreground (the cooldown is the
 * caller's): one per caller, loading from when it is made.
 */
class InterstitialPresenter(activity: Activity) : InterFullAdPresenter(activity) {

    override val tag = "InterstitialPresenter"
    override val adTypeName = "插屏"

    private var eventListener: AdEventListener? = null

    override fun adUnitId(): String = AdIdUtils.getCqpId()

    init {
        preload()
    }

    fun setListener(listener: AdEventListener?) {
        eventListener = listener
    }

    fun show(activity: Activity, position: Int) {
        showAd(position, eventListener, activity)
    }
}
