/*
 * The shared simple layout is used with fixed texts. The submit button offers the double video and
 * the cancel button keeps the prize; both close the dialog before calling back.
 */
package com.garrilix.answer.mvvm.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.widget.TextView
import com.garrilix.answer.R
import com.garrilix.answer.mvvm.ui.dialog.base.BaseCenterPopupView

/**
 * Asked when the player takes a wheel prize that could still be doubled: [onLeave] keeps the prize
 * as it is, [onDouble] goes on to the double video. Each runs after the dialog closes.
 */
@SuppressLint("ViewConstructor")
class AnswerLotteryRetainDialog(
    activity: Activity,
    private val onLeave: () -> Unit,
    private val onDouble: () -> Unit
) : BaseCenterPopupView(activity) {

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_answer_simple
    }

    override fun initView() {
        super.initView()
        // Title and description reuse the double-prize texts that AnswerLotteryPdRetainDialog
        // shows for type 0, so the two dialogs read the same.
        findViewById<TextView>(R.id.titleTv)?.setText(R.string.answer_retain_double_title)
        findViewById<TextView>(R.id.desTv)?.setText(R.string.answer_retain_double_des)
        findViewById<TextView>(R.id.submitTv)?.apply {
            setText(R.string.answer_lottery_double_video)
            setOnClickListener {
                // Dismiss comes first, then onDouble, so the video is started with this dialog
                // already closing.
                dismiss()
                onDouble()
            }
        }
        findViewById<TextView>(R.id.cancelBtnTv)?.apply {
            setText(R.string.answer_retain_double_leave)
            setOnClickListener {
                dismiss()
                onLeave()
            }
        }
    }
}
