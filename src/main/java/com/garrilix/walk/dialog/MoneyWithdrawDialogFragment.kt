/*
 * Shows the withdrawable balance in the simple home dialog and routes its two buttons to an
 * OnWithdrawClickListener. Callers set the listener, then call showWithdraw, which stores the info
 * that bindViews reads later. The confirm hook ends in onWithdrawAll. The cancel button,
 * relabelled as the daily-records entry, dismisses the dialog and then calls onDetail.
 */
package com.garrilix.walk.dialog

import androidx.fragment.app.FragmentManager
import com.garrilix.common.bean.walk.HomeWithdrawMoneyInfo
import com.garrilix.common.utils.MoneyFormatUtils
import com.garrilix.walk.R

/**
 * The home balance: the cash that can be withdrawn, "全部提现" and "每日明细" (the daily records).
 */
class MoneyWithdrawDialogFragment : HomeSimpleDialogFragment() {

    interface OnWithdrawClickListener {
        fun onDetail()
        fun onWithdrawAll()
    }

    private var info: HomeWithdrawMoneyInfo? = null
    private var listener: OnWithdrawClickListener? = null

    fun setListener(listener: OnWithdrawClickListener?) {
        this.listener = listener
    }

    fun showWithdraw(manager: FragmentManager, info: HomeWithdrawMoneyInfo?) {
        this.info = info
        showSafely(manager, "MoneyWithdrawDialog")
    }

    override fun bindViews() {
        titleView.setText(R.string.home_money_withdraw_title)
        // A null info or a null money formats 0.0 instead, so the amount line is never left
        // without a number.
        showMoney(MoneyFormatUtils.format(info?.getMoney() ?: 0.0) + "元")
        contentView.setText(R.string.home_money_withdraw_content)
        confirmView.setText(R.string.home_money_withdraw_all)
        showCancel(getString(R.string.home_money_withdraw_detail))
        // Setting a click listener replaces any earlier one on the cancel button, so this click
        // only dismisses and then calls onDetail.
        cancelView.setOnClickListener {
            dismissAllowingStateLoss()
            listener?.onDetail()
        }
    }

    override fun onConfirm() {
        listener?.onWithdrawAll()
    }

    companion object {
        @JvmStatic
        fun newInstance(): MoneyWithdrawDialogFragment = MoneyWithdrawDialogFragment()
    }
}
