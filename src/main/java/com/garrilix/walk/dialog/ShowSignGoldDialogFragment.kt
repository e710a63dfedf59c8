/*
 * Shows gold from signing in or from another flow on the simple home dialog. setData stores the
 * gold, position and source that bindViews reads. onDismiss posts a home refresh for that position
 * on every close.
 */
package com.garrilix.walk.dialog

import com.garrilix.common.bean.walk.RefreshHomeEvent
import com.garrilix.walk.R
import org.greenrobot.eventbus.EventBus

/**
 * Gold from signing in (or a flow reward): the amount and "知道了". Closing refreshes the page of
 * the position.
 */
class ShowSignGoldDialogFragment : HomeSimpleDialogFragment() {

    private var gold = "0"
    private var position = RefreshHomeEvent.POSITION_HOME_SIGN
    private var canDouble = false
    private var source = ""

    fun setData(gold: String?, position: Int, canDouble: Boolean, source: String) {
        // A null gold shows as "0", so the amount reads "+0" followed by the gold unit.
        this.gold = gold ?: "0"
        this.position = position
        this.canDouble = canDouble
        this.source = source
    }

    fun getGoldPosition(): Int = position

    override fun bindViews() {
        // Only the sign position gets the sign-in title; any other position, such as a flow
        // reward, gets the general gold title.
        titleView.setText(if (position == RefreshHomeEvent.POSITION_HOME_SIGN) R.string.home_sign_gold_title else R.string.home_gold_title)
        showMoney("+" + gold + getString(R.string.home_gold_unit))
        // The source string itself is the content line.
        contentView.text = source
        confirmView.setText(R.string.home_ok)
    }

    override fun onDismiss(dialog: android.content.DialogInterface) {
        super.onDismiss(dialog)
        EventBus.getDefault().post(RefreshHomeEvent(true, position))
    }

    companion object {
        @JvmStatic
        fun newInstance(): ShowSignGoldDialogFragment = ShowSignGoldDialogFragment()
    }
}
