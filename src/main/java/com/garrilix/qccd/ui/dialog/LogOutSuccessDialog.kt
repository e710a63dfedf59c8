/*
 * Builds an XPopup confirm dialog with a fixed title and a custom layout. It cannot be closed by
 * pressing back or by tapping outside. Confirming dismisses this view and then runs
 * confirmCallback.
 */
package com.garrilix.qccd.ui.dialog

import android.annotation.SuppressLint
import androidx.fragment.app.FragmentActivity
import com.garrilix.qccd.R
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.CenterPopupView

/*
 * 注销成功dialog
 */
@SuppressLint("ViewConstructor")
class LogOutSuccessDialog(
    context: FragmentActivity, private val confirmCallback: () -> Unit
) : CenterPopupView(context) {
    /**
     * The popup built by the builder is returned, not this view. The true flag hides the cancel
     * button.
     */
    override fun show(): BasePopupView {
        return XPopup.Builder(context).dismissOnBackPressed(
            false
        ).dismissOnTouchOutside(
            false
        ).asConfirm(
            "注销成功",
            "",
            "",
            "",
            { onConfirmClick(this@LogOutSuccessDialog) },
            null,
            true,
            R.layout.dialog_log_out_success
        ).show()
    }

    private fun onConfirmClick(dialog: LogOutSuccessDialog) {
        dismiss()
        confirmCallback.invoke()
    }
}
