/*
 * Builds an XPopup confirm dialog that warns about account cancellation, using a custom layout.
 * The hide-cancel flag is false, so a cancel button is shown. Confirming dismisses this view and
 * then runs confirmCallback.
 */
package com.garrilix.qccd.ui.dialog

import android.annotation.SuppressLint
import androidx.fragment.app.FragmentActivity
import com.garrilix.qccd.R
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.CenterPopupView

/*
 * 注销提示dialog
 */
@SuppressLint("ViewConstructor")
class LogOutTipsDialog(
    context: FragmentActivity, private val confirmCallback: () -> Unit
) : CenterPopupView(context) {
    override fun show(): BasePopupView {
        return XPopup.Builder(context).asConfirm(
            "注销账号",
            "您正在操作账户注销申请，15天内您的账号将被注销成功。注销完成后，该设备无法再次注册使用App，账户内所有信息也将被一起清空，请您谨慎操作。",
            "",
            "",
            { onConfirmClick(this@LogOutTipsDialog) },
            null,
            false,
            R.layout.dialog_log_out_tips
        ).show()
    }

    /**
     * No cancel listener is passed, so only confirm reaches this method and the callback.
     */
    private fun onConfirmClick(dialog: LogOutTipsDialog) {
        dismiss()
        confirmCallback.invoke()
    }
}
