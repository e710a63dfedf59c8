/*
 * Shows the result of a successful withdrawal: an icon picked by payType, the amount and, when the
 * result allows it, a one-time offer to turn on the sign-in reminder. The submit button works in
 * two stages when that offer is shown: the first tap enables the reminder and relabels the button,
 * and the next tap reports 0 through callback and dismisses. The close icon always reports 0 and
 * dismisses.
 */
package com.garrilix.walk.dialogk

import android.annotation.SuppressLint
import android.app.Activity
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.garrilix.answer.mvvm.ui.dialog.base.BaseCenterPopup
import com.garrilix.common.app.AppConstants
import com.garrilix.common.bean.qcjb.BottomADParam
import com.garrilix.common.bean.walk.WithdrawResult
import com.garrilix.walk.R
import com.garrilix.walk.utils.WalkSettings
import unnamed.OneArgHandler

@SuppressLint("ViewConstructor")
class KNewTxSuccessDialog(private val activity: Activity, private val dataBean: WithdrawResult, private val callback: OneArgHandler<Int, Unit>) : BaseCenterPopup(activity) {

    /**
     * Holds whether the sign-in reminder is on; it is read in initView and set to true once the
     * user accepts the offer.
     */
    var checked = false

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_tx_success_new_k
    }

    private fun loadAd() {

        // No bottom ad is requested while ads are hidden app-wide, or when the layout has no ad
        // container.
        if (AppConstants.instance.isAdHidden()) {
            return
        }

        findViewById<FrameLayout>(R.id.adContainerFly)?.let {
            loadBottomAd(it, BottomADParam(true, "提现成功弹窗", ""))
        }
    }

    override fun initView() {
        super.initView()

        loadAd()
        checked = WalkSettings.instance.isSignRemindOn(activity)

        findViewById<ImageView>(R.id.topIv)?.apply {
            // payType 2 gets the blue icon; every other value gets the default top icon.
            if (dataBean.payType == 2) setImageResource(R.mipmap.tx_icon_zfb_blue)
            else setImageResource(R.mipmap.dialog_icon_wechat_top)
        }

        findViewById<TextView>(R.id.titleTv)?.apply {
            this.text = "提现已到账"
        }

        findViewById<TextView>(R.id.desTv)?.apply {
            this.text = "详情可在提现明细中查看"
        }

        findViewById<TextView>(R.id.moneyTv)?.apply {
            this.text = "+${dataBean.money}"
        }

        findViewById<TextView>(R.id.submitBtnTv)?.apply {
            this.text = if (!checked && dataBean.isShowCalendarRemind) "提醒我明日签到" else "继续赚钱"
            setOnClickListener {
                // The first tap only enables the reminder and keeps the dialog open; after that,
                // checked is true, so later taps take the dismiss branch.
                if (!checked && dataBean.isShowCalendarRemind) {
                        WalkSettings().setConfig(39321,activity, null, true)
                        checked = true
                        this.text = "继续赚钱"
                } else {
                    callback.invoke(0)
                    dismiss()
                }
            }
        }

        findViewById<ImageView>(R.id.close_btn)?.setOnClickListener {
            callback.invoke(0)
            dismiss()
        }

    }
}
