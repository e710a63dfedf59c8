/*
 * Center popup that fills its title and button from txType in initView. Every view is looked up
 * with a safe call, so a layout without one of the ids leaves that part out instead of failing.
 */
package com.common.withdraw.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.widget.TextView
import com.garrilix.answer.mvvm.ui.dialog.base.BaseCenterPopupView
import com.garrilix.walk.R

/**
 * Asks for the binding the withdrawal needs: [txType] 2 offers Alipay, any other WeChat. The bind
 * button closes the dialog and hands [txType] to [onBind].
 */
@SuppressLint("ViewConstructor")
class PayBindDialog(activity: Activity, private val txType: Int, private val onBind: (Int) -> Unit) :
    BaseCenterPopupView(activity) {

    override fun getImplLayoutId(): Int = R.layout.dialog_pay_bind

    override fun initView() {
        // Only 2 picks the Alipay texts; 1 and any other value get the WeChat ones.
        findViewById<TextView>(R.id.tv_pay_bind_title)?.setText(
            if (txType == 2) R.string.pay_bind_alipay_title else R.string.pay_bind_wechat_title)
        findViewById<TextView>(R.id.tv_pay_bind_action)?.apply {
            setText(if (txType == 2) R.string.pay_bind_alipay else R.string.pay_bind_wechat)
            setOnClickListener {
                dismiss()
                onBind(txType)
            }
        }
        findViewById<TextView>(R.id.tv_pay_bind_cancel)?.setOnClickListener { dismiss() }
    }
}
