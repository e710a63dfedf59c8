/*
 * The dialog fills its description from the prize slot and wires three buttons. All three go
 * through close, so each callback runs after the dismiss request. The double button's visibility
 * depends on is_double alone.
 */
package com.garrilix.answer.mvvm.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.view.View
import android.widget.TextView
import com.garrilix.answer.R
import com.garrilix.answer.mvvm.ui.dialog.base.BaseCenterPopupView
import com.garrilix.common.bean.ccy.AnswerLotteryResultBean

/**
 * The prize of a wheel draw: energy for slots 4, 6 and 8, the prize's name otherwise. [onTake]
 * runs on "开心收下", [onClose] on close, [onVideo] on the double-by-video button, which shows
 * only while the prize can still be doubled. Each runs after the dialog closes.
 */
@SuppressLint("ViewConstructor")
class AnswerLotteryGoldDialog(
    activity: Activity,
    private val bean: AnswerLotteryResultBean,
    private val onTake: () -> Unit,
    private val onClose: () -> Unit,
    private val onVideo: () -> Unit
) : BaseCenterPopupView(activity) {

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_answer_lottery_gold
    }

    override fun initView() {
        super.initView()
        // jp_pos 4, 6 or 8 shows the energy amount through a template; any other slot shows jp_str
        // as received.
        val energyPrize = bean.jp_pos == 4 || bean.jp_pos == 6 || bean.jp_pos == 8
        findViewById<TextView>(R.id.desTv)?.text =
            if (energyPrize) context.getString(R.string.answer_lottery_energy, bean.energy) else bean.jp_str
        findViewById<TextView>(R.id.toTxIv)?.apply {
            // is_double 1 shows the video button; any other value hides it, leaving only take and
            // close.
            visibility = if (bean.is_double == 1) View.VISIBLE else View.GONE
            setOnClickListener { close(onVideo) }
        }
        findViewById<TextView>(R.id.submitTv)?.setOnClickListener { close(onTake) }
        findViewById<TextView>(R.id.closeIv)?.setOnClickListener { close(onClose) }
    }

    /**
     * dismiss is requested before the action, so the action runs with this dialog already closing.
     */
    private fun close(action: () -> Unit) {
        dismiss()
        action()
    }
}
