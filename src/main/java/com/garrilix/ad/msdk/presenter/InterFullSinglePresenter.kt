/*
 * Construction is private, so instances come only from the PresenterLocator companion, which is
 * given the constructor reference; each new instance starts preload() in init, using the unit id
 * AdIdUtils.getCqpId() returns.
 */
package com.garrilix.ad.msdk.presenter

import android.app.Activity
import com.garrilix.common.utils.PresenterLocator
import unnamed.AdIdUtils

/** The app-wide interstitial (插屏) ad, shown between pages; it starts loading when made. */
class InterFullSinglePresenter private constructor(activity: Activity) : InterFullAdPresenter(activity) {

    companion object : PresenterLocator<InterFullSinglePresenter, Activity>(::InterFullSinglePresenter)

    override val tag = "InterFullSinglePresenter"
    override val adTypeName = "插屏"

    override fun adUnitId(): String = AdIdUtils.getCqpId()

    init {
        preload()
    }
}
