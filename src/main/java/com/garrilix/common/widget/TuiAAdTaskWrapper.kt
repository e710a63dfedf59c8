/*
 * Shows the fixed ad icon in one image view for one header task and reports a "tuia_ad_show" event
 * with the slot number as text. The stored view and task let a repeated attach skip both the icon
 * and the event, and detachAd clears the image and forgets them.
 */
package com.garrilix.common.widget

import android.content.Context
import android.widget.ImageView
import com.garrilix.common.bean.walk.MainHeaderTaskBean
import com.walk.home.R
import unnamed.Analytics

/**
 * The TuiA interactive-ad slot of a home header task ("zfbhd"). The TuiA SDK is not part of this
 * build, so the slot shows the plain ad icon and reports the show with its slot number.
 */
class TuiAAdTaskWrapper(private val context: Context) {

    private var imageView: ImageView? = null
    private var task: MainHeaderTaskBean? = null

    /** Shows the ad of [bean] in [imageView]; [slot] is the slot number reported with it. */
    fun attachAd(imageView: ImageView, bean: MainHeaderTaskBean, slot: Int) {
        // The check compares identity, so an equal but newly created bean counts as a new task and
        // reports another show.
        if (this.imageView === imageView && task === bean) {
            return
        }
        this.imageView = imageView
        this.task = bean
        imageView.setImageResource(R.mipmap.ic_xuanfujinbi_bg)
        Analytics.getInstance().onEvent(context, "tuia_ad_show", slot.toString())
    }

    /** Takes the ad off its image view. */
    fun detachAd() {
        imageView?.setImageDrawable(null)
        imageView = null
        task = null
    }
}
