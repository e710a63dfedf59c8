/*
 * Shows the result of claiming a zero-threshold red packet and reports the close to the home page
 * over EventBus. Before showing, the caller sets the bean, position and source with setData, plus
 * an optional withdraw action. Both buttons end in finish, which posts a home refresh for the
 * position and a GoldCloseEvent saying whether the user chose to withdraw.
 */
package com.garrilix.walk.dialog

import com.garrilix.common.bean.GoldBean
import com.garrilix.common.bean.walk.GoldCloseEvent
import com.garrilix.common.bean.walk.RefreshHomeEvent
import com.garrilix.common.utils.MoneyFormatUtils
import com.garrilix.walk.R
import org.greenrobot.eventbus.EventBus

/**
 * Result of a zero-threshold red packet: the cash it added and the balance; "去提现" runs the
 * withdraw callback. Closing tells the home page ([GoldCloseEvent] of the source, true when the
 * user went on to withdraw) and refreshes the page of the position.
 */
class NewLmkGoldResultDialogFragment : HomeSimpleDialogFragment() {

    private var bean: GoldBean? = null
    /**
     * Until setData runs, the refresh targets the main home position.
     */
    private var position = RefreshHomeEvent.POSITION_HOME_MAIN
    private var source = ""
    private var onWithdraw: (() -> Unit)? = null

    fun setData(bean: GoldBean?, position: Int, source: String) {
        this.bean = bean
        this.position = position
        this.source = source
    }

    fun setOnWithdrawClick(onWithdraw: (() -> Unit)?) {
        this.onWithdraw = onWithdraw
    }

    override fun bindViews() {
        titleView.setText(R.string.home_lmk_result_title)
        showMoney("+" + MoneyFormatUtils.format(bean?.getMoney() ?: 0.0) + "元")
        // The formatted balance is the format argument of the content string; a missing bean shows
        // 0.
        contentView.text = getString(R.string.home_lmk_result_content, MoneyFormatUtils.format(bean?.getUser_money() ?: 0.0))
        confirmView.setText(R.string.home_go_withdraw)
    }

    override fun onConfirm() {
        // The withdraw action runs before the close events are posted.
        onWithdraw?.invoke()
        finish(true)
    }

    override fun onCancel() {
        finish(false)
    }

    /**
     * Both events are posted on every close, whichever button was used; only the boolean in
     * GoldCloseEvent differs.
     */
    private fun finish(result: Boolean) {
        EventBus.getDefault().post(RefreshHomeEvent(true, position))
        EventBus.getDefault().post(GoldCloseEvent(source, result))
    }

    companion object {
        @JvmStatic
        fun newInstance(): NewLmkGoldResultDialogFragment = NewLmkGoldResultDialogFragment()
    }
}
