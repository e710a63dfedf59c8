/*
 * Dialog fragment whose amount and channel are stored by the four-argument show just before the
 * fragment is shown, then read when onCreateView builds the view. The ad-close action is set
 * separately and runs after the dialog is dismissed.
 */
package com.common.withdraw.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.garrilix.walk.R

/**
 * The amount about to be withdrawn, to Alipay or WeChat, with the button that plays the reward
 * video the withdrawal waits for: the button closes the dialog and calls the ad-close action.
 */
class AtmWithDrawADDialogFragment : DialogFragment() {

    private var money: String? = null
    private var toAlipay = false
    private var onAdClose: (() -> Unit)? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.dialog_atm_withdraw_ad, container, false)
        // A null amount shows as "0" in the formatted string.
        view.findViewById<TextView>(R.id.tv_atm_money)!!.text = getString(R.string.atm_withdraw_money, money ?: "0")
        view.findViewById<TextView>(R.id.tv_atm_channel)!!.setText(
            if (toAlipay) R.string.atm_withdraw_to_alipay else R.string.atm_withdraw_to_wechat)
        view.findViewById<View>(R.id.tv_atm_action)!!.setOnClickListener {
            // The dialog is dismissed before onAdClose runs; if no action was set, the button only
            // closes the dialog.
            dismissAllowingStateLoss()
            onAdClose?.invoke()
        }
        // The close icon only dismisses; onAdClose is not called.
        view.findViewById<View>(R.id.iv_atm_close)!!.setOnClickListener { dismissAllowingStateLoss() }
        return view
    }

    fun isShowing(): Boolean = dialog?.isShowing == true || isAdded

    /**
     * The fields are set before show, so onCreateView, which runs later, reads them.
     */
    fun show(manager: FragmentManager, tag: String?, money: String?, toAlipay: Boolean) {
        this.money = money
        this.toAlipay = toAlipay
        show(manager, tag)
    }

    fun setOnAdClose(action: () -> Unit) {
        onAdClose = action
    }

    companion object {
        @JvmStatic
        fun newInstance(): AtmWithDrawADDialogFragment = AtmWithDrawADDialogFragment()
    }
}
