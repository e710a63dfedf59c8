/*
 * Both cases share one simple layout. The type picks the title, description and two button labels,
 * and each button dismisses before calling its callback.
 */
package com.garrilix.answer.mvvm.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.widget.TextView
import com.garrilix.answer.R
import com.garrilix.answer.mvvm.ui.dialog.base.BaseCenterPopupView

/**
 * Asks the player to stay: [type] 1 while a timed sprint of the challenge runs (leaving ends the
 * sprint), 0 on the prize wheel before giving up a doubled prize. [onLeave] or [onStay] runs after
 * the dialog closes.
 */
@SuppressLint("ViewConstructor")
class AnswerLotteryPdRetainDialog(
    activity: Activity,
    private val type: Int,
    private val onLeave: () -> Unit,
    private val onStay: () -> Unit
) : BaseCenterPopupView(activity) {

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_answer_simple
    }

    override fun initView() {
        super.initView()
        // Only type 1 selects the sprint texts; 0 or any other value gets the double-prize texts.
        val sprint = type == 1
        findViewById<TextView>(R.id.titleTv)?.setText(
            if (sprint) R.string.answer_retain_sprint_title else R.string.answer_retain_double_title
        )
        findViewById<TextView>(R.id.desTv)?.setText(
            if (sprint) R.string.answer_retain_sprint_des else R.string.answer_retain_double_des
        )
        findViewById<TextView>(R.id.submitTv)?.apply {
            setText(if (sprint) R.string.answer_retain_sprint_stay else R.string.answer_retain_double_stay)
            setOnClickListener {
                // The submit button is the stay choice and the cancel button below is the leave
                // choice; each dismisses before calling back.
                dismiss()
                onStay()
            }
        }
        findViewById<TextView>(R.id.cancelBtnTv)?.apply {
            setText(if (sprint) R.string.answer_retain_sprint_leave else R.string.answer_retain_double_leave)
            setOnClickListener {
                dismiss()
                onLeave()
            }
        }
    }
}
