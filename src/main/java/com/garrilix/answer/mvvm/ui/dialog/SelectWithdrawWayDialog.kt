/*
 * Lets the user pick WeChat or Alipay as the withdrawal target, starting an account binding when
 * the chosen one is not yet bound, and then submits the withdrawal. The choice lives in
 * selectedWay and is copied into the binding after every change. Binding results arrive two ways:
 * an EventBus BindWXEvent whose code goes to loginWechat, and the view model's bindAliResult and
 * wechatAuthResult LiveData, whose observers move the selection. The EventBus registration in
 * initView is paired with unregistering in onDestroy.
 */
package com.garrilix.answer.mvvm.ui.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import androidx.databinding.DataBindingUtil
import com.garrilix.answer.R
import com.garrilix.answer.databinding.DialogSelectWithdrawWayBinding
import com.garrilix.answer.mvvm.ui.dialog.base.BaseCenterPopupView
import com.garrilix.answer.mvvm.viewmodel.AnswerHomeViewModel
import com.garrilix.common.bean.walk.BindWXEvent
import com.garrilix.common.event.EventCodes
import com.garrilix.common.helper.ToastHelper
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@SuppressLint("ViewConstructor")
class SelectWithdrawWayDialog(
    mContext: Context, private val mVm: AnswerHomeViewModel
) : BaseCenterPopupView(mContext) {

    // 用于记录当前选中的选项，-1 表示未选中，0 表示微信，1 表示支付宝
    private var selectedWay = -1
    private var binding: DialogSelectWithdrawWayBinding? = null

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_select_withdraw_way
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBindWxEvent(event: BindWXEvent?) {
        // Only events with a non-empty code and a position equal to WITHDRAW_BIND_WX_POSITION as a
        // string reach loginWechat; null events and all others are dropped.
        if (null != event && !TextUtils.isEmpty(event.code) && TextUtils.equals(
                event.position, EventCodes.WITHDRAW_BIND_WX_POSITION.toString()
            )
        ) {
            // 处理绑定微信事件

            mVm.loginWechat(event.code)

        }
    }

    override fun onDestroy() {
        // This pairs with the register call in initView, so the bus holds no reference to this
        // popup after it is destroyed.
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    override fun initView() {
        super.initView()
        EventBus.getDefault().register(this)
        observeViewModel()
        binding = DataBindingUtil.bind(popupImplView)
        binding?.let {
            it.click = SelectWayClickHandler()
            // 初始选中状态
            selectedWay = if (mVm.answerHome.value?.data?.bind_wx == true || mVm.wechatAuthResult.value == true) {
                0
            } else if (mVm.answerHome.value?.data?.bind_ali == true || mVm.bindAliResult.value == true) {
                1
            } else {
                -1
            }
            it.selectedWay = selectedWay
        }


    }

    inner class SelectWayClickHandler {
        fun onWxOptionClick() {
            // On the unbound path nothing changes: the selection moves only when an observer
            // reports the binding.
            if (mVm.answerHome.value?.data?.bind_wx == true || mVm.wechatAuthResult.value == true) {
                // 已绑定微信，更新选中状态
                selectedWay = 0
                binding?.selectedWay = selectedWay
            } else {
                // 发起微信绑定流程
                mVm.sendWechatAuth(context)
            }
        }

        fun onAliOptionClick() {
            if (mVm.answerHome.value?.data?.bind_ali == true || mVm.bindAliResult.value == true) {
                // 已绑定支付宝，更新选中状态
                selectedWay = 1
                binding?.selectedWay = selectedWay
            } else {
                // 发起支付宝绑定流程
                mVm.requestAlipayAuth()
            }
        }

        fun onConfirmClick() {
            // With no option chosen, a toast asks the user to pick and bind a method, and no
            // request is sent.
            if (selectedWay == -1) {
                ToastHelper.showToast("请选择提现方式授权绑定")
            } else {
                // 确认提现
                val amount: String = mVm.authMessage.value ?: ""
                val payment = if (selectedWay == 0) "1" else "2"
                mVm.applyWithdraw(amount, payment) // 微信传 "1"，支付宝传 "2"
            }
        }

        fun onCloseClick() {
            dismiss()
        }
    }

    /**
     * bindAliResult is routed to onBindWxResult and wechatAuthResult to onBindAliResult; each
     * handler below acts on the flag it receives.
     */
    private fun observeViewModel() {
        // 观察支付宝绑定状态
        mVm.bindAliResult.observe(this) { isBound ->
            onBindWxResult(isBound)
        }
        // 观察微信绑定状态
        mVm.wechatAuthResult.observe(this) { isBound ->
            onBindAliResult(isBound)
        }
    }

    /**
     * Handles the Alipay binding flag: true selects 1, while false falls back to 0 if WeChat is
     * bound by either source, else to -1. In both cases a toast reports Alipay binding success or
     * failure.
     */
    private fun onBindWxResult(isBound: Boolean) {

        if (isBound) {
            // 绑定成功，更新选中状态
            selectedWay = 1
            binding?.selectedWay = selectedWay
        } else {
            // 绑定失败，退回已绑定的微信或未选中状态
            var bind_wx = mVm.answerHome.value?.data?.bind_wx ?: false
            selectedWay =
                if (bind_wx || mVm.wechatAuthResult.value == true) 0 else -1
            binding?.selectedWay = selectedWay
        }
        ToastHelper.showToast(if (isBound) "绑定支付宝成功" else "绑定支付宝失败")
    }

    /**
     * Handles the WeChat authorization flag: true selects 0 without a toast, while false falls
     * back to 1 when Alipay is bound by either source, else to -1, and shows a WeChat failure
     * toast.
     */
    private fun onBindAliResult(isBound: Boolean) {


        if (isBound) {
            // 绑定成功，更新选中状态
            selectedWay = 0
            binding?.selectedWay = selectedWay
        } else {
            // 绑定失败，退回已绑定的支付宝或未选中状态
            var bind_ali = mVm.answerHome.value?.data?.bind_ali ?: false
            selectedWay = if (bind_ali || mVm.bindAliResult.value == true) 1 else -1
            binding?.selectedWay = selectedWay
            ToastHelper.showToast("绑定微信失败")
        }


    }

}
