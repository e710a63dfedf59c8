/*
 * Drives a home-screen withdrawal through a chain of gates: fetch withdrawal info, pick WeChat or
 * Alipay, bind the missing account, pass a captcha, verify the phone, then submit.
 * handleWithdrawInfo is the single decision point; each gate either hands control to an external
 * flow and returns, or falls through to the next. When an external step succeeds, its callback
 * clears the matching flag on the shared withdrawInfo and calls handleWithdrawInfo again, so the
 * chain resumes. All network replies arrive in onResult or onError and are routed by comparing the
 * request type with each model's type.
 */
package com.garrilix.walk.home.presenter

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import com.garrilix.common.app.AppConstants
import com.garrilix.common.auth.yidun.YiDunAuthUtil
import com.garrilix.common.bean.YiDunVerifyBean
import com.garrilix.common.bean.tx.WechatBean
import com.garrilix.common.bean.walk.HomeWithdrawMoneyInfo
import com.garrilix.common.bean.walk.RefreshHomeEvent
import com.garrilix.common.bean.walk.WithdrawResult
import com.garrilix.common.event.GuideEvent
import com.garrilix.common.helper.ToastHelper
import com.garrilix.common.utils.ScreenUtils
import com.garrilix.common.utils.ToastUtils
import com.garrilix.walk.auth.activity.MessageAuthActivity
import com.garrilix.walk.dialogk.KNewTxSuccessDialog
import com.garrilix.walk.guide.GuideMainUtils
import com.garrilix.walk.home.model.WithdrawModel
import com.garrilix.walk.home.model.WithdrawMoneyModel
import com.garrilix.walk.home.model.YiDunVerifyModel
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.enums.PopupAnimation
import com.netease.nis.captcha.Captcha
import com.netease.nis.captcha.CaptchaConfiguration
import com.netease.nis.captcha.CaptchaListener
import org.greenrobot.eventbus.EventBus
import unnamed.BindModel
import unnamed.BindPayListener
import unnamed.intDpToPx
import unnamed.LogUtil
import unnamed.OneArgHandler
import unnamed.UserManager
import unnamed.WechatCallback
import unnamed.WithdrawCallback
import unnamed.WithdrawVerifier
import unnamed.isAliveActivity

/**
 * 首页提现流程处理：获取提现信息，绑定支付宝、微信，手机号校验，验证码验证，提交提现。
 */
class HongBaoTxPresenter(val activity: Activity, private val callback: OneArgHandler<Int, Unit>) : WithdrawCallback<Any>,
    WechatCallback, BindPayListener {

    private val tag = "HongBaoTxPresenter"
    private val txPresenter = WithdrawMoneyModel(this)
    private val bindPresenter = WxBindPresenter(activity, this)
    private val alipayPresenter =
        WithdrawVerifier(activity, this)
    private val withdrawModel = WithdrawModel(this)
    private val verifyModel = YiDunVerifyModel(this)
    private val bindModel = BindModel(this)
    /**
     * The last fetched info, mutated in place as gates complete; onWechatInfo and onBindSuccess do
     * nothing while it is null.
     */
    private var withdrawInfo: HomeWithdrawMoneyInfo? = null
    /**
     * Mirrors the type chosen by the last handleWithdrawInfo pass, and is later copied onto the
     * WithdrawResult as its payType.
     */
    private var txType = 1
    /**
     * Built lazily by showCaptcha and reused by every later captcha session.
     */
    private var captchaListener: CaptchaListener? = null

    init {
        // The callback passed here opens MessageAuthActivity with empty arguments, the same
        // fallback verifyPhone uses.
        YiDunAuthUtil.getInstance().initQuickLogin(activity) {
            openMessageAuth("", "")
        }
    }

    fun refreshWithdrawInfo() {
        txPresenter.requestWithdrawMoney()
    }

    fun openMessageAuth(method: String?, picture: String?) {
        // Starting an activity from a finishing or destroyed one is skipped.
        if (!activity.isAliveActivity()) return
        val intent = Intent(activity, MessageAuthActivity::class.java)
        intent.putExtra("position", "HongBaoTxPresenter")
        activity.startActivity(intent)
    }


    private fun postGuideRefresh() {
        // A GuideEvent is posted only when the main guide should still show; used after captcha
        // failure, error or close.
        if (GuideMainUtils.shouldShowMainGuide()) {
            EventBus.getDefault()
                .post(GuideEvent(true))
        }
    }

    private fun showCaptcha(data: HomeWithdrawMoneyInfo) {
        // Set before each hand-off to an external flow: captcha, WeChat login or Alipay binding.
        AppConstants.instance.setIgnoreSplash(true)
        // The listener is built only once; it reads the captcha_id from the current withdrawInfo
        // when it validates.
        if (captchaListener == null) {

            captchaListener = object : CaptchaListener {
                override fun onReady() {
                    LogUtil.d(tag, "YiDunVerify onReady")
                }

                override fun onValidate(result: String, validate: String, msg: String) {
                    LogUtil.d(tag, "YiDunVerify result = $result validate = $validate msg = $msg")
                    if (!TextUtils.isEmpty(validate)) {
                        LogUtil.d(tag, "YiDunVerify 验证成功 ")
                        // The id is read from withdrawInfo at validation time, not captured from
                        // data, so a reused listener uses the current id.
                        verifyCaptcha(validate, withdrawInfo?.captcha_id.orEmpty())
                    } else {
                        postGuideRefresh()
                        LogUtil.d(tag, "YiDunVerify 验证失败 ")
                        // A failed validation asks verifyModel for a new verify token rather than
                        // reopening the captcha directly.
                        requestCaptchaVerify()
                    }
                }

                override fun onError(code: Int, msg: String) {
                    postGuideRefresh()
                    LogUtil.d(tag, "YiDunVerify code = $code msg = $msg")
                }
                override fun onClose(type: Captcha.CloseType) {
                    postGuideRefresh()
                    when(type){
                        Captcha.CloseType.USER_CLOSE -> {
                            LogUtil.d(tag, "YiDunVerify onClose 用户关闭验证码 ")
                        }
                        Captcha.CloseType.VERIFY_SUCCESS_CLOSE -> {
                            LogUtil.d(tag, "YiDunVerify onClose 校验通过，流程自动关闭 ")
                        }
                        Captcha.CloseType.TIP_CLOSE -> {
                            LogUtil.d(tag, "YiDunVerify onClose loading关闭")
                        }
                        else -> {

                        }
                    }
                }
            }
        }


        // With an empty captcha_id no captcha is started, and nothing here moves the flow on.
        if (!TextUtils.isEmpty(data.captcha_id)) {
            val captchaId = data.captcha_id.orEmpty()
            val modeType = CaptchaConfiguration.ModeType.MODE_CAPTCHA
            // verify_mode is matched against the enum's string form; any other value, including
            // null, selects intelligent no-sense mode.
            val isModeCaptcha = modeType.toString() == data.verify_mode
            LogUtil.d(tag, "YiDunVerify captchaId = $captchaId isModeCaptcha = $isModeCaptcha")
            val cf = CaptchaConfiguration.Builder()
                .captchaId(captchaId)
                .mode(if (isModeCaptcha) modeType else CaptchaConfiguration.ModeType.MODE_INTELLIGENT_NO_SENSE)
                .listener(captchaListener)
                .timeout(10 * 1000)
                .debug(AppConstants.instance.isDebug())
                .build(activity)
            Captcha.getInstance().init(cf).validate()
        }
    }


    private fun handleWithdrawInfo(data: HomeWithdrawMoneyInfo?) {
        if (data == null) return
        // Type choice, recomputed on every pass. For example, money 0.5 with only Alipay bound
        // gives 2; money 0.5 with both bound or neither bound gives 1; money 0.2 always gives 2.
        if (data.money >= 0.3) {
            if (data.isBind_ali && !data.isBind_wx) {
                data.txType = 2
            } else {
                data.txType = 1
            }
        } else {
            data.txType = 2
        }
        txType = data.txType
        withdrawInfo = data
        // Binding gate: if the chosen account is unbound, the bind flow starts and this pass ends.
        // onWechatInfo or onBindSuccess later sets the flag and re-enters.
        when (data.txType) {
            1 -> {
                if (!data.isBind_wx) {
                    AppConstants.instance.setIgnoreSplash(true)
                    bindPresenter.requestWxLogin(tag)
                    return
                }
            }

            2 -> {
                if (!data.isBind_ali) {
                    AppConstants.instance.setIgnoreSplash(true)
                    alipayPresenter.startBind()
                    return
                }
            }
        }

        // The captcha gate comes before the phone gate. A successful verify in onResult clears
        // isIs_verify_captcha and re-enters.
        if (data.isIs_verify_captcha) {
            showCaptcha(data)
            return
        }

        if (data.isIs_verify_phone) {
            // Code 0 tells the host that phone verification is still needed; failure paths
            // elsewhere pass 1.
            callback.invoke(0)
            return
        }
        // 绑定和校验都已完成，提交提现
        submitWithdraw(data.money.toString(), data.txType.toString())

    }

    /**
     * The request is sent only when both strings are non-empty. From handleWithdrawInfo they are,
     * for example, "0.5" and "2".
     */
    fun submitWithdraw(price: String, payType: String) {
        if (!TextUtils.isEmpty(price) && !TextUtils.isEmpty(payType)) {
            withdrawModel.requestWithdraw(UserManager.getInstance().getUserId(), price, payType)
        }
    }

    fun verifyPhone() {
        // With both tokens present the one-pass result goes through dispatchPhoneVerify to
        // bindModel. Otherwise the user is sent to MessageAuthActivity.
        YiDunAuthUtil.getInstance().loginOnePass { token, accessToken ->
            if (token.isNotEmpty() && accessToken.isNotEmpty()) {
                dispatchPhoneVerify(token, accessToken)
            } else {
                openMessageAuth("", "")
            }
        }
    }

    fun verifyCaptcha(captchaValidate: String, captchaId: String) {
        verifyModel.submitVerify(captchaId, captchaValidate)
    }

    /**
     * Clears the phone flag and re-runs the chain. If neither flag is left set, the chain reaches
     * submitWithdraw.
     */
    fun onPhoneVerified() {
        withdrawInfo?.apply {
            isIs_verify_phone = false

        }
        handleWithdrawInfo(withdrawInfo)
    }

    override fun onResult(result: Any?, type: Int) {
        if (!activity.isAliveActivity()) return
        // Routes the reply by matching type against each model's request type, checked in this
        // order; unmatched types are ignored.
        if (type == txPresenter.getRequestType()) {
            if (result == null || result !is HomeWithdrawMoneyInfo) return
            handleWithdrawInfo(result)
        } else if (type == withdrawModel.requestType) {
            if (result is WithdrawResult) {
                // txType is the value from the last handleWithdrawInfo pass, so it matches the
                // payType sent in submitWithdraw.
                result.payType = txType //类型设置
                result.isShowCalendarRemind = false
                showSuccessDialog(result)
            }
        } else if (type == verifyModel.verifyRequestType) {
            // A result that is not a YiDunVerifyBean is dropped silently.
            val data = result as? YiDunVerifyBean ?: return
            if (data.isResult) {
                withdrawInfo?.apply {
                    isIs_verify_captcha = false
                }
                handleWithdrawInfo(withdrawInfo)
            } else {
                ToastUtils.showToast("验证失败，请重新验证!")
                callback.invoke(1)
            }
        } else if (type == bindModel.requestType) {
            // Any non-null bind reply counts as the phone being verified.
            if (result == null) return
            onPhoneVerified()
        }
    }

    override fun onError(errorMsg: String?, type: Int) {
        // Verify errors get a fixed toast and code 1. Other errors show the server message only
        // when one is present.
        if (type == verifyModel.verifyRequestType) {
            ToastUtils.showToast("验证失败，请重新验证!")
            callback.invoke(1)
        } else {
            errorMsg?.let { ToastHelper.showToast(it) }
        }
    }

    override fun onWechatInfo(data: WechatBean?) {
        // Marks WeChat bound and re-enters, so with the same money and bindings the type stays 1
        // and the flow moves on to the captcha gate.
        if (withdrawInfo != null) {
            withdrawInfo?.isBind_wx = true
            handleWithdrawInfo(withdrawInfo)
        }
    }

    override fun onWechatError(errorMsg: String?) {
        ToastHelper.showToast("绑定失败，请稍后再试！")
        callback.invoke(1)

    }

    override fun onBindError(errorMsg: String?) {
        ToastHelper.showToast("绑定失败，请稍后再试！")
        callback.invoke(1)
    }

    override fun onBindSuccess() {
        if (withdrawInfo != null) {
            // Marks Alipay bound and re-enters. The type is recomputed from money and both binding
            // flags, so the binding gate is passed.
            withdrawInfo?.isBind_ali = true
            handleWithdrawInfo(withdrawInfo)
        }
    }

    private fun showSuccessDialog(data: WithdrawResult?) {
        if (activity.isAliveActivity() && data != null) {
            // The dialog cannot be dismissed by back press or outside touch, and its width is
            // capped at screen width minus 40dp.
            val builder = XPopup.Builder(activity)
                .popupAnimation(PopupAnimation.ScaleAlphaFromCenter)
                .hasStatusBarShadow(false)
                .dismissOnBackPressed(false)
                .isDestroyOnDismiss(true)
                .autoOpenSoftInput(false)
                .moveUpToKeyboard(false)
                .dismissOnTouchOutside(false)
                .maxWidth(ScreenUtils.getScreenWidth(activity) - intDpToPx(40))
            // The lambda given to the dialog posts a RefreshHomeEvent for the home main position.
            val popupView: BasePopupView = KNewTxSuccessDialog(activity, data, {
                EventBus.getDefault()
                    .post(RefreshHomeEvent(true, RefreshHomeEvent.POSITION_HOME_MAIN))
            })
            builder.asCustom(popupView)
            popupView.show()
        }
    }

    fun dispatchPhoneVerify(token: String?, accessToken: String?) {
        // The one-pass token and access token are passed through unchanged to bindAlipay.
        bindAlipay(token, accessToken)
    }

    fun requestCaptchaVerify() {
        verifyModel.requestVerifyToken()
    }

    fun bindAlipay(code: String?, accessToken: String?) {
        // The user id comes from UserManager; the bindModel reply is handled by the bindModel
        // branch of onResult.
        bindModel.bindAlipay(UserManager.getInstance().getUserId(), code, accessToken)
    }

    fun submitSmsCode(code: String) {
        // The code goes to bindPresenter, the same WxBindPresenter that starts WeChat login in
        // handleWithdrawInfo.
        bindPresenter.fetchAccessToken(code)
    }
}
