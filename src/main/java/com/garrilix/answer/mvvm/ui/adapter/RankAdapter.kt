/*
 * Rows are bound from the item list plus the adapter's type, which picks the value column.
 * Changing the type redraws every row, so the whole list switches columns together.
 */
package com.garrilix.answer.mvvm.ui.adapter

import android.annotation.SuppressLint
import android.text.Html
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garrilix.answer.R
import com.garrilix.common.bean.qcjb.RankBean

/**
 * The rank dialog's list below the top three, so its first row is rank 4. Type 0 shows each
 * player's level, type 1 the gold amount.
 */
class RankAdapter :
    BaseQuickAdapter<RankBean.Result.RankItemBean, BaseViewHolder>(R.layout.item_rank) {

    /**
     * 0 selects the level column; any other value selects the gold column.
     */
    private var type = 0

    @SuppressLint("NotifyDataSetChanged")
    fun setType(type: Int) {
        this.type = type
        notifyDataSetChanged()
    }

    /**
     * Replaces the whole list, passing it to setList as given, null included.
     */
    fun setItems(items: List<RankBean.Result.RankItemBean>?) {
        setList(items)
    }

    override fun convert(holder: BaseViewHolder, item: RankBean.Result.RankItemBean) {
        // The row number is the item's index plus 4: index 0 shows 4 and index 9 shows 13.
        holder.setText(R.id.tv_rank_num, (getItemPosition(item) + 4).toString())
        holder.setText(R.id.tv_rank_user, item.uname ?: "")
        holder.setText(R.id.tv_rank_value, if (type == 0) {
            item.guan ?: ""
        } else {
            // The amount is wrapped in HTML so only the amount with 元 is drawn red. A null gold
            // leaves just "元" in red.
            Html.fromHtml("已获<font color='#F0393A'>${item.gold ?: ""}元</font>")
        })
    }
}
