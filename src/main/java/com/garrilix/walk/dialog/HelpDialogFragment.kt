/*
 * Fills the shared home dialog with the fixed help title, text and an OK button. No action follows
 * a confirm or a close, since the base hooks do nothing.
 */
package com.garrilix.walk.dialog

import com.garrilix.walk.R

/**
 * "赚钱攻略": how walking, charging and the header tasks turn into gold and cash.
 */
class HelpDialogFragment : HomeSimpleDialogFragment() {

    fun isDialogShowing(): Boolean = isShowing()

    override fun bindViews() {
        titleView.setText(R.string.home_help_title)
        contentView.setText(R.string.home_help_content)
        confirmView.setText(R.string.home_ok)
    }

    companion object {
        @JvmStatic
        fun newInstance(): HelpDialogFragment = HelpDialogFragment()
    }
}
