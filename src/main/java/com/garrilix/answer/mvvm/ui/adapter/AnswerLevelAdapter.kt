/*
 * Each row shows a label built from gkNum, red for the current level (gkStatus 2) and brown
 * otherwise. The money line appears only when withdraMsg has text.
 */
package com.garrilix.answer.mvvm.ui.adapter

import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garrilix.answer.R
import com.garrilix.common.bean.ccy.QuestionIdiomBean

/**
 * The row of levels above the board: each level's number and, for a withdraw level, the money it
 * unlocks. The level being played (gkStatus 2) is marked.
 */
class AnswerLevelAdapter :
    BaseQuickAdapter<QuestionIdiomBean.CgInfo.GkBean, BaseViewHolder>(R.layout.item_answer_level) {

    override fun convert(holder: BaseViewHolder, item: QuestionIdiomBean.CgInfo.GkBean) {
        val current = item.gkStatus == 2
        holder.getView<TextView>(R.id.levelTv).apply {
            text = "第${item.gkNum}关"
            setTextColor(ContextCompat.getColor(context, if (current) R.color.color_ff2b2b else R.color.color_896433))
        }
        // A null withdraMsg becomes empty text and isNullOrEmpty removes the line, so ordinary
        // levels take no space for it. For example, gkNum 5 with no message shows only "第5关".
        holder.setText(R.id.txMoneyTv, item.withdraMsg ?: "")
        holder.setGone(R.id.txMoneyTv, item.withdraMsg.isNullOrEmpty())
    }
}
