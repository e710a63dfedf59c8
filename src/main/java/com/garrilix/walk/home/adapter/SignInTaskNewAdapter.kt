/*
 * Binds daily-gold sign-in entries into one of two row layouts. The base adapter picks the layout
 * from each item's type. convert looks up the same view ids whichever layout the holder uses, and
 * styles the row by comparing the entry's day with today. Earlier days are gray and marked expired
 * or claimed by is_signed, later days are locked, and the matching day is highlighted. In a
 * GridLayoutManager the entry at index 6 spans two columns.
 */
package com.garrilix.walk.home.adapter

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.core.view.isVisible
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.hjq.shape.view.ShapeTextView
import com.garrilix.common.bean.walk.SignInDataHomeBean
import com.garrilix.walk.R

import me.hgj.jetpackmvvm.ext.view.gone

class SignInTaskNewAdapter : BaseMultiItemQuickAdapter<SignInDataHomeBean.DailyGold, BaseViewHolder>(null) {

    /**
     * Item types 0 and 1 map to the two layouts; the type value comes from each item.
     */
    init {
        addItemType(0, R.layout.item_sign_in_task_new_0)
        addItemType(1, R.layout.item_sign_in_task_new_1)
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        val layoutManager = recyclerView.layoutManager
        if (layoutManager is GridLayoutManager) {
            layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                // Index 6 is the seventh entry, which spans two columns; all other entries take
                // one.
                override fun getSpanSize(position: Int): Int {
                    // 下标6占两格，其他占一格
                    return if (position == 6) 2 else 1
                }
            }
        }
    }

    override fun convert(holder: BaseViewHolder, item: SignInDataHomeBean.DailyGold) {
        val itemV = holder.getView<View>(R.id.itemLay)
        val day = holder.getView<TextView>(R.id.signDayTv)
        val signStatus = holder.getView<TextView>(R.id.signStatusTv)
        val signStatusIv = holder.getView<ImageView>(R.id.signStatusIv)
        val goldTipsTv = holder.getView<ShapeTextView>(R.id.goldTipsTv)
        // The day label is rebuilt on every bind from the prefix, the day number and the suffix.
        day.text = "第" + item.day + "天"

        // For example, with today = 4, days 1 to 3 take this branch, day 5 and later take the
        // locked branch, and day 4 takes the highlighted branch.
        if (item.day < item.today) {
            //过期了
            goldTipsTv.gone()
            itemV.setBackgroundResource(R.drawable.shape_bg_sign_task_item_none)
            day.setBackgroundResource(R.drawable.shape_bg_sign_task_item_text_none)
            day.setTextColor(Color.parseColor("#999999"))
            signStatus.setTextColor(Color.parseColor("#818181"))
            // Resource 0 clears the white status background that only the today branch sets.
            signStatus.setBackgroundResource(0)
            // A past entry with is_signed 0 counts as expired; any other value counts as claimed.
            if (item.is_signed == 0) {
                signStatus.text = "已过期"
                signStatusIv.setImageResource(R.mipmap.sign_in_dialog_icon_sign_cha)
            } else {
                signStatus.text = "已领取"
                signStatusIv.setImageResource(R.mipmap.sign_in_dialog_icon_sign_gou)
            }
        } else if (item.day > item.today) {
            //没到这一天，暂时锁定
            itemV.setBackgroundResource(R.drawable.shape_bg_sign_task_item_def)
            day.setBackgroundResource(R.drawable.shape_bg_sign_task_item_text_def)
            day.setTextColor(Color.parseColor("#99FFFFFF"))
            signStatus.setTextColor(Color.parseColor("#99F8511E"))
            signStatus.setBackgroundResource(0)
            signStatus.text = "待解锁"
            signStatusIv.setImageResource(R.mipmap.sign_in_dialog_icon_gold_mask)

            // A null or empty jiaobiao hides the tag. The text is still assigned, so a null value
            // also clears the previous tag text.
            val showJiaoBiao = !item.jiaobiao.isNullOrEmpty()
            goldTipsTv.isVisible = showJiaoBiao
            goldTipsTv.text = item.jiaobiao
            // The fill colour goes through the ShapeTextView drawable builder, and intoBackground
            // applies it to the view.
            goldTipsTv.shapeDrawableBuilder.setSolidColor(Color.parseColor("#FD776C")).intoBackground()
            goldTipsTv.setTextColor(Color.parseColor("#99FFFFFF"))
        } else {
            //就是「今天」
            itemV.setBackgroundResource(R.drawable.shape_bg_sign_task_item_select)
            // Clears the day-label background that the other two branches set.
            day.setBackgroundResource(0)
            day.setTextColor(Color.parseColor("#FFFFFF"))
            signStatus.setTextColor(Color.parseColor("#F8511E"))
            signStatus.setBackgroundResource(R.drawable.bg_shape_white_16)
            signStatus.text = "待提现"
            signStatusIv.setImageResource(R.mipmap.sign_in_dialog_icon_gold)

            val showJiaoBiao = !item.jiaobiao.isNullOrEmpty()
            goldTipsTv.isVisible = showJiaoBiao
            goldTipsTv.text = item.jiaobiao
            goldTipsTv.shapeDrawableBuilder.setSolidColor(Color.parseColor("#FF2B2B")).intoBackground()
            goldTipsTv.setTextColor(Color.parseColor("#FFFFFF"))
        }
    }
}
