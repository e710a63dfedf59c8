/*
 * Texts are built from the constructor values into the shared simple layout, with the account name
 * chosen first and fed into the description. Continue dismisses and then calls back; close only
 * dismisses.
 */
package com.garrilix.answer.mvvm.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.view.View
import android.widget.TextView
import com.garrilix.answer.R
import com.garrilix.answer.mvvm.ui.dialog.base.BaseCenterPopupView

/**
 * The withdrawal was applied for: shows the amount [income], the server's [title] and [desc] and
 * the account it goes to ([withdrawType] 1 WeChat, else Alipay). The button ([onContinue]) closes
 * the dialog and sends the user back to answering.
 */
@SuppressLint("ViewConstructor")
class WithdrawAccountDialog(
    activity: Activity,
    private val income: String,
    private val title: String,
    private val desc: String,
    private val withdrawType: Int,
    private val onContinue: () -> Unit
) : BaseCenterPopupView(activity) {

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_answer_simple
    }

    override fun initView() {
        super.initView()
        // Any withdrawType other than 1, including 0 or 2, names Alipay.
        val way = context.getString(if (withdrawType == 1) R.string.answer_select_way_wechat else R.string.answer_select_way_alipay)
        // An empty server title falls back to the account template filled with the income.
        findViewById<TextView>(R.id.titleTv)?.text =
            if (title.isNotEmpty()) title else context.getString(R.string.wallet_account_title, income)
        // The whole if-expression is the right operand of +, so an empty desc appends nothing and
        // a non-empty one follows after a line break.
        findViewById<TextView>(R.id.desTv)?.text = context.getString(R.string.wallet_account_desc, income, way) +
            if (desc.isNotEmpty()) "\n$desc" else ""
        findViewById<TextView>(R.id.submitTv)?.apply {
            setText(R.string.answer_continue)
            setOnClickListener {
                dismiss()
                onContinue()
            }
        }
        findViewById<TextView>(R.id.cancelBtnTv)?.apply {
            visibility = View.VISIBLE
            setText(R.string.walk_close)
            // Close does not call onContinue.
            setOnClickListener { dismiss() }
        }
    }
}
