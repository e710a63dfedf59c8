/*
 * Builds and shows a centred popup after a withdrawal, fills the bound layout in onCreate, and
 * reports the button choice through a callback. The static show dismisses any earlier instance
 * that is still showing, sizes the new popup to the screen and keeps it as the current one.
 * onCreate decides once whether the primary button offers the reminder. The label and the callback
 * value both read that same flag, so they always agree.
 */
package com.garrilix.cddn.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import androidx.databinding.DataBindingUtil
import com.garrilix.answer.mvvm.ui.dialog.base.BaseCenterPopup
import com.garrilix.common.utils.ScreenUtils
import com.garrilix.common.utils.createConfirmBuilder
import com.garrilix.walk.R
import com.garrilix.walk.databinding.DialogNewTwoWithdrawSuccessBinding
import com.garrilix.walk.utils.WalkSettings
import com.lxj.xpopup.core.BasePopupView

/**
 * 提现成功弹窗: the amount paid out and where to (showType 1 = WeChat, otherwise Alipay). With
 * showStep 4 and the sign-in reminder not yet on, the button offers the reminder; [callback]
 * then gets true (the caller adds it), while the plain button and the close button give false.
 */
@SuppressLint("ViewConstructor")
class NewTwoWithdrawSuccessDialog(
    activity: Activity,
    private val money: String,
    private val isNew: Int,
    private val showStep: Int,
    private val showType: Int,
    private val callback: (Boolean) -> Unit
) : BaseCenterPopup(activity) {

    /**
     * Null until onCreate binds the inflated layout; if bind yields null, the whole apply block is
     * skipped.
     */
    private var binding: DialogNewTwoWithdrawSuccessBinding? = null

    /** Whether the button asks to add the calendar reminder. */
    private var offerRemind = false

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_new_two_withdraw_success
    }

    @SuppressLint("SetTextI18n")
    override fun onCreate() {
        super.onCreate()
        binding = DataBindingUtil.bind(popupImplView)
        // Decided once per show: if the reminder gets switched on while the dialog is open, the
        // label and the callback still offer it.
        offerRemind = showStep == STEP_REMIND && !WalkSettings.instance.isSignRemindOn(context)
        binding?.apply {
            loadBottomAd(flAdContainer, "提现成功弹窗底部")
            // Any showType other than 1, including the default 0, gets the layout's second
            // withdraw type.
            setWithdrawType(if (showType == 1) 1 else 2)
            setData(NewWithdrawSuccessClickHandler())
            tvMoney.text = "+$money"
            // isNew 1 comes from the daily rewards (the sign-in's and the random withdraw's)
            tvWithdrawTip.text = if (isNew == 1) "奖励已到账，明天还能再领" else "详情可在提现明细中查看"
            tvConfirm.text = if (offerRemind) "提醒我明日签到" else "继续赚钱"
        }
    }

    inner class NewWithdrawSuccessClickHandler {
        fun onPrimaryClick() {
            dismiss()
            // Passes the flag computed in onCreate, so true here always means the button's label
            // offered the reminder.
            callback.invoke(offerRemind)
        }

        fun onSecondaryClick() {
            dismiss()
            callback.invoke(false)
        }
    }

    companion object {
        /** showStep that offers the sign-in calendar reminder. */
        const val STEP_REMIND = 4

        /**
         * This lives in the companion, so every caller in the process shares it. It holds a
         * reference to the last dialog, and through it the activity, until the next show replaces
         * it.
         */
        private var currentView: BasePopupView? = null

        fun show(
            activity: Activity,
            money: String,
            isNew: Int,
            showStep: Int,
            showType: Int = 0,
            callback: (Boolean) -> Unit
        ): BasePopupView {
            // Only one of these stays on screen: an earlier one that is still showing is dismissed
            // before the new one is built.
            if (currentView != null && currentView?.isShow() == true) {
                currentView?.dismiss()
            }
            val builder = createConfirmBuilder(activity)
            builder.popupWidth(ScreenUtils.getScreenWidth(activity))
            builder.maxWidth(ScreenUtils.getScreenHeight(activity))
            val dialog = NewTwoWithdrawSuccessDialog(activity, money, isNew, showStep, showType, callback)
            builder.asCustom(dialog)
            dialog.show()
            // Recorded after show so that the next call can find this dialog and dismiss it.
            currentView = dialog
            return dialog
        }
    }
}
