/*
 * Shows a centered popup with a withdrawal message that includes the app name, and reports the
 * user's choice through onResult. Only tvCancel calls onResult, with true. tvConfirm closes the
 * popup without reporting anything.
 */
package com.garrilix.qccd.ui.dialog

import android.content.Context
import android.widget.TextView
import com.hjq.shape.view.ShapeTextView
import com.garrilix.qccd.R
import com.lxj.xpopup.core.CenterPopupView
import unnamed.AppUtils

class WithdrawPrivacyDialog(
    context: Context,
    private val onResult: (Boolean) -> Unit
) : CenterPopupView(context) {

    override fun getImplLayoutId() = R.layout.dialog_withdraw_confirm

    override fun getPopupWidth() = 0

    override fun getPopupHeight() = 0

    override fun onCreate() {
        super.onCreate()

        // Cancel → positive result
        findViewById<ShapeTextView>(R.id.tvCancel)?.setOnClickListener {
            // The result is delivered before the popup is dismissed.
            onResult(true)
            dismiss()
        }

        // Confirm → just dismiss, no result
        findViewById<ShapeTextView>(R.id.tvConfirm)?.setOnClickListener {
            dismiss()
        }

        // Subtitle text with app name
        val subtitle = findViewById<TextView>(R.id.tv_sub_title)
        // The app name fills the argument slot of the withdraw_privacy string.
        subtitle?.text = resources.getString(R.string.withdraw_privacy, AppUtils.getAppName(context))
    }
}
