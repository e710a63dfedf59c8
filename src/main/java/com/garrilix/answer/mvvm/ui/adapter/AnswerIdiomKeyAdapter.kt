/*
 * Each row shows its key's character; the row hides while isHide is set and shows the guide tip
 * while showGuide is set. The click hook runs before the library's own item click, so the one-time
 * guide is cleared first.
 */
package com.garrilix.answer.mvvm.ui.adapter

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garrilix.answer.R
import com.garrilix.common.bean.ccy.AnswerKeyBean
import unnamed.SpHelper

/**
 * The answer keys under the board. A key put into a cell is hidden until it is taken back; the
 * key the first-play guide points at is marked, and tapping it ends the guide for good
 * ("KEY_ANSWER_GUIDE_2") and tells [onGuideDone].
 */
class AnswerIdiomKeyAdapter(private val onGuideDone: () -> Unit) :
    BaseQuickAdapter<AnswerKeyBean, BaseViewHolder>(R.layout.model_item_answer_idiom_key) {

    override fun convert(holder: BaseViewHolder, item: AnswerKeyBean) {
        holder.setText(R.id.idiomKeyTv, item.answer_str)
        // INVISIBLE rather than GONE keeps the key's slot, so the other keys do not shift when one
        // is used.
        holder.itemView.visibility = if (item.isHide) View.INVISIBLE else View.VISIBLE
        holder.setVisible(R.id.tipsTv, item.showGuide)
    }

    override fun setOnItemClick(v: View, position: Int) {
        val item = data.getOrNull(position)
        // getOrNull means a position outside the list skips the guide step and goes straight to
        // the normal click.
        if (item != null && item.showGuide) {
            item.showGuide = false
            SpHelper.putBoolean("KEY_ANSWER_GUIDE_2", true)
            notifyItemChanged(position)
            onGuideDone()
        }
        // The normal item click runs on every tap, guided or not, so the guided key is still used
        // like any other key.
        super.setOnItemClick(v, position)
    }
}
