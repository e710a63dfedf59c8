/*
 * Binds one grid bean to each cell of the idiom board layout, deciding the cell's visibility,
 * text, text color, background, alpha and animation view from the bean's flags.
 */
package com.garrilix.answer.mvvm.ui.adapter

import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garrilix.answer.R
import com.garrilix.common.bean.ccy.IdiomCharsBean

/**
 * The 9x9 idiom board: one cell per grid. Cells outside every idiom (id -1) stay empty; a blank
 * cell shows the character the player put in, red while it is not the right one; the selected
 * blank, finished cells and the other cells each have their own background. A disabled board
 * (no lives) is dimmed.
 */
class AnswerIdiomAdapter : BaseQuickAdapter<IdiomCharsBean.GridsBean, BaseViewHolder>(R.layout.model_item_answer_idiom) {

    override fun convert(holder: BaseViewHolder, item: IdiomCharsBean.GridsBean) {
        // A cell with id -1, or a non-blank cell with an empty character, is off the board.
        // INVISIBLE rather than GONE keeps the cell's place in the grid, so the other cells do not
        // shift.
        val onBoard = item.id >= 0 && (item.isSpace || !item.idiom.isNullOrEmpty())
        holder.itemView.visibility = if (onBoard) View.VISIBLE else View.INVISIBLE
        if (!onBoard) {
            return
        }
        val text = item.idiom ?: ""
        val idiomTv = holder.getView<TextView>(R.id.idiomTv)
        idiomTv.text = text
        // An empty blank is not wrong; only a blank holding a character other than rightKey turns
        // red.
        val wrong = item.isSpace && text.isNotEmpty() && text != item.rightKey
        idiomTv.setTextColor(
            ContextCompat.getColor(context, if (wrong) R.color.color_ff2b2b else R.color.color_482e0c)
        )
        holder.setImageResource(
            R.id.itemView,
            when {
                // Order matters: a complete cell shows the right-answer background even when it is
                // also selected.
                item.isComplete -> R.mipmap.icon_answer_idiom_right
                item.isSpace && item.isSelect -> R.mipmap.icon_answer_idiom_confirmed
                else -> R.mipmap.icon_answer_idiom_default
            }
        )
        holder.itemView.alpha = if (item.disIdiom) 0.5f else 1f
        holder.setVisible(R.id.animIv, item.isShowAnim)
    }
}
