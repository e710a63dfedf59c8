/*
 * An XPopup center popup that ends a red envelope rain. Both choices go through close, which
 * dismisses and then hands STATUS_AD or STATUS_CLOSE to onResult. The popup only picks the button
 * label from info.ad_type; acting on the status is left to the caller.
 */
package com.garrilix.walk.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.view.View
import android.widget.TextView
import com.garrilix.common.bean.RedFallInfoBean
import com.garrilix.walk.R
import com.lxj.xpopup.core.CenterPopupView

/**
 * End of a red envelope rain: the packets are claimed by watching the video (status 1), or given
 * up (status 0). [info] tells which video follows (ad_type 0 a reward video, else full screen).
 */
@SuppressLint("ViewConstructor")
class RedFallResultAdDialog(
    activity: Activity,
    private val info: RedFallInfoBean,
    private val onResult: (Int) -> Unit
) : CenterPopupView(activity) {

    override fun getImplLayoutId(): Int = R.layout.dialog_red_fall_result_ad

    override fun onCreate() {
        super.onCreate()
        // A null ad_type counts as 0 and shows the reward video label; any other value, such as 2,
        // shows the full-screen label.
        findViewById<TextView>(R.id.btn_ad_text_view)!!.setText(
            if ((info.ad_type ?: 0) == 0) R.string.rain_result_claim_video else R.string.rain_result_claim_full
        )
        findViewById<View>(R.id.btn_ad_text_view)!!.setOnClickListener { close(STATUS_AD) }
        findViewById<View>(R.id.tv_give_up)!!.setOnClickListener { close(STATUS_CLOSE) }
    }

    private fun close(status: Int) {
        dismiss()
        onResult(status)
    }

    companion object {
        const val STATUS_CLOSE = 0
        const val STATUS_AD = 1
    }
}
