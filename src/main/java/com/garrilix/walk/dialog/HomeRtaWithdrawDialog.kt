/*
 * A plain Dialog that withdraws a configured amount. The constructor fixes the amount, builds the
 * shared home layout and routes both buttons through clickHandler. withdraw allows one request at
 * a time, and both of its outcomes go through finish. The finished flag ties finish to the dismiss
 * listener, so a dialog never calls both onResult and onCancel.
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
 * The "支付宝领现金" header task: the configured amount (rta_money, 1 元 when none) withdrawn to
 * Alipay. The primary button withdraws and passes the amount to onResult ("" when it failed);
 * closing calls onCancel. [isLast] marks the last try of the day.
 */
class HomeRtaWithdrawDialog private constructor(
    private val activity: Activity,
    isLast: Boolean,
    private val onResult: (String) -> Unit,
    private val onCancel: () -> Unit
) : Dialog(activity) {

    /** Clicks of the dialog's data-bound layout: primary withdraws, secondary closes. */
    interface HomeWithdrawClickHandler {
        fun onPrimaryClick()
        fun onSecondaryClick()
    }

    private val money: String
    private var requesting = false
    /**
     * Set by whichever of finish and the dismiss listener comes first, so the other one does
     * nothing.
     */
    private var finished = false

    private val clickHandler = object : HomeWithdrawClickHandler {
        override fun onPrimaryClick() = withdraw()

        override fun onSecondaryClick() = dismiss()
    }

    init {
        // Must come before setContentView, since Android refuses window features once content is
        // set.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        val view = LayoutInflater.from(activity).inflate(R.layout.dialog_home_common, null)
        setContentView(view)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        setCancelable(false)
        // No config, or no rta_money, counts as 0.
        val configured = AppConfigLoader.currentConfig?.rta_money ?: 0f
        // For example, 0.3 gives "0.30", and 0 or a negative value gives "1.00"; Locale.US keeps
        // the decimal point a dot.
        money = String.format(Locale.US, "%.2f", if (configured > 0f) configured else 1.0f)
        view.findViewById<TextView>(R.id.tv_title)!!.setText(R.string.home_rta_title)
        view.findViewById<TextView>(R.id.tv_money)!!.apply {
            text = "${money}元"
            visibility = View.VISIBLE
        }
        view.findViewById<TextView>(R.id.tv_content)!!.setText(if (isLast) R.string.home_rta_last else R.string.home_rta_content)
        view.findViewById<TextView>(R.id.tv_confirm)!!.apply {
            setText(R.string.walk_target_withdraw_btn)
            setOnClickListener { clickHandler.onPrimaryClick() }
        }
        view.findViewById<View>(R.id.iv_close)!!.setOnClickListener { clickHandler.onSecondaryClick() }
        setOnDismissListener {
            // A close while a request is in flight reports onCancel here, and the later answer is
            // dropped in finish.
            if (!finished) {
                finished = true
                onCancel()
            }
        }
    }

    private fun withdraw() {
        // Ignores repeat taps until the current request answers.
        if (requesting) {
            return
        }
        requesting = true
        // A new random UUID string is sent with each request.
        NetworkClient().requestNewWithdraw("2", money, null, null, UUID.randomUUID().toString(), "rta",
            object : NetworkClient.ResponseCallback<WithdrawResult> {
                override fun onSuccess(data: WithdrawResult?, code: Int, msg: String?) {
                    requesting = false
                    // Passes the server's amount, or the local one when the result or its money is
                    // null.
                    finish(data?.money ?: money)
                }

                override fun onFailed(serverError: Boolean, errCode: Int, errMsg: String?) {
                    requesting = false
                    ToastHelper.showToast(if (errMsg.isNullOrEmpty()) "提现失败，请稍后重试" else errMsg)
                    finish("")
                }
            })
    }

    private fun finish(result: String) {
        // If the activity is finishing or destroyed, neither the dismiss nor onResult happens
        // here.
        if (activity.isFinishing || activity.isDestroyed || finished) {
            return
        }
        // Set before dismiss so that the dismiss listener does not also call onCancel.
        finished = true
        dismiss()
        onResult(result)
    }

    companion object {
        @JvmStatic
        fun show(activity: Activity, isLast: Boolean, onResult: (String) -> Unit, onCancel: () -> Unit) {
            // No dialog is built for a finishing or destroyed activity; onCancel runs at once
            // instead.
            if (activity.isFinishing || activity.isDestroyed) {
                onCancel()
                return
            }
            HomeRtaWithdrawDialog(activity, isLast, onResult, onCancel).show()
        }
    }
}
