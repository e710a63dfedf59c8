/*
 * Binds each daily-gold sign-in entry to an item_newer_sign_in row through data binding. Each row
 * takes one of three looks: red for today's unsigned entry, gray for an entry whose status is one
 * of two compared values, and blue for everything else. Each branch sets the background, day
 * label, money text and the visibility of every optional view. It has to, because a recycled
 * holder still carries the look of its previous entry. When the list uses a GridLayoutManager, the
 * entry at index 6 spans two columns.
 */
package com.garrilix.walk.home.adapter

import android.annotation.SuppressLint
import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.garrilix.common.bean.walk.SignInDataHomeBean
import com.garrilix.walk.R
import com.garrilix.walk.databinding.ItemNewerSignInBinding

import me.hgj.jetpackmvvm.ext.view.gone
import me.hgj.jetpackmvvm.ext.view.visible

class NewerSignInAdapter :
    BaseQuickAdapter<SignInDataHomeBean.DailyGold, BaseDataBindingHolder<ItemNewerSignInBinding>>(R.layout.item_newer_sign_in) {

    /**
     * The span lookup is installed only for a grid; any other layout manager is left as it is.
     */
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        val layoutManager = recyclerView.layoutManager
        if (layoutManager is GridLayoutManager) {
            layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                // Index 6 is the seventh entry, which takes two columns; every other entry takes
                // one.
                override fun getSpanSize(position: Int): Int {
                    // 下标6占两格，其他占一格
                    return if (position == 6) 2 else 1
                }
            }
        }
    }

    @SuppressLint("SetTextI18n")
    override fun convert(
        holder: BaseDataBindingHolder<ItemNewerSignInBinding>,
        item: SignInDataHomeBean.DailyGold
    ) {
        // If the holder has no binding, dataBinding is null and nothing is bound.
        holder.dataBinding?.apply {
            //当天，未签到
            if (item.is_today && item.is_signed == 0) {
                container.setBackgroundResource(R.drawable.bg_signin_red)
                tvDay.text = "可领取"
                tvDay.setTextColor(Color.WHITE)

                // A missing max_money shows as "0". The span covers the whole string, so a value
                // such as "1.5" is drawn at 34dp even though textSize is set to 20 below.
                val moneyStr: String = item.max_money ?: "0"
                val spanStr = SpannableString(moneyStr)
                spanStr.setSpan(
                    AbsoluteSizeSpan(34, true),
                    0,
                    spanStr.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                tvMoney.apply {
                    textSize = 20f
                    text = spanStr
                    setTextColor(context.getColor(R.color.color_FC4D1E))
                    visible()
                }
                ivOutDate.gone()
                tvSubscript.apply {
                    // 获取颜色值
                    setTextColor(context.getColor(R.color.color_FC4D1E))
                    visible()
                }
                tvSuperscript.apply {
                    setTextColor(context.getColor(R.color.color_88FC4D1E))
                    visible()
                }
            } else if (TextUtils.equals(item.status, "已失效") || TextUtils.equals(
                    item.status,
                    "已领取"
                )
            ) {
                container.setBackgroundResource(R.drawable.bg_signin_gray)
                tvDay.apply {
                    text = "第${item.day}天"
                    setTextColor(context.getColor(R.color.color_999999))
                }
                // Only the first compared status gets the out-of-date icon; the other gets the
                // taken picture.
                val res =
                    if (TextUtils.equals(item.status, "已失效")) R.mipmap.icon_out_of_date else R.mipmap.pic_signin_took
                ivOutDate.apply {
                    setBackgroundResource(res)
                    visible()
                }
                // These views are hidden here because a recycled red or blue row may still show
                // them.
                tvMoney.gone()
                tvSubscript.gone()
                tvSuperscript.gone()
            } else {
                //未失效且未领取
                container.setBackgroundResource(R.drawable.bg_signin_blue)
                tvDay.apply {
                    text = "第${item.day}天"
                    setTextColor(Color.WHITE)
                }

                // This is the same money formatting as the red branch, but coloured blue further
                // down.
                val moneyStr: String = item.max_money ?: "0"
                val spanStr = SpannableString(moneyStr)
                spanStr.setSpan(
                    AbsoluteSizeSpan(34, true),
                    0,
                    spanStr.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                tvMoney.apply {
                    text = spanStr
                    textSize = 20f
                    setTextColor(context.getColor(R.color.color_5AAEF6))
                    visible()
                }

                tvSubscript.apply {
                    // 获取颜色值
                    setTextColor(context.getColor(R.color.color_5AAEF6))
                    visible()
                }
                tvSuperscript.apply {
                    setTextColor(context.getColor(R.color.color_96CFFF))
                    visible()
                }

                // The icon is hidden so that one left over from a recycled gray row does not
                // linger.
                ivOutDate.gone()
            }
            // Applies the pending binding changes now, inside this bind pass, instead of at the
            // next frame.
            executePendingBindings()
        }
    }
}
