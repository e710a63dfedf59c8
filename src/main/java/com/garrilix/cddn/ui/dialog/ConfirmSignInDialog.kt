/*
 * Shows a centered popup built from the dialog_confirm_sign_in layout, with an ad slot at the
 * bottom, and reports the user's yes or no to a Boolean callback. The companion show builds each
 * popup with a shared confirm builder. It keeps a static reference to the latest popup so a repeat
 * call dismisses any copy still on screen. onCreate binds the layout, loads the ad and attaches
 * the click handler whose methods the layout invokes.
 */
package com.garrilix.cddn.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import androidx.databinding.DataBindingUtil
import com.garrilix.answer.mvvm.ui.dialog.base.BaseCenterPopup
import com.garrilix.common.utils.createConfirmBuilder
import com.garrilix.common.utils.ScreenUtils
import com.garrilix.walk.R
import com.garrilix.walk.databinding.DialogConfirmSignInBinding
import com.lxj.xpopup.core.BasePopupView

@SuppressLint("ViewConstructor")
class ConfirmSignInDialog(
    activity: Activity,
    private val confirmListener: (Boolean) -> Unit
) : BaseCenterPopup(activity) {

    private var binding: DialogConfirmSignInBinding? = null

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_confirm_sign_in
    }

    @SuppressLint("SetTextI18n")
    override fun onCreate() {
        super.onCreate()

        // Every later call goes through ?., so if binding fails the ad load and click wiring are
        // both skipped.
        binding = DataBindingUtil.bind(popupImplView)
        loadBottomAd(binding?.adContainer, "签到挽留弹窗底部")

        binding?.setClickHandler(ClickHandler())
    }

    inner class ClickHandler {
        /**
         * Each button reports its answer first and then dismisses, so the listener runs while the
         * popup is still showing.
         */
        fun onCancel() {
            confirmListener.invoke(false)
            dismiss()
        }

        fun onConfirm() {
            confirmListener.invoke(true)
            dismiss()
        }
    }

    companion object {
        private var currentView: BasePopupView? = null

        // Only one instance is kept on screen: a previous one still showing is dismissed first.
        fun show(activity: Activity, confirmListener: (Boolean) -> Unit): BasePopupView {
            // isShow is checked because the static reference can still hold a popup that has
            // already closed.
            if (currentView != null && currentView?.isShow() == true) {
                currentView?.dismiss()
            }
            val builder = createConfirmBuilder(activity)
            builder.popupWidth(ScreenUtils.getScreenWidth(activity))
            builder.maxWidth(ScreenUtils.getScreenHeight(activity))
            val alertDialog = ConfirmSignInDialog(activity) { confirmListener.invoke(it) }
            builder.asCustom(alertDialog)
            alertDialog.show()
            currentView = alertDialog
            // currentView was assigned on the line above, so the non-null assertion cannot fail
            // here.
            return currentView!!
        }
    }
}
