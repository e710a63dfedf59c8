/*
 * An adapter for a grid of daily sign-in reward cells. Each DailyGold supplies its own item type,
 * and that type selects one of two layouts. When attached to a GridLayoutManager, position 6 spans
 * two columns. convert styles each cell from its status string: expired or withdrawn cells are
 * grey, locked cells show a red label, and every other status is treated as today's claimable
 * reward. The corner badge appears only for days 1, 3 and 7.
 */
package com.garrilix.cddn.ui.adapter

import android.annotation.SuppressLint
import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.hjq.shape.view.ShapeTextView
import com.garrilix.common.bean.walk.SignInDataHomeBean
import com.garrilix.walk.R

import me.hgj.jetpackmvvm.ext.view.gone

class TwoNewerSignInAdapter :
    BaseMultiItemQuickAdapter<SignInDataHomeBean.DailyGold, BaseViewHolder>(null) {

    init {
        // These type keys must match the item type each bean reports, or the library cannot find a
        // layout for it.
        addItemType(0, R.layout.item_two_sign_in_0)
        addItemType(1, R.layout.item_two_sign_in_1)
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        val layoutManager = recyclerView.layoutManager
        if (layoutManager is GridLayoutManager) {
            // The seventh cell (index 6) takes two spans and every other cell takes one. This
            // applies only if the grid layout manager is set before the adapter is attached.
            layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    return when (position) {
                        6 -> 2
                        else -> 1
                    }
                }
            }
        }
    }

    @SuppressLint("SetTextI18n")
    override fun convert(holder: BaseViewHolder, item: SignInDataHomeBean.DailyGold) {
        val ivBg = holder.getView<ImageView>(R.id.iv_bg)
        val stvMaxCoin = holder.getView<ShapeTextView>(R.id.stv_max_money)
        val tvDay = holder.getView<TextView>(R.id.tv_day)
        val tvStatus = holder.getView<TextView>(R.id.tv_status)
        val ivGold = holder.getView<ImageView>(R.id.iv_golds)

        // For example, day 3 reads 第3天.
        tvDay.text = "第" + item.day + "天"

        // Both statuses share the grey style, and is_signed decides the label and icon: 0 means
        // expired, any other value means claimed.
        if (TextUtils.equals(item.status, "已过期") || TextUtils.equals(item.status, "已提现")) {
            //已过期或已提现
            stvMaxCoin.gone()
            ivBg.setBackgroundResource(R.drawable.bg_signin_out_date_took)
            tvDay.setTextColor(context.getColor(R.color.color_999999))
            tvStatus.setTextColor(tvStatus.context.getColor(R.color.color_818181))
            // Clears a white pill background left over from a recycled today cell. Each branch
            // resets every property another branch may have changed.
            tvStatus.setBackgroundResource(0)
            if (item.is_signed == 0) {
                tvStatus.text = "已过期"
                ivGold.setImageResource(R.mipmap.ic_signin_out_date)
            } else {
                tvStatus.text = "已领取"
                ivGold.setImageResource(R.mipmap.ic_signin_took)
            }
        } else if (TextUtils.equals(item.status, "待解锁")) {

            ivBg.setBackgroundResource(R.drawable.bg_signin_unlock)
            stvMaxCoin.text = item.jiaobiao
            // The badge appears only on days 1, 3 and 7; on other days it is hidden, even though
            // its text is still set.
            stvMaxCoin.visibility =
                if (item.day == 1 || item.day == 3 || item.day == 7) View.VISIBLE else View.GONE
            tvDay.setTextColor(Color.WHITE)
            tvStatus.setTextColor(tvStatus.context.getColor(R.color.color_FC302B))
            tvStatus.setBackgroundResource(0)
            tvStatus.text = "待解锁"
            ivGold.setImageResource(R.mipmap.ic_big_golds)
        } else {
            //当日 待提现
            stvMaxCoin.text = item.jiaobiao
            // This branch also catches a null or unknown status, which is shown as the claimable
            // today state.
            stvMaxCoin.visibility =
                if (item.day == 1 || item.day == 3 || item.day == 7) View.VISIBLE else View.GONE
            ivBg.setBackgroundResource(R.drawable.bg_signin_today)
            tvDay.setTextColor(Color.WHITE)

            tvStatus.text = "待提现"
            tvStatus.setTextColor(tvStatus.context.getColor(R.color.color_FD7234))
            // This is the only branch that sets a status background; the other branches clear it
            // to 0.
            tvStatus.setBackgroundResource(R.drawable.bg_shape_white_radius_8)
            ivGold.setImageResource(R.mipmap.ic_big_golds)
        }
    }
}
