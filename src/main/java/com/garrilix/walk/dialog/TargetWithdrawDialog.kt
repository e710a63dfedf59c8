/*
 * A platform Dialog that withdraws a fixed, configured amount for an RTA target user. show refuses
 * a finishing or destroyed activity and calls onCancel at once. Otherwise the constructor reads
 * the amount, wires the buttons and installs a dismiss listener. withdraw sends one request at a
 * time, guarded by requesting. On success it marks withdrawn before dismissing, so the dismiss
 * listener skips onCancel, and then passes the amount to onSuccess.
 */
package com.garrilix.walk.dialog

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.widget.TextView
import com.garrilix.common.bean.walk.WithdrawResult
import com.garrilix.common.helper.ToastHelper
import com.garrilix.common.network.NetworkClient
import com.garrilix.walk.R
import unnamed.AppConfigLoader
import java.util.Locale
import java.util.UUID

/**
 * The RTA target user's withdraw offer: the configured amount (rta_money, 1 元 when none) goes to
 * Alipay on "立即提现". A successful withdraw passes the amount to onSuccess; closing the dialog
 * without one calls onCancel.
 */
class TargetWithdrawDialog private constructor(
    private val activity: Activity,
    private val onSuccess: (String) -> Unit,
    private val onCancel: () -> Unit
) : Dialog(activity) {

    private val money: String
    /**
     * Set only after a successful response; it decides whether a dismiss counts as a cancel.
     */
    private var withdrawn = false
    /**
     * True while a request is in flight, so repeated taps send only one request.
     */
    private var requesting = false

    init {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        val view = LayoutInflater.from(activity).inflate(R.layout.dialog_target_withdraw, null)
        setContentView(view)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        val configured = AppConfigLoader.currentConfig?.rta_money ?: 0f
        // Formatted with two decimals under Locale.US, so the separator is always a dot. An
        // rta_money of 5 gives "5.00"; a missing, zero or negative value gives "1.00".
        money = String.format(Locale.US, "%.2f", if (configured > 0f) configured else 1.0f)
        view.findViewById<TextView>(R.id.target_withdraw_money_tv)?.text = "${money}元"
        view.findViewById<View>(R.id.target_withdraw_btn)?.setOnClickListener { withdraw() }
        // Closing dismisses without withdrawing, which reaches onCancel through the dismiss
        // listener.
        view.findViewById<View>(R.id.target_withdraw_close)?.setOnClickListener { dismiss() }
        setOnDismissListener {
            if (!withdrawn) {
                onCancel()
            }
        }
    }

    private fun withdraw() {
        if (requesting) {
            return
        }
        requesting = true
        // Each tap that gets past the guard sends a new random UUID.
        NetworkClient().requestNewWithdraw("2", money, null, null, UUID.randomUUID().toString(), "rta",
            object : NetworkClient.ResponseCallback<WithdrawResult> {
                override fun onSuccess(data: WithdrawResult?, code: Int, msg: String?) {
                    requesting = false
                    // If the activity is gone, the response is dropped: withdrawn stays false and
                    // neither callback runs here.
                    if (activity.isFinishing || activity.isDestroyed) {
                        return
                    }
                    // Must be set before dismiss; otherwise the dismiss listener would also call
                    // onCancel.
                    withdrawn = true
                    dismiss()
                    // The server's money is used when present; otherwise the requested amount is
                    // passed on.
                    onSuccess(data?.money ?: money)
                }

                override fun onFailed(serverError: Boolean, errCode: Int, errMsg: String?) {
                    requesting = false
                    // The dialog stays open after a failure, so the user can tap again.
                    ToastHelper.showToast(if (errMsg.isNullOrEmpty()) "提现失败，请稍后重试" else errMsg)
                }
            })
    }

    companion object {
        @JvmStatic
        fun show(activity: Activity, onSuccess: (String) -> Unit, onCancel: () -> Unit) {
            if (activity.isFinishing || activity.isDestroyed) {
                onCancel()
                return
            }
            TargetWithdrawDialog(activity, onSuccess, onCancel).show()
        }
    }
}
