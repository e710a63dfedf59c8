/*
 * Center popup on the dialog_withdraw_tip layout with one handled button, which dismisses the
 * dialog first and then runs onClose; no other view gets a click handler here.
 */
package com.common.withdraw.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.widget.TextView
import com.garrilix.answer.mvvm.ui.dialog.base.BaseCenterPopupView
import com.garrilix.walk.R

/** Tells that the withdrawal did not go through; the button closes it and calls [onClose]. */
@SuppressLint("ViewConstructor")
class WithdrawTipDialog(activity: Activity, private val txType: Int, private val onClose: () -> Unit) :
    BaseCenterPopupView(activity) {

    override fun getImplLayoutId(): Int = R.layout.dialog_withdraw_tip

    override fun initView() {
        findViewById<TextView>(R.id.tv_withdraw_tip_ok)?.setOnClickListener {
            dismiss()
            onClose()
        }
    }
}
