/*
 * Runs the daily sign-in cash-out flow: it shows the sign-in dialog, then takes the chosen day
 * through an optional ad, payment-account binding, phone verification, a slider captcha and the
 * sign-in request, and ends with a success dialog and a calendar offer. State lives on the one
 * instance: the current page, the selected daily entry, the popups and a few flags. Results come
 * back asynchronously through LiveData on a shared view model, EventBus subscriptions, captcha
 * callbacks and bind callbacks, and most of them re-enter verifyAndWithdraw. The host hears the
 * outcome through its Int callback: 2 after a successful sign-in, 1 when the flow ends any other
 * way. registerPermissionLaunchers must run while the page can still register result launchers, or
 * the phone-permission request has nothing to launch.
 */
package com.garrilix.cddn.signin

import android.Manifest
import android.annotation.SuppressLint
import android.content.pm.PackageManager
import android.os.Build
import android.text.TextUtils
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import com.garrilix.cddn.ui.dialog.BindPayTypeDialog
import com.garrilix.cddn.ui.dialog.ConfirmSignInDialog
import com.garrilix.cddn.ui.dialog.EnterAccountDialog
import com.garrilix.cddn.ui.dialog.NewTwoWithdrawSuccessDialog
import com.garrilix.cddn.ui.dialog.TwoNewerSignInDialog
import com.garrilix.common.app.AppConstants
import com.garrilix.common.auth.yidun.YiDunAuthUtil
import com.garrilix.common.bean.NewSignInResultBean
import com.garrilix.common.bean.RewardVideoParam
import com.garrilix.common.bean.qcjb.YiDunVerifyBean
import com.garrilix.common.bean.qcjb.YiDunVerifyErrorBean
import com.garrilix.common.bean.walk.SignInDataHomeBean
import com.garrilix.common.bean.walk.UserVerityEvent
import com.garrilix.common.event.EventCodes
import com.garrilix.common.event.SignCalendarRemindEvent
import com.garrilix.common.event.SignRewardEvent
import com.garrilix.common.helper.ToastHelper
import com.garrilix.common.reference.KWeakReference
import com.garrilix.common.utils.navigateTo
import com.garrilix.walk.utils.WalkAdHelper
import com.lxj.xpopup.core.BasePopupView
import com.netease.nis.captcha.Captcha
import com.netease.nis.captcha.CaptchaConfiguration
import com.netease.nis.captcha.CaptchaListener
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.AdPresenterHolder
import unnamed.AppConfigLoader
import unnamed.BindPayListener
import unnamed.LogUtil
import unnamed.SingletonHolder
import unnamed.WithdrawVerifier

/**
 * 签到管理（单例）
 */
class SignInHelper private constructor() : BindPayListener {

    /**
     * The companion is given the factory that builds the single instance, so every page shares the
     * same helper and view model.
     */
    companion object : SingletonHolder<SignInHelper>({ SignInHelper() }) {

        // Created on first use and kept for the whole process, so LiveData values such as
        // rtaTargetResult.value, which submitWithdraw reads, persist from one page to the next.
        private val viewModel by lazy { SignInViewModel() }
    }

    private val tag = SignInHelper::class.java.simpleName
    /**
     * The owner the LiveData observers are currently attached to. bindObservers detaches from it
     * before switching, and showSignInDialog compares it with the fragment's view owner to detect
     * a recreated view.
     */
    private var lifecycleOwner: LifecycleOwner? = null
    private val activityWeakReference = KWeakReference<FragmentActivity>()
    private val fragmentWeakReference = KWeakReference<Fragment>()
    /**
     * activity and fragment read and write through the KWeakReference delegates and can read back
     * as null, which is why most handlers check activity before acting.
     */
    private var activity: FragmentActivity? by activityWeakReference
    private var fragment: Fragment? by fragmentWeakReference

    /**
     * The sign-in dialog. It is dismissed after the reward-video event or after a successful
     * second sign-in result.
     */
    private var signupPopup: BasePopupView? = null
    /**
     * Kept so the bind dialog can be shown again after a failed bind, or when the user declines in
     * the confirm dialog.
     */
    private var withdrawPopup: BasePopupView? = null

    /**
     * Only one of the two launchers is set per registerPermissionLaunchers call.
     * requestPermissions picks between them by whether the current fragment is null.
     */
    private var fragmentPermissionLauncher: ActivityResultLauncher<Array<String>>? = null
    private var activityPermissionLauncher: ActivityResultLauncher<Array<String>>? = null


    /**
     * The data last passed to showSignInDialog. Its bind_ali flag decides the bind step and is set
     * to true after a successful bind.
     */
    private var signInData: SignInDataHomeBean? = null
    /**
     * The daily entry the user tapped. Its flags is_verify_phone, is_verify_captcha and jlsp_num
     * are cleared as each step completes, and that decides which step verifyAndWithdraw takes
     * next.
     */
    private var dailyGold: SignInDataHomeBean.DailyGold? = null


    /** 周期签到（是否已走过一次） */
    private var signedOnce = false

    /** 是否待添加日历 */
    private var calendarRemindPending = false

    /** 切换页面期间忽略 LiveData 回调 */
    private var attaching = false

    /**
     * Receives 1 when the flow ends without a new sign-in and 2 when a sign-in succeeds.
     */
    private var callback: ((Int) -> Unit)? = null

    /**
     * Rebuilt in onAuthReady for each new activity with this helper as its BindPayListener, so
     * bind results arrive in onBindSuccess and onBindError.
     */
    private var authHelper: WithdrawVerifier? = null

    //易盾验证码监听
    private var captchaListener: CaptchaListener? = null

    /**
     * Registers once, guarded by isRegistered, because EventBus rejects a second registration of
     * the same subscriber.
     */
    init {
        if (!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this)
        }
    }

    /**
     * 注册权限请求启动器
     */
    @SuppressLint("CheckResult")
    fun registerPermissionLaunchers(activity: FragmentActivity, fragment: Fragment?) {
        // Without a fragment the launcher is registered on the activity, and its result goes to
        // onActivityPermissionResult.
        if (fragment == null) {
            activityPermissionLauncher = activity.registerForActivityResult(
                ActivityResultContracts.RequestMultiplePermissions()
            ) { result -> onActivityPermissionResult(result) }
        } else {
            // With a fragment the launcher is registered on the fragment, and its result goes to
            // onFragmentPermissionResult.
            fragmentPermissionLauncher = fragment.registerForActivityResult(
                ActivityResultContracts.RequestMultiplePermissions()
            ) { result -> onFragmentPermissionResult(result) }
        }
    }

    /**
     * 显示首页签到弹窗
     */
    fun showSignInDialog(
        activity: FragmentActivity?,
        fragment: Fragment?,
        signInData: SignInDataHomeBean?,
        callback: ((Int) -> Unit)?
    ) {
        // A null activity returns at once, without showing anything or calling the callback.
        activity ?: return
        // While attaching is true, the handlers ignore values that LiveData replays to the freshly
        // bound observers during bindObservers.
        attaching = true
        // A new activity gets the full setup: a new WithdrawVerifier, quick-login init and
        // rebinding. A different fragment on the same activity only rebinds. A same fragment whose
        // view owner changed also only rebinds and keeps the stored callback.
        if (this.activity != activity) {
            this.activity = activity
            this.fragment = fragment
            this.callback = callback
            onAuthReady()
        } else if (fragment != this.fragment) {
            this.fragment = fragment
            this.callback = callback
            onAuthReady(false)
        } else if (fragment != null && lifecycleOwner != fragment.viewLifecycleOwner) {
            onAuthReady(false)
        }
        attaching = false
        // Stored after attaching, so the later steps read this page's bind_ali and entries.
        this.signInData = signInData

        // If the whole sign-in is already finished, the host gets 1 and no dialog is shown.
        if (signInData?.signed_finish == true){
            this.callback?.invoke(1)
            return
        }
        // If today's entry has is_signed == 1, the host gets 1 and no dialog is shown. If there is
        // no today entry or no daily_gold, the comparison is false and the dialog shows.
        if (signInData?.daily_gold?.filter { it.is_today }?.firstOrNull()?.is_signed  == 1){
            this.callback?.invoke(1)
            return
        }
        // The first lambda runs when the user picks an entry; the second runs when the dialog is
        // closed.
        signupPopup = TwoNewerSignInDialog.show(
            this.activity!!,
            this.fragment,
            signInData,
            { data ->

                signedOnce = false
                // Selecting an entry starts a new two-pass sign-in, so the next onSignInResult is
                // treated as the first pass.
                dailyGold = data

                // The ad path runs only when the entry's jlsp_num is 1 and cddn_ad_qdlxjtc is
                // above 0, with a missing config or list counting as 1. For example, jlsp_num 1
                // with cddn_ad_qdlxjtc 0 skips the ad and goes straight to verifyAndWithdraw.
                val enabled = dailyGold?.jlsp_num == 1 && (AppConfigLoader.currentConfig?.ad_cddn_list?.cddn_ad_qdlxjtc ?: 1) > 0

                if (enabled) {

                    val config = AppConfigLoader.currentConfig
                    // If isRta_is_tx is set or the switch is off, the account dialog shows the
                    // entry's money at once. Otherwise the RTA check is requested and its answer
                    // arrives in onRtaEnabledChanged.
                    if (config.isRta_is_tx || !config.isZfb_rta_switch) {
                        showEnterAccountDialog(dailyGold?.money.toString())
                    } else {
                        viewModel.requestIsRtaTarget()
                    }
                } else {
                    verifyAndWithdraw()
                }
            },
            {
                // A cddn_ad_gbqdtc of 1, or an absent value, shows an ad before reporting 1. Any
                // other value reports 1 immediately.
                val type = AppConfigLoader.currentConfig?.ad_cddn_list?.cddn_ad_gbqdtc ?: 1
                if (type == 1) {
                    var finished = false
                    // The ad's show and its dismiss each end the step; only the first goes on.
                    val finish: (Int) -> Unit = {
                        if (!finished) this.callback?.invoke(1)
                        finished = true
                    }
                    AdPresenterHolder.showInterFullAd(
                        activity = this.activity,
                        position = 24002,
                        onShow = finish,
                        onDismiss = finish)

                } else {
                    this.callback?.invoke(1)
                }

            })
    }

    /**
     * 审核通过 签到完成后 验证是否需要验证手机号 滑块验证
     */
    private fun verifyAndWithdraw(isWithdraw: Boolean = false) {
        // Each pass handles the first step still open (bind, then phone, then captcha or submit)
        // and returns. The step's completion handler clears its flag and calls back in. Without a
        // selected entry nothing happens.
        if (dailyGold == null) return
        // Only an explicit false for bind_ali starts binding; null skips the step. Choosing to
        // bind starts authHelper. Declining opens a confirm dialog: confirming ends the flow with
        // 1, and cancelling shows the bind dialog again.
        if (signInData?.bind_ali == false) {
            if (activity == null) return
            this.withdrawPopup =
                BindPayTypeDialog.show(this.activity!!, { dataObject ->
                    withdrawPopup?.dismiss()

                    if (dataObject) {
                        authHelper?.startBind()

                    } else {

                        ConfirmSignInDialog.show(this.activity!!) { it2 ->
                            if (it2) {
                                withdrawPopup?.dismiss()
                                callback?.invoke(1)
                            } else {
                                withdrawPopup?.show()
                            }
                        }
                    }
                })
            return
        }
        // Phone verification resumes through onPhoneVerified or onUserVerityEvent. Both clear
        // is_verify_phone before calling verifyAndWithdraw again.
        if (dailyGold?.is_verify_phone == true) {
            tryPhoneAuth()
            return
        }
        //验证滑块验证码
        submitWithdraw(isWithdraw)
    }

    /**
     * 绑定支付宝失败
     */
    override fun onBindError(errorMsg: String?) {
        // Bind results for a destroyed activity are dropped. A failure shows the bind dialog
        // again.
        if (activity?.isDestroyed == true) return
        withdrawPopup?.show()
        ToastHelper.showToast("绑定支付宝失败")
    }

    /**
     * 绑定支付宝成功
     */
    override fun onBindSuccess() {
        if (activity?.isDestroyed == true) return
        ToastHelper.showToast("绑定支付宝成功")
        // Marking the account as bound lets the next verifyAndWithdraw pass skip the bind step.
        signInData?.bind_ali = true
        verifyAndWithdraw()
    }


    /**
     * 初始化验证回调
     * 注册验证结果的 LiveData 观察者
     */
    private fun bindObservers() {
        // Observers are removed from the previous owner first, so the helper is not notified twice
        // after a page switch.
        val owner = this.lifecycleOwner
        owner?.let {
            viewModel.signInResult.removeObservers(it)
            viewModel.phoneAuthResult.removeObservers(it)
            viewModel.verifyResult.removeObservers(it)
            viewModel.verifyErrorResult.removeObservers(it)
            viewModel.rtaTargetResult.removeObservers(it)
        }

        // The fragment's view lifecycle owner is used, so this must only run while the fragment
        // has a view. Otherwise the activity is used.
        lifecycleOwner = if (fragment == null) activity else fragment?.viewLifecycleOwner
        //绑定观察
        lifecycleOwner?.apply {

            viewModel.signInResult.observe(this) { result ->
                onSignInResult(result)
            }

            viewModel.phoneAuthResult.observe(this) { isSuccess ->
                onPhoneVerified(isSuccess)
            }

            // Null verify results and null error results are skipped.
            viewModel.verifyResult.observe(this) { result ->

                if (result != null) {
                    onYiDunVerifyResult(result)
                }
            }
            viewModel.verifyErrorResult.observe(this) { result ->
                if (result != null) {
                    onYiDunVerifyError(result)
                }
            }

            viewModel.rtaTargetResult.observe(this) { result ->
                onRtaEnabledChanged(result)
            }
        }
    }

    /**
     * 判断RTA
     */
    private fun onRtaEnabledChanged(enabled: Boolean) {
        // Handlers return while attaching and after the activity is destroyed. Every LiveData
        // handler below follows the same pattern.
        if (this.attaching) return
        if (this.activity?.isDestroyed == true) return

        val config = AppConfigLoader.currentConfig
        // The RTA amount is used only when the user is a target and isRta_is_tx is false. For
        // example, enabled true with rta_money null shows "1.0". Otherwise the entry's money is
        // shown, and a null money shows "null".
        val moneyStr = if (enabled && config != null && !config.isRta_is_tx) {
            config.rta_money  ?: 1.0f
        } else {
            dailyGold?.money
        }

        showEnterAccountDialog(moneyStr.toString())
    }

    private fun onSignInResult(result: NewSignInResultBean?) {

        if (this.attaching)  return

        if (this.activity?.isDestroyed == true)  return

        // First pass: a non-null result sets signedOnce and runs verifyAndWithdraw(true), which
        // may show the captcha before the second request. A null result reports 1. Second pass: a
        // non-null result is success, and a null result reports 1.
        if (!signedOnce) {
            signedOnce = result != null
            if (result != null) {
                verifyAndWithdraw(true)
            }else{
                this.callback?.invoke(1)
            }

        } else {
            if (result != null) {
                signupPopup?.dismiss()
                this.callback?.invoke(2)
                // Day 7 always uses step 4. Other days use 4 only when the WalkAdHelper checker
                // accepts the activity, and 0 otherwise.
                val showStep = if (dailyGold?.day == 7) {
                    4
                } else {
                    if (WalkAdHelper.checker.isEligible(activity!!)) 4 else 0
                }

                // The entry is marked signed locally, so a later showSignInDialog with this data
                // returns early.
                dailyGold?.is_signed = 1
                // A payout of exactly 1.0 to an RTA target sets isRta_is_tx. After that, the RTA
                // request and the 1.0 amount in submitWithdraw are skipped.
                if (result.money?.toFloat() == 1.0f) {
                    if (viewModel.rtaTargetResult.value == true){
                        AppConfigLoader.currentConfig.isRta_is_tx = true
                    }
                }
                //签到成功弹窗
                showWithdrawSuccess(result.money.toString(), showStep)
            } else {
                this.callback?.invoke(1)
                if (!TextUtils.isEmpty(result?.getErrorInfo())) {
                    ToastHelper.showToast("")
                }
            }
        }
    }

    /**
     * 提交 签到 提现请求
     */
    private fun submitWithdraw(showCaptcha: Boolean) {
        // The captcha runs only when the caller asks for it and the entry requires it.
        // onYiDunVerifyResult clears is_verify_captcha and re-enters with showCaptcha false, so
        // the submit goes ahead.
        if (showCaptcha && dailyGold?.is_verify_captcha == true) {
            startCaptcha()
            return
        }

        val config = AppConfigLoader.currentConfig


        // If isRta_is_tx is false, the RTA target result is true and the switch is on, 1.0 is
        // sent. Otherwise the entry's money is sent, or 0.0 when there is none.
        val money =  if (!config.isRta_is_tx && viewModel.rtaTargetResult.value == true && config.isZfb_rta_switch) {
                1f
            } else {
                dailyGold?.money ?: 0f
            }
        // The last argument is "1" for the first pass and "2" once signedOnce is set. The view
        // model's signInResult then drives onSignInResult.
        viewModel.requestAnswerSignIn(dailyGold?.type ?: "", money.toString(),dailyGold?.withdraw_id.toString(), "2", if (!signedOnce) "1" else "2")
    }

    /**
     * 易盾验证结果回调
     */
    private  fun onYiDunVerifyResult(result: YiDunVerifyBean.Result?) {
        if (this.attaching) return
        if (this.activity?.isDestroyed == true) return
        // A verify success clears the captcha requirement and continues the chain.
        result ?: return
        dailyGold?.is_verify_captcha = false
        verifyAndWithdraw()
    }


    private fun onYiDunVerifyError(result: YiDunVerifyErrorBean.Result?) {
        if (this.attaching) return
        if (this.activity?.isDestroyed == true) return
        result ?: return
        // When the server reports captcha_verify_out, the captcha instance is destroyed and the
        // error text, if any, is shown. The host callback is not called here.
        if (result.captcha_verify_out == true) {
            try {
                Captcha.getInstance().destroy()
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }

        if (!TextUtils.isEmpty(result.captcha_verify_out_text)) {
            ToastHelper.showToast(result.captcha_verify_out_text.toString())
        }
    }

    /** 发起易盾滑块验证 */
    private fun startCaptcha() {

        AppConstants.instance.setIgnoreSplash(true)


        // The listener is built once and reused. It reads dailyGold and callback when it fires, so
        // it always acts on the current entry and host.
        if (captchaListener == null) {
            captchaListener = object : CaptchaListener {
                // Any close other than a successful verification ends the flow with 1. A success
                // close waits for the server's verify result instead.
                override fun onClose(closeType: Captcha.CloseType) {
                    // 验证码关闭回调
                    if (closeType != Captcha.CloseType.VERIFY_SUCCESS_CLOSE) {
                        callback?.invoke(1)
                    }
                    if (closeType == Captcha.CloseType.USER_CLOSE) {
                        LogUtil.d(tag, "YiDunVerify onClose 用户关闭验证码 ")
                    } else if (closeType == Captcha.CloseType.VERIFY_SUCCESS_CLOSE) {
                        LogUtil.d(tag, "YiDunVerify onClose 校验通过，流程自动关闭 ")
                    } else if (closeType == Captcha.CloseType.TIP_CLOSE) {
                        LogUtil.d(tag, "YiDunVerify onClose loading关闭")
                    }
                }

                override fun onError(code: Int, msg: String) {
                    // 验证码错误回调
                    LogUtil.d(tag, "YiDunVerify code = $code msg = $msg")
                }

                override fun onReady() {
                    // 验证码就绪回调
                    LogUtil.d(tag, "YiDunVerify onReady")
                }

                override fun onValidate(result: String, validate: String, msg: String) {
                    // 验证回调
                    LogUtil.d(
                        tag,
                        "YiDunVerify result = " + result + " validate = " + validate + " msg = " + msg
                    );
                    // A non-empty validate token is sent with the entry's captcha_id for server
                    // checking. An empty one is reported as a failed verification.
                    if (!TextUtils.isEmpty(validate)) {
                        LogUtil.d(tag, "YiDunVerify 验证成功 ")
                        if (dailyGold != null) {
                            viewModel.requestYiDunVerify(
                                validate,
                                captcha_id = dailyGold?.captcha_id ?: ""
                            )
                        }

                    } else {
                        //易盾验证失败
                        LogUtil.d(tag, "YiDunVerify 验证失败 ")

                        viewModel.reportYiDunVerifyError()
                    }
                }
            }
        }
        // No captcha is shown when there is no entry or the entry has no captcha_id.
        if (dailyGold != null) {
            if (!TextUtils.isEmpty(dailyGold?.captcha_id)) {


                val modeType = dailyGold?.verify_mode
                val captchaId = dailyGold?.captcha_id

                // The entry's verify_mode is compared with the string form of MODE_CAPTCHA. Any
                // other value, including null, selects the intelligent no-sense mode.
                val isModeCaptcha = CaptchaConfiguration.ModeType.MODE_CAPTCHA.toString().equals(modeType)

                LogUtil.d(tag, "YiDunVerify captchaId = $captchaId isModeCaptcha = $isModeCaptcha")


                val configuration = CaptchaConfiguration.Builder()
                    .captchaId(captchaId)
                    .size("small")
                    .mode(
                        if (isModeCaptcha) CaptchaConfiguration.ModeType.MODE_CAPTCHA else CaptchaConfiguration.ModeType.MODE_INTELLIGENT_NO_SENSE
                    )
                    .listener(captchaListener)
                    .timeout(10000)
                    .debug(AppConstants.instance.isDebug())
                    .build(activity)

                Captcha.getInstance().init(configuration).validate()
            }
        }

    }

    /**
     * cReady is true only for a new activity, which rebuilds the bind helper and quick login.
     * Observers are rebound in every case.
     */
    private fun onAuthReady(cReady:Boolean = true) {
        if (cReady){
            authHelper = WithdrawVerifier(activity,this)
            initYiDunAuth()
        }
        bindObservers()
    }

    /**
     * 启动手机号验证
     */
    private fun tryPhoneAuth() {
        if (activity?.isDestroyed == true) return
        // Phone verification always goes through the permission check first. requestPermissions
        // then starts one-pass login.
        requestPermissions()
    }

    private fun onPhoneVerified(isSuccess: Boolean) {
        if (this.attaching) return

        if (this.activity?.isDestroyed == true) return

        // Success clears is_verify_phone and continues the chain. Failure only runs quick-login
        // init again, with an empty completion.
        if (isSuccess) {
            dailyGold?.is_verify_phone = false
            ToastHelper.showToast("手机号认证成功")
            //验证滑块验证码
            verifyAndWithdraw()
        } else {
            YiDunAuthUtil.getInstance().initQuickLogin(activity!!) {

            }

        }
    }

    /**
     * 易盾认证失败
     */
    fun onYiDunAuthFailed(resultCode: String?, msg: String?) {

        if (this.activity?.isDestroyed == true) return

        // A failed one-pass login falls back to the SMS verification page.
        openMessageAuth()
    }

    private fun onFragmentPermissionResult(isGranted: Map<String, Boolean>) {
        // The login starts after the permission prompt returns. An empty code or token goes to the
        // SMS fallback; otherwise the pair is submitted.
        YiDunAuthUtil.getInstance().loginOnePass { code, token ->
            if (code.isEmpty() || token.isEmpty()) {
                onYiDunAuthFailed(code, token)
            } else {
                submitYiDunToken(code, token)
            }
        }

    }

    /**
     * 启动短信页面
     */
    private fun openMessageAuth() {
        navigateTo("/b_walk_feed/MessageAuthActivity")
    }

    /** 初始化易盾一键登录 */
    private fun initYiDunAuth() {
        YiDunAuthUtil.getInstance().initQuickLogin(activity!!) {

        }

    }


    /**
     * 签到 成功弹窗
     */
    private fun showWithdrawSuccess(money: String, showStep: Int, showType: Int = 0) {
        // Declining the calendar reminder ends the flow with 1. Accepting it sets
        // calendarRemindPending and shows an ad, and the flow finishes in
        // onSignCalendarRemindEvent.
        NewTwoWithdrawSuccessDialog.show(
            activity = this.activity!!,
            money = money,
            isNew = 1,
            showStep = showStep,
            showType = showType,
            callback = { isAddCalendar ->
                if (!isAddCalendar) {
                    this.callback?.invoke(1)
                } else {
                    calendarRemindPending = isAddCalendar
                    WalkAdHelper().showAd(39321, this.activity!!, this.fragment, true)
                }
            })
    }


    /**
     * 添加日历结果回调
     * */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSignCalendarRemindEvent(event: SignCalendarRemindEvent?) {
        if (this.activity?.isDestroyed == true)  return
        // The callback fires only when the success event matches a pending request, and the flag
        // is cleared so a repeated event does nothing.
        if (event?.isSuccess == true && calendarRemindPending) {
            calendarRemindPending = false
            ToastHelper.showToast("已成功添加至日历")
            this.callback?.invoke(1)
        }
    }

    /**
     * 用户认证结果回调
     * */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserVerityEvent(event: UserVerityEvent?) {
        if (this.activity?.isDestroyed == true) return
        event ?: return
        // Any user-verify event counts as phone verification done, and the chain continues.
        dailyGold?.is_verify_phone = false
        verifyAndWithdraw()
    }

    /**
     * 看完视频后回调
     * */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onWatchVideoEvent(event: SignRewardEvent?) {

        if (this.activity?.isDestroyed == true) return

        event ?: return
        // Only REWARD_VIDEO events count. The sign-in dialog is closed and jlsp_num is cleared
        // before the chain continues.
        if (event.type == EventCodes.REWARD_VIDEO) {
            signupPopup?.dismiss()
            dailyGold?.jlsp_num = 0
            verifyAndWithdraw()
        }
    }

    private fun onActivityPermissionResult(isGranted: Map<String, Boolean>) {
        YiDunAuthUtil.getInstance().loginOnePass { code, token ->
            if (code.isEmpty() || token.isEmpty()) {
                onYiDunAuthFailed(code, token)
            } else {
                submitYiDunToken(code, token)
            }
        }
    }

    /**
     * 请求必要权限
     */
    @SuppressLint("UseRequireInsteadOfGet")
    private fun requestPermissions() {
        val permissions = ArrayList<String>()

        if (this.activity == null) return
        // On API 30 (R) and above READ_PHONE_NUMBERS is requested, and READ_PHONE_STATE below
        // that.
        val permission1 = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            Manifest.permission.READ_PHONE_NUMBERS
        } else {
            Manifest.permission.READ_PHONE_STATE
        }
        try {
            // If the check throws, the list stays empty and one-pass login starts as though the
            // permission were granted.
            if (ContextCompat.checkSelfPermission(this.activity!!, permission1) != PackageManager.PERMISSION_GRANTED) // 没有权限
            {
                permissions.add(permission1)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        if (permissions.isEmpty()) {
            YiDunAuthUtil.getInstance().loginOnePass { code, token ->
                if (code.isEmpty() || token.isEmpty()) {
                    onYiDunAuthFailed(code, token)
                } else {
                    submitYiDunToken(code, token)
                }
            }
        } else {
            // The launcher is picked by the current fragment. If the matching launcher was never
            // registered, the safe call does nothing.
            if (fragment == null) {
                this.activityPermissionLauncher?.launch(permissions.toTypedArray())
            } else {
                fragmentPermissionLauncher?.launch(permissions.toTypedArray())
            }
        }
    }

    /**
     * 提交易盾认证结果
     */
    fun submitYiDunToken(token: String?, accessToken: String?) {
        if (this.activity?.isDestroyed == true) return
        // Null values are sent as empty strings. The outcome arrives through phoneAuthResult in
        // onPhoneVerified.
        viewModel.requestYiDunPhoneAuth(token ?: "", accessToken ?: "")
    }

    /**
     * 输入支付宝账号 支持RTA
     * */
    private fun showEnterAccountDialog(money: String) {
        if (activity ==null) return
        // On confirm, cddn_ad_qdlxjtc picks the next step. 1 shows a reward video and does not
        // continue here; onWatchVideoEvent continues on a REWARD_VIDEO event. 2 and 3 continue
        // when the full-screen or interstitial ad shows. Any other value continues at once.
        EnterAccountDialog.show(this.activity!!, money){

            val cfg = AppConfigLoader.currentConfig
            val type = cfg?.ad_cddn_list?.cddn_ad_qdlxjtc ?: 1
            if (type == 1){
                AdPresenterHolder.showRewardVideoAd(activity = this.activity, param = RewardVideoParam().apply {
                    position = EventCodes.REWARD_VIDEO
                    this.type = 20010
                })
            }else if (type == 2){
                AdPresenterHolder.showFullScreenAd(
                    activity = this.activity,
                    position = 24002,
                    onShow = {

                        dailyGold?.jlsp_num = 0
                        verifyAndWithdraw()
                    }
                )
            }else if (type == 3){
                AdPresenterHolder.showInterFullAd(
                    activity = this.activity,
                    position = 24002,
                    onShow = {

                        dailyGold?.jlsp_num = 0
                        verifyAndWithdraw()
                    },
                )
            }else{
                // jlsp_num is cleared before re-entering, so the ad step is not offered again for
                // this entry.
                dailyGold?.jlsp_num = 0
                verifyAndWithdraw()
            }

        }
    }


}
