/*
 * Builds an XPopup center popup from the shared dialog_home_common layout and fills the title,
 * content and button text in onCreate. The confirm button and the close icon act the same way.
 */
package com.garrilix.walk.dialog

import android.app.Activity
import android.view.View
import android.widget.TextView
import com.lxj.xpopup.core.CenterPopupView
import com.garrilix.walk.R

/**
 * "充电赚金币" reminder: charging earns gold that is collected with the get-gold button, up to a
 * daily limit. "知道了" closes it and runs [onClick].
 */
class ChargeRewardHintDialog(activity: Activity, private val onClick: Runnable) : CenterPopupView(activity) {

    /**
     * Reuses the home dialog layout, so every id looked up below must exist in it, or the !!
     * throws.
     */
    override fun getImplLayoutId(): Int = R.layout.dialog_home_common

    override fun onCreate() {
        super.onCreate()
        findViewById<TextView>(R.id.tv_title)!!.setText(R.string.home_charge_hint_title)
        findViewById<TextView>(R.id.tv_content)!!.setText(R.string.home_charge_hint_content)
        val confirm = findViewById<TextView>(R.id.tv_confirm)!!
        confirm.setText(R.string.home_ok)
        // Dismisses before running the callback, in both handlers.
        confirm.setOnClickListener {
            dismiss()
            onClick.run()
        }
        findViewById<View>(R.id.iv_close)!!.setOnClickListener {
            dismiss()
            onClick.run()
        }
    }
}
