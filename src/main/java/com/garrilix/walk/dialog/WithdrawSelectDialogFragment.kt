/*
 * Lets the user pick the account for a full withdraw on the simple home dialog and reports it
 * through onSelect as TX_TYPE_WX or TX_TYPE_ALI. showSelect stores the balance info before
 * showing. The confirm hook gives WeChat. The cancel button, relabelled for Alipay, dismisses and
 * gives Alipay.
 */
package com.garrilix.walk.dialog

import androidx.fragment.app.FragmentManager
import com.garrilix.common.bean.walk.HomeWithdrawMoneyInfo
import com.garrilix.common.utils.MoneyFormatUtils
import com.garrilix.walk.R

/**
 * Picks the account a "全部提现" goes to: WeChat (txType 0) or Alipay (txType 1).
 */
class WithdrawSelectDialogFragment : HomeSimpleDialogFragment() {

    private var info: HomeWithdrawMoneyInfo? = null
    private var onSelect: ((Int) -> Unit)? = null

    fun setOnSelect(onSelect: ((Int) -> Unit)?) {
        this.onSelect = onSelect
    }

    fun showSelect(manager: FragmentManager, info: HomeWithdrawMoneyInfo?) {
        this.info = info
        showSafely(manager, "WithdrawSelectDialog")
    }

    override fun bindViews() {
        titleView.setText(R.string.home_withdraw_select_title)
        // With no info, the amount is not shown at all; the balance dialog instead falls back to
        // 0.
        info?.let { showMoney(MoneyFormatUtils.format(it.getMoney()) + "元") }
        contentView.setText(R.string.home_withdraw_select_content)
        confirmView.setText(R.string.home_withdraw_wx)
        showCancel(getString(R.string.home_withdraw_ali))
        // Setting a click listener replaces any earlier one, so this click dismisses before
        // reporting Alipay.
        cancelView.setOnClickListener {
            dismissAllowingStateLoss()
            onSelect?.invoke(TX_TYPE_ALI)
        }
    }

    override fun onConfirm() {
        onSelect?.invoke(TX_TYPE_WX)
    }

    companion object {
        const val TX_TYPE_WX = 0
        const val TX_TYPE_ALI = 1

        @JvmStatic
        fun newInstance(): WithdrawSelectDialogFragment = WithdrawSelectDialogFragment()
    }
}
