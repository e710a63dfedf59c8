/*
 * An XPopup center popup on the common home layout, announcing that a random withdraw is ready.
 * Only the confirm button reaches onWithdraw, after dismissing. The close icon only dismisses, so
 * the caller hears nothing when the user declines.
 */
package com.garrilix.walk.dialog

import android.app.Activity
import android.view.View
import android.widget.TextView
import com.lxj.xpopup.core.CenterPopupView
import com.garrilix.walk.R

/**
 * Shown when the random withdraw is ready: "去提现" closes it and runs [onWithdraw] (the home
 * page opens the withdraw page).
 */
class RandomTxGoldDialog(activity: Activity, private val onWithdraw: () -> Unit) : CenterPopupView(activity) {

    override fun getImplLayoutId(): Int = R.layout.dialog_home_common

    override fun onCreate() {
        super.onCreate()
        // Each !! lookup throws if dialog_home_common lacks that id.
        findViewById<TextView>(R.id.tv_title)!!.setText(R.string.home_random_tx_title)
        findViewById<TextView>(R.id.tv_content)!!.setText(R.string.home_random_tx_content)
        val confirm = findViewById<TextView>(R.id.tv_confirm)!!
        confirm.setText(R.string.home_go_withdraw)
        confirm.setOnClickListener {
            dismiss()
            onWithdraw()
        }
        findViewById<View>(R.id.iv_close)!!.setOnClickListener { dismiss() }
    }
}
