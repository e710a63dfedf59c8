/*
 * The shared simple layout shows the given title, a description template chosen by payout account
 * with the money inserted, and a single OK button that dismisses. onClose hangs on dismissal, so
 * it runs on every way out.
 */
package com.garrilix.answer.mvvm.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.view.View
import android.widget.TextView
import com.garrilix.answer.mvvm.ui.dialog.base.BaseCenterPopupView
import com.garrilix.answer.R

/**
 * A task's withdraw has arrived: [title] and the amount ([money], e.g. "+0.30"), paid to WeChat
 * for [scene] 1 (or [type] "1") and to Alipay otherwise. [onClose] runs once the dialog is gone.
 * [verifyMode] is the verify mode the withdraw went through.
 */
@SuppressLint("ViewConstructor")
class TaskWithdrawSuccessDialog(
    activity: Activity,
    private val title: String,
    private val money: String,
    private val type: String = "",
    private val scene: Int = 0,
    val verifyMode: Int = 0,
    private val onClose: (() -> Unit)? = null
) : BaseCenterPopupView(activity) {

    /** Clicks of the dialog's data-bound layout. */
    interface TaskWithdrawSuccessDialogListener {
        fun onCloseClick()
        fun onActionClick()
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_answer_simple
    }

    override fun initView() {
        super.initView()
        findViewById<TextView>(R.id.titleTv)?.text = title
        // Either condition alone picks WeChat: scene 1 with the default empty type, or type "1"
        // with the default scene 0. Scene 2 with type "2" picks Alipay.
        val toWechat = scene == 1 || type == "1"
        findViewById<TextView>(R.id.desTv)?.text = context.getString(
            if (toWechat) R.string.home_task_withdraw_wx else R.string.home_task_withdraw_ali, money
        )
        findViewById<TextView>(R.id.submitTv)?.apply {
            setText(R.string.home_ok)
            setOnClickListener { dismiss() }
        }
        // With cancel hidden, OK is the only button.
        findViewById<TextView>(R.id.cancelBtnTv)?.visibility = View.GONE
    }

    override fun onDismiss() {
        super.onDismiss()
        // When onClose is null, dismissal runs no callback.
        onClose?.invoke()
    }
}
