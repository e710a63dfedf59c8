/*
 * Runs a phone-verification popup: the user requests an SMS code, then submits phone and code so
 * the view model can bind the mobile number. Both values come from the view model's
 * wechatLoginMessage and wechatMessage, which the bound layout shares with the click handler. A
 * get-code tap swaps the button for a status label and calls requestSendVerifyCode. The
 * sendCodeResult observer then either starts a 60-second countdown on that label or restores the
 * button. initView must run before any click, since it wires the binding, the handler and the
 * observer.
 */
package com.garrilix.answer.mvvm.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.os.CountDownTimer
import android.text.TextUtils
import android.view.View
import androidx.databinding.DataBindingUtil
import com.garrilix.answer.R
import com.garrilix.answer.databinding.DialogSecurityVerificationBinding
import com.garrilix.answer.mvvm.ui.dialog.base.BaseCenterPopupView
import com.garrilix.answer.mvvm.viewmodel.AnswerHomeViewModel
import com.garrilix.common.bean.qcjb.SendCodeBean
import com.garrilix.common.helper.ToastHelper
import com.garrilix.common.utils.ClickUtils
import com.garrilix.common.utils.KeyboardHelper
import com.garrilix.common.utils.PhoneValidator
import me.hgj.jetpackmvvm.ext.view.gone
import me.hgj.jetpackmvvm.ext.view.visible

@SuppressLint("ViewConstructor")
class SecurityVerificationDialog(
    private val mActivity: Activity,
    private val mVm: AnswerHomeViewModel
) : BaseCenterPopupView(mActivity) {

    private var binding: DialogSecurityVerificationBinding? = null
    private var countDownTimer: CountDownTimer? = null

    override fun getImplLayoutId(): Int = R.layout.dialog_security_verification

    override fun initView() {
        super.initView()
        observeViewModel()
        binding = DataBindingUtil.bind(popupImplView)
        binding?.click = SecurityDialogClickHandler()
        binding?.viewModel = mVm
    }

    private fun observeViewModel() {
        mVm.sendCodeResult.observe(this) { result ->
            onSendCodeResult(result)
        }
    }

    inner class SecurityDialogClickHandler {
        fun onCloseClick() {
            dismiss()
        }

        fun onGetCodeClick(view: View) {
            // Taps are ignored whenever ClickUtils.canClick() returns false; onLoginClick uses the
            // same guard.
            if (!ClickUtils.canClick()) return
            val phone = mVm.wechatLoginMessage.value
            // isEmpty covers null, so the !! only runs on a non-null phone; an empty or invalid
            // number stops here with a toast and sends no request.
            if (TextUtils.isEmpty(phone) || !PhoneValidator.isValidPhone(phone!!)) {
                ToastHelper.showToast("手机号不正确")
                return
            }
            // 立刻显示“获取中”状态
            binding?.apply {
                tvCountDownNum.text = "获取中"
                tvCountDownNum.visible()
                stvGetCode.gone()
            }
            // The label keeps this placeholder until sendCodeResult arrives; a null result puts
            // the button back.
            mVm.requestSendVerifyCode(mVm.wechatLoginMessage.value ?: "")
        }

        fun onLoginClick() {
            if (!ClickUtils.canClick()) return
            val phone = mVm.wechatLoginMessage.value
            if (TextUtils.isEmpty(phone) || !PhoneValidator.isValidPhone(phone!!)) {
                ToastHelper.showToast("手机号不正确")
                return
            }
            // The code is only checked for emptiness; its format is not checked here.
            if (TextUtils.isEmpty(mVm.wechatMessage.value)) {
                ToastHelper.showToast("短信验证码不能为空")
                return
            }
            // 收起键盘
            KeyboardHelper.hideKeyboard(mActivity)
            mVm.bindMobile(
                mVm.wechatLoginMessage.value ?: "",
                mVm.wechatMessage.value ?: ""
            )
        }
    }

    /**
     * A non-null result counts as success and starts the countdown; null counts as failure and
     * undoes the placeholder set in onGetCodeClick.
     */
    private fun onSendCodeResult(result: SendCodeBean.Result?) {
        if (result != null) {
            ToastHelper.showToast("获取成功")

            startCountDown()
        } else {
            // 发送失败，修正 UI
            binding?.apply {
                stvGetCode.visible()

                tvCountDownNum.gone()
            }
        }

    }
    private fun startCountDown() {
        // Any running timer is cancelled first, so a repeated success does not leave two
        // countdowns writing to the same label.
        cancelTimer()
        // 毫秒：60秒，每秒回调一次
        countDownTimer = object : CountDownTimer(60_000, 1_000) {
            @SuppressLint("SetTextI18n")
            override fun onTick(millisUntilFinished: Long) {
                binding?.tvCountDownNum?.apply {
                    // Whole seconds by integer division: with 45_300 ms left the label reads
                    // "45S".
                    text = "${millisUntilFinished / 1_000}S"
                }
            }

            override fun onFinish() {
                // 计时结束后恢复按钮
                cancelTimer()
                binding?.apply {
                    // After 60 seconds the button returns, the same state a failed send leaves.
                    tvCountDownNum.gone()

                    stvGetCode.visible()
                }
            }
        }.start()
    }

    private fun cancelTimer() {
        countDownTimer?.let {
            it.cancel()
        }
    }
}
