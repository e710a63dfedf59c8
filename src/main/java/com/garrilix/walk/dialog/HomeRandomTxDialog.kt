/*
 * Builds an XPopup center popup that shows a cash amount. The companion show sets up the builder
 * so that only the two buttons can close it. Each button dismisses the popup and then passes its
 * action code to the callback.
 */
package com.garrilix.walk.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.view.View
import android.widget.TextView
import com.garrilix.walk.R
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.CenterPopupView

/**
 * "恭喜抽中现金" popup of a random cash prize: the amount and a withdraw button. The action is 1
 * for the withdraw button and 0 when it is closed.
 */
@SuppressLint("ViewConstructor")
class HomeRandomTxDialog(
    activity: Activity,
    private val money: String?,
    private val onAction: (Int) -> Unit
) : CenterPopupView(activity) {

    override fun getImplLayoutId(): Int = R.layout.dialog_home_random_tx

    override fun onCreate() {
        super.onCreate()
        // A null amount is formatted as "0".
        findViewById<TextView>(R.id.tv_money)!!.text =
            context.getString(R.string.lottery_withdraw_amount, money ?: "0")
        findViewById<View>(R.id.tv_withdraw)!!.setOnClickListener { close(ACTION_WITHDRAW) }
        findViewById<View>(R.id.iv_close)!!.setOnClickListener { close(ACTION_CLOSE) }
    }

    private fun close(action: Int) {
        // Dismisses before running the callback.
        dismiss()
        onAction(action)
    }

    companion object {
        const val ACTION_CLOSE = 0
        const val ACTION_WITHDRAW = 1

        @JvmStatic
        fun show(activity: Activity, money: String?, onAction: (Int) -> Unit): BasePopupView {
            // Returns the shown popup so the caller can dismiss it itself.
            return XPopup.Builder(activity)
                .dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .asCustom(HomeRandomTxDialog(activity, money, onAction))
                .show()
        }
    }
}
