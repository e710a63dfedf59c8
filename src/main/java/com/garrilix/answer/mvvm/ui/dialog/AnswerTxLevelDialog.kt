/*
 * The shared simple layout is filled from one level bean: the title from gkNum and withdraMsg, the
 * description from currentGk, and a single continue button that only dismisses. The callback is
 * tied to dismissal, not to the button.
 */
package com.garrilix.answer.mvvm.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.view.View
import android.widget.TextView
import com.garrilix.answer.R
import com.garrilix.answer.mvvm.ui.dialog.base.BaseCenterPopupView
import com.garrilix.common.bean.ccy.QuestionIdiomBean

/**
 * The withdraw level ahead: the level that pays ([QuestionIdiomBean.CgInfo.GkBean.gkNum] and its
 * money) and the level being played. [onClosed] runs once the dialog is gone.
 */
@SuppressLint("ViewConstructor")
class AnswerTxLevelDialog(
    activity: Activity,
    private val gk: QuestionIdiomBean.CgInfo.GkBean,
    private val onClosed: () -> Unit
) : BaseCenterPopupView(activity) {

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_answer_simple
    }

    override fun initView() {
        super.initView()
        // A null withdraMsg fills the template with empty text.
        findViewById<TextView>(R.id.titleTv)?.text =
            context.getString(R.string.answer_tx_level_title, gk.gkNum, gk.withdraMsg ?: "")
        findViewById<TextView>(R.id.desTv)?.text =
            context.getString(R.string.answer_tx_level_des, gk.currentGk)
        findViewById<TextView>(R.id.submitTv)?.apply {
            setText(R.string.answer_continue)
            setOnClickListener { dismiss() }
        }
        // With cancel hidden, continue is the only button.
        findViewById<TextView>(R.id.cancelBtnTv)?.visibility = View.GONE
    }

    /**
     * onClosed runs after the base dismissal work, on every path out of the dialog.
     */
    override fun onDismiss() {
        super.onDismiss()
        onClosed()
    }
}
