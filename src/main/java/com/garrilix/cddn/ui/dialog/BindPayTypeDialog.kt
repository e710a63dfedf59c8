/*
 * Shows a centered popup about binding a payment method, with an ad slot at the bottom, and
 * reports the user's choice to a Boolean callback. The companion show builds the popup with a
 * shared confirm builder. It keeps a static reference to the last popup so that a later call can
 * dismiss it first. onCreate binds the layout, loads the ad and attaches the click handler that
 * the layout's buttons call.
 */
package com.garrilix.cddn.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import androidx.databinding.DataBindingUtil
import com.garrilix.answer.mvvm.ui.dialog.base.BaseCenterPopup
import com.garrilix.common.utils.createConfirmBuilder
import com.garrilix.common.utils.ScreenUtils
import com.garrilix.walk.R
import com.garrilix.walk.databinding.DialogBindPayTypeBinding
import com.lxj.xpopup.core.BasePopupView

@SuppressLint("ViewConstructor")
class BindPayTypeDialog(
    activity: Activity,
    private val bindListener: (Boolean) -> Unit
) : BaseCenterPopup(activity) {

    private var binding: DialogBindPayTypeBinding? = null

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_bind_pay_type
    }

    @SuppressLint("SetTextI18n")
    override fun onCreate() {
        super.onCreate()

        // Binds to popupImplView, the view inflated from getImplLayoutId's layout. Every later use
        // goes through ?., so a null binding skips both the ad and the click wiring.
        binding = DataBindingUtil.bind(popupImplView)
        loadBottomAd(binding?.adContainer, "未绑定支付宝提示弹窗底部")

        binding?.setClickHandler(ClickHandler())
    }

    inner class ClickHandler {
        /**
         * Cancel reports false and confirm reports true. Neither handler dismisses the popup
         * itself.
         */
        fun onCancel() {
            bindListener.invoke(false)
        }

        fun onConfirm() {
            bindListener.invoke(true)
        }
    }

    companion object {
        private var currentView: BasePopupView? = null

        // Only one instance is kept on screen: a previous one still showing is dismissed first.
        fun show(activity: Activity, bindListener: (Boolean) -> Unit): BasePopupView {
            // isShow is checked because the static reference can still point to a popup that was
            // already dismissed.
            if (currentView != null && currentView?.isShow() == true) {
                currentView?.dismiss()
            }
            val builder = createConfirmBuilder(activity)
            builder.popupWidth(ScreenUtils.getScreenWidth(activity))
            builder.maxWidth(ScreenUtils.getScreenHeight(activity))
            // The new lambda forwards the Boolean to the caller's listener unchanged.
            val alertDialog = BindPayTypeDialog(activity) { bindListener.invoke(it) }
            builder.asCustom(alertDialog)
            alertDialog.show()
            currentView = alertDialog
            return currentView!!
        }
    }
}
