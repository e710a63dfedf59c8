/*
 * A platform Dialog confirming a finished withdraw, built entirely in its constructor from a
 * data-bound layout. It can only be created through show. That method refuses a finishing or
 * destroyed activity and calls onClose at once, so callers always get the close callback. Both
 * bound buttons only dismiss, and the dismiss listener, guarded by closed, runs onClose at most
 * once per dialog.
 */
package com.garrilix.walk.dialog

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.Window
import com.garrilix.walk.R
import com.garrilix.walk.databinding.DialogNewWithdrawSuccessBinding

/**
 * "提现成功" dialog: the amount that reached the account and two buttons, both closing it; the
 * close callback runs once, however the dialog goes.
 *
 * @param scene where the withdraw came from (4: the RTA / target withdraw of the home page)
 * @param payType 1 WeChat, 2 Alipay, anything else a plain account
 */
class NewWithdrawSuccessDialog private constructor(
    private val activity: Activity,
    private val money: String?,
    private val scene: Int,
    private val payType: Int,
    private val onClose: (() -> Unit)?
) : Dialog(activity) {

    interface WithdrawSuccessListener {
        fun onFirstClick()
        fun onSecondClick()
    }

    /**
     * Set on the first dismiss, so a later dismiss callback never runs onClose again.
     */
    private var closed = false

    init {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        val binding = DialogNewWithdrawSuccessBinding.inflate(LayoutInflater.from(activity))
        setContentView(binding.root)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Back and outside touches cannot close it, so only the buttons or a dismiss from code do.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        binding.tvWayName.setText(
            when (payType) {
                1 -> R.string.walk_withdraw_way_wx
                2 -> R.string.walk_withdraw_way_ali
                else -> R.string.walk_withdraw_way_account
            }
        )
        // Null or empty money leaves the amount blank rather than showing a bare 元; "12.5" shows
        // as "12.5元".
        binding.tvMoney.text = if (money.isNullOrEmpty()) "" else "${money}元"
        binding.tvMoneyTip.setText(R.string.walk_withdraw_success_title)
        // This listener goes to the binding's dialog variable. Both of its methods only dismiss,
        // so the outcome is the same whichever button the layout wires to which.
        binding.setDialog(object : WithdrawSuccessListener {
            override fun onFirstClick() {
                dismiss()
            }

            override fun onSecondClick() {
                dismiss()
            }
        })
        // Applies the pending variable now, before the dialog is shown.
        binding.executePendingBindings()
        setOnDismissListener {
            if (!closed) {
                closed = true
                onClose?.invoke()
            }
        }
    }

    fun getScene(): Int = scene

    companion object {
        @JvmStatic
        fun show(activity: Activity, money: String?, scene: Int, payType: Int, onClose: (() -> Unit)?): NewWithdrawSuccessDialog? {
            if (activity.isFinishing || activity.isDestroyed) {
                onClose?.invoke()
                return null
            }
            // The returned dialog lets a caller close it early; a null return means onClose has
            // already run.
            val dialog = NewWithdrawSuccessDialog(activity, money, scene, payType, onClose)
            dialog.show()
            return dialog
        }
    }
}
