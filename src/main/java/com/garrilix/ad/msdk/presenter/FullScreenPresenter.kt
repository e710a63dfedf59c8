/*
 * Full-screen variant of InterFullAdPresenter that supplies its ad unit id and report label;
 * instances come from the companion.
 */
package com.garrilix.ad.msdk.presenter

import android.app.Activity
import com.garrilix.common.utils.PresenterLocator
import unnamed.AdIdUtils

/** The app-wide full-screen video ad; it starts loading when made. */
class FullScreenPresenter private constructor(activity: Activity) : InterFullAdPresenter(activity) {

    companion object : PresenterLocator<FullScreenPresenter, Activity>(::FullScreenPresenter)

    override val tag = "FullScreenPresenter"
    override val adTypeName = "全屏视频"

    override fun adUnitId(): String = AdIdUtils.getFullScreenId()

    /**
     * Called here rather than in the base class so that tag and adTypeName are already set when
     * loading starts.
     */
    init {
        preload()
    }
}
