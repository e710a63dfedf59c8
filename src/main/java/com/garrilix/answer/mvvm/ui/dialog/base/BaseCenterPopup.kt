/*
 * These helpers add a bottom banner to the centred popup. Subclasses pass their banner container
 * with either an ad parameter or a bare scene, and every path ends in showBottomAd. That method
 * sets the container's visibility and tag, and loads a banner into it only when the context is an
 * activity.
 */
package com.garrilix.answer.mvvm.ui.dialog.base

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.FrameLayout
import com.garrilix.ad.msdk.presenter.BannerAdPresenter
import com.garrilix.common.bean.qcjb.BottomADParam

/** A centred popup shown over [context], an activity. */
open class BaseCenterPopup(context: Context) : BaseCenterPopupView(context) {

    /**
     * The ad strip at the bottom of the popup: [container] shows when [param] asks for it and is
     * gone otherwise. The scene names the placement for the ad that fills it.
     */
    protected fun showBottomAd(container: FrameLayout, param: BottomADParam) {
        container.visibility = if (param.isShow) View.VISIBLE else View.GONE
        // The scene is stored on the container's tag even when the strip is hidden.
        container.tag = param.scene
        // Without an activity context, such as the application context, visibility is still set
        // but no banner loads.
        val activity = context as? Activity ?: return
        if (param.isShow) {
            // A null scene reaches the ad presenter as an empty placement.
            BannerAdPresenter(activity).apply { setAdInfo(0, param.scene ?: "") }.showAd(container, activity)
        }
    }

    /** [showBottomAd] for a container that may be missing (a popup whose binding failed). */
    protected fun loadBottomAd(container: FrameLayout?, param: BottomADParam) {
        container?.let { showBottomAd(it, param) }
    }

    /** The bottom ad strip shown for the placement [scene]. */
    protected fun loadBottomAd(container: FrameLayout?, scene: String) {
        loadBottomAd(container, BottomADParam(true, scene, ""))
    }
}
