/*
 * A first-withdraw guide on the simple home dialog that reports the user's pick through onSelect.
 * The confirm hook gives TYPE_RANDOM. The cancel button is relabelled for WeChat, and its click
 * dismisses and gives TYPE_WECHAT.
 */
package com.garrilix.walk.dialog

import com.garrilix.walk.R

/**
 * The first-withdraw guide after a gold claim: "随机提现" picks type 0, "微信提现" type 1; closing
 * picks nothing.
 */
class TxGuideDialogFragment : HomeSimpleDialogFragment() {

    private var onSelect: ((Int) -> Unit)? = null

    fun setOnSelect(onSelect: ((Int) -> Unit)?) {
        this.onSelect = onSelect
    }

    override fun bindViews() {
        titleView.setText(R.string.home_tx_guide_title)
        contentView.setText(R.string.home_tx_guide_content)
        confirmView.setText(R.string.home_tx_guide_random)
        showCancel(getString(R.string.home_tx_guide_wx))
        // Setting a click listener replaces any earlier one on the cancel button.
        cancelView.setOnClickListener {
            dismissAllowingStateLoss()
            onSelect?.invoke(TYPE_WECHAT)
        }
    }

    override fun onConfirm() {
        onSelect?.invoke(TYPE_RANDOM)
    }

    companion object {
        const val TYPE_RANDOM = 0
        const val TYPE_WECHAT = 1

        @JvmStatic
        fun newInstance(): TxGuideDialogFragment = TxGuideDialogFragment()
    }
}
