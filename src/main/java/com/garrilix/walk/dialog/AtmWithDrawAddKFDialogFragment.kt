/*
 * Fills the customer-service withdraw notice in two steps. First, showKf stores the amount,
 * nickname and account, turning null into empty strings, and shows the fragment. Then bindViews
 * reads those values when the view is created. The confirm button copies the account to the
 * clipboard and runs the open-WeChat callback.
 */
package com.garrilix.walk.dialog

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import androidx.fragment.app.FragmentManager
import com.garrilix.common.helper.ToastHelper
import com.garrilix.walk.R

/**
 * After a withdraw that needs the customer service (客服): the amount, the user's nickname and
 * the service's WeChat account. "复制并打开微信" copies the account and opens WeChat; closing
 * runs the exit listener.
 */
class AtmWithDrawAddKFDialogFragment : HomeSimpleDialogFragment() {

    private var money = ""
    private var nickname = ""
    private var wechatAccount = ""
    private var onExit: (() -> Unit)? = null
    private var onOpenWechat: (() -> Unit)? = null

    fun isKfShowing(): Boolean = isShowing()

    fun showKf(manager: FragmentManager, tag: String?, money: String?, nickname: String?, wechatAccount: String?) {
        this.money = money ?: ""
        this.nickname = nickname ?: ""
        this.wechatAccount = wechatAccount ?: ""
        showSafely(manager, tag)
    }

    fun setOnExitListener(listener: (() -> Unit)?) {
        onExit = listener
    }

    fun setOnOpenWechatListener(listener: (() -> Unit)?) {
        onOpenWechat = listener
    }

    override fun bindViews() {
        titleView.setText(R.string.home_kf_title)
        // For example, money "12.5" shows as "12.5元", and an empty amount shows "元" alone.
        showMoney(money + "元")
        // The string resource takes the nickname, then the account, as its two arguments.
        contentView.text = getString(R.string.home_kf_content, nickname, wechatAccount)
        confirmView.setText(R.string.home_kf_open_wechat)
    }

    override fun onConfirm() {
        val clipboard = context?.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
        // With no clipboard or an empty account, nothing is copied and no toast shows, but the
        // open-WeChat callback below still runs.
        if (clipboard != null && wechatAccount.isNotEmpty()) {
            clipboard.setPrimaryClip(ClipData.newPlainText("wechat", wechatAccount))
            ToastHelper.showToast("已复制客服微信号")
        }
        onOpenWechat?.invoke()
    }

    override fun onCancel() {
        onExit?.invoke()
    }

    companion object {
        @JvmStatic
        fun newInstance(): AtmWithDrawAddKFDialogFragment = AtmWithDrawAddKFDialogFragment()
    }
}
