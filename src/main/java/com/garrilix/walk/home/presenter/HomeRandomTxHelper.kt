/*
 * Runs the home-screen random withdrawal flow from one process-wide instance. showRandomTxDialog
 * binds the helper to a host activity or fragment and shows the offer dialog. Accepting it leads
 * through an account dialog and a reward ad into verifyBeforeWithdraw, which gates the request on
 * payment binding, phone verification and, on the first pass only, a captcha. Answers come back
 * through LiveData in a shared view model observed on the host's lifecycle owner, and through
 * EventBus events. Each answer clears a flag on the task bean and re-enters verifyBeforeWithdraw
 * until randomWithdraw is called.
 */
package com.garrilix.walk.home.presenter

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
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.garrilix.ad.msdk.presenter.VideoAdPresenter
import com.garrilix.cddn.ui.dialog.BindPayTypeDialog
import com.garrilix.cddn.ui.dialog.EnterAccountDialog
import com.garrilix.cddn.ui.dialog.NewTwoWithdrawSuccessDialog
import com.garrilix.common.app.AppConstants
import com.garrilix.common.auth.yidun.YiDunAuthUtil
import com.garrilix.common.bean.RandomTxResultBean
import com.garrilix.common.bean.qcjb.YiDunVerifyBean
import com.garrilix.common.bean.qcjb.YiDunVerifyErrorBean
import com.garrilix.common.bean.walk.MainHeaderTaskBean
import com.garrilix.common.bean.walk.UserVerityEvent
import com.garrilix.common.event.MessageEvent
import com.garrilix.common.helper.ToastHelper
import com.garrilix.common.reference.KWeakReference
import com.garrilix.common.utils.navigateTo
import com.garrilix.walk.dialog.HomeRandomTxDialog
import com.garrilix.walk.home.model.HomeRandomTxViewModel
import com.garrilix.walk.utils.WalkSettings
import com.lxj.xpopup.core.BasePopupView
import com.netease.nis.captcha.Captcha
import com.netease.nis.captcha.CaptchaConfiguration
import com.netease.nis.captcha.CaptchaListener
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.BindPayListener
import unnamed.LogUtil
import unnamed.SingletonHolder
import unnamed.WithdrawVerifier

/**
 * 主页随机提现dialog 帮助类
 *
 * 提现的校验操作：【绑定支付宝】【手机号验证】【流量主图形验证码】
 */
class HomeRandomTxHelper private constructor() : BindPayListener {

    /**
     * Log tag used by the captcha listener's LogUtil calls.
     */
    private val tag = HomeRandomTxHelper::class.java.simpleName

    /**
     * Holder behind the activity property below; the host activity is read and written only
     * through it.
     */
    private val activityRef = KWeakReference<FragmentActivity>()

    /**
     * Holder behind the fragment property below; a null fragment means the host is the activity
     * itself.
     */
    private val fragmentRef = KWeakReference<Fragment>()

    private var activity: FragmentActivity? by activityRef

    private var fragment: Fragment? by fragmentRef

    /**
     * Owner whose lifecycle the view model observers are currently attached to, kept so
     * observeViewModel can detach them before attaching to a new owner.
     */
    private var lifecycleOwner: LifecycleOwner? = null

    /**
     * Flags on this bean (isBind_zfb, is_verify_phone, is_verify_captcha) are cleared in place as
     * each gate passes, which is what lets verifyBeforeWithdraw move to the next gate.
     */
    private var taskBean: MainHeaderTaskBean? = null
    private var randomTxDialog: BasePopupView? = null
    private var bindPayTypeDialog: BasePopupView? = null

    /**
     * Caller callback: 1 is sent on cancel or failure paths, 2 after a successful withdrawal
     * response.
     */
    private var resultCallback: ((Int) -> Unit)? = null

    /**
     * True only while setupHelper runs inside showRandomTxDialog; LiveData handlers return early
     * while set, so a stored value delivered as observers attach is ignored.
     */
    private var busy: Boolean = false

    // 是否已获取过随机提现任务
    private var resultReceived: Boolean = false

    // 提现是否成功
    private var withdrawSuccess = false


    /**
     * Created once per host activity in setupHelper and reports back through onBindSuccess and
     * onBindError on this helper.
     */
    private var verifier: WithdrawVerifier? = null

    // 流量主广告加载器
    private var adLoader: VideoAdPresenter? = null

    /**
     * Built lazily on the first captcha and reused afterwards, so it always reads the current
     * taskBean and resultCallback fields.
     */
    private var captchaListener: CaptchaListener? = null

    companion object : SingletonHolder<HomeRandomTxHelper>(::HomeRandomTxHelper) {

        /**
         * Created once and shared by every host, so its LiveData values outlive any single page;
         * this is why stale deliveries are guarded against.
         */
        private val viewModelLazy = lazy { HomeRandomTxViewModel() }

        private fun requireViewModel(): HomeRandomTxViewModel = viewModelLazy.value
    }

    /**
     * 绑定支付宝失败
     */
    override fun onBindError(msg: String?) {
        // A destroyed host skips the retry; otherwise the bind dialog, dismissed when binding
        // started, is shown again so the user can retry.
        if (activity?.isDestroyed == true) {
            return
        }
        bindPayTypeDialog?.show()
        ToastHelper.showToast("\u7ed1\u5b9a\u652f\u4ed8\u5b9d\u5931\u8d25")
    }

    /**
     * 绑定支付宝成功
     */
    override fun onBindSuccess() {
        if (activity?.isDestroyed == true) {
            return
        }
        ToastHelper.showToast("\u7ed1\u5b9a\u652f\u4ed8\u5b9d\u6210\u529f")
        // Marks the bean as bound locally so the following verifyBeforeWithdraw passes the binding
        // gate and goes on to the phone check.
        taskBean?.isBind_zfb = true
        verifyBeforeWithdraw(false)
    }

    /**
     * Entry point: null activity or task does nothing; otherwise it binds the host, resets the
     * first-result flag and shows the offer dialog.
     */
    fun showRandomTxDialog(
        activity: FragmentActivity?,
        fragment: Fragment?,
        taskBean: MainHeaderTaskBean?,
        uc: ((Int) -> Unit)?
    ) {
        if (activity == null || taskBean == null) {
            return
        }
        busy = true
        // A new activity needs full setup; only a changed fragment re-attaches observers. With the
        // same activity and fragment, uc is not stored and the earlier callback stays.
        if (this.activity != activity) {
            this.activity = activity
            this.fragment = fragment
            resultCallback = uc
            setupHelper(true)
        } else if (this.fragment != fragment) {
            this.fragment = fragment
            resultCallback = uc
            setupHelper(false)
        }
        busy = false
        this.taskBean = taskBean
        // 设置结果标记为false
        resultReceived = false
        // Dialog result 1 opens the account dialog, whose confirmation shows a reward ad; any
        // other value reports 1 to the caller.
        randomTxDialog = HomeRandomTxDialog.show(activity, taskBean.money) {
            if (it == 1) {
                EnterAccountDialog.show(this.activity!!, this.taskBean?.money.toString()) {
                    // onContinueEvent resumes the flow on a type 5000 event whose code is 1082,
                    // the same value passed here.
                    showAd(1082)
                }
            } else {
                resultCallback?.invoke(1)
            }
        }
    }

    /**
     * 配置提现校验、数据监听和事件订阅
     */
    private fun setupHelper(initAuth: Boolean) {
        // Verifier, destroy observer and quick-login setup depend on the activity, so they are
        // redone only when the activity changes.
        if (initAuth) {
            verifier = WithdrawVerifier(activity, this)
            // The identity check keeps a stale observer on an earlier activity from wiping the
            // state of a newer host when that earlier activity is destroyed.
            activity?.lifecycle?.addObserver(LifecycleEventObserver { owner, event ->
                if (event == Lifecycle.Event.ON_DESTROY && owner === activity) {
                    releaseHost()
                }
            })
            initYiDunAuth()
        }
        observeViewModel()
        registerEvent()
    }

    /**
     * 宿主页面销毁时释放对其的引用
     */
    private fun releaseHost() {
        // taskBean and the EventBus registration survive; with lifecycleOwner null, the next
        // observeViewModel has nothing to remove, as LiveData drops a destroyed owner's observers
        // itself.
        lifecycleOwner = null
        verifier = null
        randomTxDialog = null
        bindPayTypeDialog = null
        adLoader = null
        resultCallback = null
    }

    /**
     * 监听页面状态
     */
    private fun observeViewModel() {
        // 取消监听
        lifecycleOwner?.let {
            // Detaching first keeps one observer per stream, so a result is not handled twice when
            // the host changes.
            requireViewModel().randomTxResultData().removeObservers(it)
            requireViewModel().phoneVerifyData().removeObservers(it)
            requireViewModel().captchaVerifyData().removeObservers(it)
            requireViewModel().captchaVerifyErrorData().removeObservers(it)
        }

        // For a fragment, observers follow its view lifecycle; reading viewLifecycleOwner throws
        // if the fragment has no view yet.
        lifecycleOwner = if (fragment == null) activity else fragment?.viewLifecycleOwner
        lifecycleOwner?.let { owner ->
            requireViewModel().randomTxResultData().observe(owner) {
                onRandomTxResult(it)
            }
            requireViewModel().phoneVerifyData().observe(owner) {
                onPhoneVerifyResult(it)
            }
            // 验证码校验请求回调
            requireViewModel().captchaVerifyData().observe(owner) {
                onVerifyResult(it)
            }
            // 验证码校验请求失败回调
            requireViewModel().captchaVerifyErrorData().observe(owner) {
                onVerifyError(it)
            }

        }
    }

    /**
     * 打开提现
     */
    private fun verifyBeforeWithdraw(randomTx: Boolean) {
        // Gates run in order: binding, then phone, then the request. Each unfinished gate starts
        // its step and returns, to be re-entered from that step's callback.
        val bean = taskBean ?: return
        if (!bean.isBind_zfb) {
            if (activity == null) return
            // Choosing to bind starts the verifier, whose result arrives in onBindSuccess or
            // onBindError; declining reports 1.
            bindPayTypeDialog = BindPayTypeDialog.show(activity!!) {
                bindPayTypeDialog?.dismiss()
                if (it) {
                    verifier?.startBind()
                } else {
                    resultCallback?.invoke(1)
                }
            }
            return
        }

        // Resumed by onPhoneVerifyResult(true) or onUserVerityEvent, both of which clear
        // is_verify_phone before calling back in.
        if (taskBean?.is_verify_phone == true) {
            requestPhonePermissionIfAlive()
            return
        }
        requestWithdraw(randomTx)
    }

    private fun onRandomTxResult(bean: RandomTxResultBean?) {
        // Returns early while busy and when the host is destroyed, as each LiveData handler here
        // does.
        if (busy) return
        if (activity?.isDestroyed == true) return
        // 先判断是否请求过随机任务，未请求过，先请求
        if (!resultReceived) {
            // The first result decides whether the flow starts: a non-null bean sets the flag and
            // runs the gates with randomTx true; null reports 1 and leaves the flag false.
            resultReceived = bean != null
            if (bean != null) {
                verifyBeforeWithdraw(true)
            } else {
                resultCallback?.invoke(1)
            }
        } else {
            // With the flag set, a result is the withdrawal response: non-null closes the offer,
            // reports 2 and shows success with txType 4; null reports 1.
            if (bean != null) {
                randomTxDialog?.dismiss()
                resultCallback?.invoke(2)
                showWithdrawSuccess(bean.money.toString(), 4)
            } else {
                resultCallback?.invoke(1)
                if (!TextUtils.isEmpty(null)) {
                    ToastHelper.showToast("")
                }
            }
        }
    }

    /**
     * 手机号码校验结果回调
     */
    private fun onPhoneVerifyResult(b: Boolean) {
        if (busy) return
        if (activity?.isDestroyed == true) return
        // On success the phone flag is cleared and the gates re-run without the captcha; on
        // failure quick login is set up again for a retry.
        if (b) {
            taskBean?.is_verify_phone = false
            ToastHelper.showToast("\u624b\u673a\u53f7\u8ba4\u8bc1\u6210\u529f")
            verifyBeforeWithdraw(false)
        } else {
            val util = YiDunAuthUtil.getInstance()
            util.initQuickLogin(activity!!) {
            }
        }
    }

    /**
     * 验证码校验成功回调
     */
    private fun onVerifyResult(result: YiDunVerifyBean.Result?) {
        if (busy) return
        if (activity?.isDestroyed == true) return
        // Any non-null result counts as passed: the captcha flag is cleared and the gates re-run
        // with randomTx false, so no new captcha starts.
        result?.let {
            // 提现验证成功
            taskBean?.is_verify_captcha = false
            verifyBeforeWithdraw(false)
        }
    }

    /**
     * 验证错误回调
     */
    private fun onVerifyError(result: YiDunVerifyErrorBean.Result?) {
        if (busy) return
        if (activity?.isDestroyed == true) return
        result?.let {
            // When the server marks the captcha as out, the captcha instance is torn down;
            // failures there are only printed.
            if (it.captcha_verify_out == true) {
                try {
                    Captcha.getInstance().destroy()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            if (!TextUtils.isEmpty(it.captcha_verify_out_text)) {
                ToastHelper.showToast(it.captcha_verify_out_text.toString())
            }
        }
    }

    /**
     * 页面未销毁时开始手机号验证
     */
    private fun requestPhonePermissionIfAlive() {
        if (activity?.isDestroyed == true) return
        requestPhonePermissions()
    }

    /**
     * 开始手机号验证
     */
    @SuppressLint("UseRequireInsteadOfGet")
    private fun requestPhonePermissions() {
        val requestedPermissions = ArrayList<String>()
        if (activity == null) return
        // API 30 and above asks for READ_PHONE_NUMBERS; older versions ask for READ_PHONE_STATE.
        val requestedPermission: String = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            Manifest.permission.READ_PHONE_NUMBERS
        } else {
            Manifest.permission.READ_PHONE_STATE
        }
        try {
            if (ContextCompat.checkSelfPermission(activity!!, requestedPermission) != PackageManager.PERMISSION_GRANTED) {
                requestedPermissions.add(requestedPermission)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // With permission held, one-pass login runs at once: a non-empty token and access code
        // verify the number; otherwise the message auth page opens.
        if (requestedPermissions.isEmpty()) {
            YiDunAuthUtil.getInstance().loginOnePass { YDToken, accessCode ->
                if (YDToken.isNotEmpty() && accessCode.isNotEmpty()) {
                    onVerifyPassed(YDToken, accessCode)
                } else {
                    onVerifyNeedsAuth(YDToken, accessCode)
                }
            }
        } else {
            // The launcher matches the host kind; if registerPermissionLaunchers was not called
            // for it, the launcher is null and no request is made.
            if (fragment == null) {
                activityPermissionLauncher?.launch(requestedPermissions.toTypedArray())
            } else {
                fragmentPermissionLauncher?.launch(requestedPermissions.toTypedArray())
            }
        }
    }

    /**
     * 用户验证未通过调用
     */
    fun onVerifyNeedsAuth(userId: String?, errMsg: String?) {
        if (activity?.isDestroyed == true) return
        openMessageAuth()
    }

    /**
     * 用户验证通过回调
     */
    fun onVerifyPassed(userId: String?, errMsg: String?) {
        if (activity?.isDestroyed == true) return
        val viewModel = requireViewModel()
        // Receives the one-pass token and access code as its two arguments; nulls become empty
        // strings, and the answer returns through phoneVerifyData.
        viewModel.verifyPhoneNumber(userId ?: "", errMsg ?: "")
    }

    private fun registerEvent() {
        // The check avoids registering twice, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    fun unregister() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    @SuppressLint("UseRequireInsteadOfGet")
    private fun initYiDunAuth() {
        val util = YiDunAuthUtil.getInstance()
        util.initQuickLogin(activity!!) {
        }
    }

    /**
     * 显示提现成功弹框
     */
    private fun showWithdrawSuccess(money: String, txType: Int, txStepIndex: Int = 0) {
        // Dismissing without a click reports 1; a click records success and passes it to
        // WalkSettings.setConfig with the fragment and the value 39321.
        NewTwoWithdrawSuccessDialog.show(activity!!, money, 1, txType, txStepIndex) { isClick ->
            if (!isClick) {
                resultCallback?.invoke(1)
            } else {
                withdrawSuccess = isClick
                WalkSettings().setConfig(39321, activity!!, fragment, withdrawSuccess)
            }
        }
    }

    private var fragmentPermissionLauncher: ActivityResultLauncher<Array<String>>? = null

    private var activityPermissionLauncher: ActivityResultLauncher<Array<String>>? = null

    @SuppressLint("CheckResult")
    fun registerPermissionLaunchers(activity: FragmentActivity, fragment: Fragment?) {
        if (fragment == null) {
            // registerForActivityResult has to run before the host reaches STARTED, so this should
            // be called while the host is being created.
            activityPermissionLauncher = activity.registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) {
                onActivityPermissionResult(it)
            }
        } else {
            fragmentPermissionLauncher = fragment.registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) {
                onFragmentPermissionResult(it)
            }
        }
    }

    /**
     * 权限请求回调结果
     */
    private fun onActivityPermissionResult(map: Map<String, Boolean>) {
        // One-pass login runs whatever the grant map holds; an empty token or access code sends
        // the user to the message auth page.
        YiDunAuthUtil.getInstance().loginOnePass { YDToken, accessCode ->
            if (TextUtils.isEmpty(YDToken) || TextUtils.isEmpty(accessCode)) {
                onVerifyNeedsAuth(YDToken, accessCode)
            } else {
                onVerifyPassed(YDToken, accessCode)
            }
        }
    }

    /**
     * Same handling as the activity path, for launchers registered on a fragment.
     */
    private fun onFragmentPermissionResult(map: Map<String, Boolean>) {
        YiDunAuthUtil.getInstance().loginOnePass { YDToken, accessCode ->
            if (TextUtils.isEmpty(YDToken) || TextUtils.isEmpty(accessCode)) {
                onVerifyNeedsAuth(YDToken, accessCode)
            } else {
                onVerifyPassed(YDToken, accessCode)
            }
        }
    }

    /**
     * 打开手机号码认证页面
     */
    private fun openMessageAuth() {
        navigateTo("/b_walk_feed/MessageAuthActivity")
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onContinueEvent(event: MessageEvent?) {
        // Events for a finishing or missing host are dropped, because verifyBeforeWithdraw may
        // show dialogs on it.
        if (activity == null || activity!!.isFinishing || activity!!.isDestroyed) {
            return
        }
        if (event == null)
            return
        if (event.type == 5000) {
            if (event.getCode() == 1082) {
                verifyBeforeWithdraw(false)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserVerityEvent(event: UserVerityEvent?) {
        if (activity?.isDestroyed == true) {
            return
        }
        if (event != null) {
            // Any non-null event is taken as a passed phone check, so the flag is cleared and the
            // gates re-run.
            taskBean?.is_verify_phone = false
            verifyBeforeWithdraw(false)
        }
    }

    /**
     * 系统请求提现
     */
    private fun requestWithdraw(randomTx: Boolean) {
        // 如果需要验证码，开启验证码
        if (randomTx) {
            // Only the first pass, started from onRandomTxResult, can start a captcha; re-entries
            // pass false and go straight to the request.
            if (taskBean?.is_verify_captcha == true) {
                startCaptcha()
                return
            }
        }
        // 直接请求提现
        val txMoney = taskBean?.money ?: "0.0"
        // Missing type becomes "" and money "0.0"; a null withdraw_id becomes the text "null". The
        // last argument is "2" here, since onRandomTxResult set the flag before the gates ran.
        requireViewModel().randomWithdraw(taskBean?.type
                ?: "", txMoney, taskBean?.withdraw_id.toString(), "2", if (!resultReceived) "1" else "2")
    }

    /**
     * 发起验证码校验
     */
    private fun startCaptcha() {
        // Keeps the splash screen from appearing while the captcha view takes focus.
        AppConstants.instance.setIgnoreSplash(true)
        if (captchaListener == null) {
            captchaListener = object : CaptchaListener {
                override fun onClose(closeType: Captcha.CloseType) {
                    // Any close other than a successful one reports 1 to the caller.
                    if (closeType != Captcha.CloseType.VERIFY_SUCCESS_CLOSE) {
                        resultCallback?.invoke(1)
                    }
                    if (closeType == Captcha.CloseType.USER_CLOSE) {
                        LogUtil.d(tag, "YiDunVerify onClose \u7528\u6237\u5173\u95ed\u9a8c\u8bc1\u7801 ")
                    } else if (closeType == Captcha.CloseType.VERIFY_SUCCESS_CLOSE) {
                        LogUtil.d(tag, "YiDunVerify onClose \u6821\u9a8c\u901a\u8fc7\uff0c\u6d41\u7a0b\u81ea\u52a8\u5173\u95ed ")
                    } else if (closeType == Captcha.CloseType.TIP_CLOSE) {
                        LogUtil.d(tag, "YiDunVerify onClose loading\u5173\u95ed")
                    }
                }

                override fun onError(code: Int, msg: String) {
                    LogUtil.d(tag, "YiDunVerify code = $code msg = $msg")
                }

                override fun onReady() {
                    LogUtil.d(tag, "YiDunVerify onReady")
                }

                override fun onValidate(result: String, validate: String, msg: String) {
                    LogUtil.d(tag, "YiDunVerify result = $result validate = $validate msg = $msg")
                    // 如果二次校验数据不为空，表示验证成功，否则验证失败
                    if (!TextUtils.isEmpty(validate)) {
                        LogUtil.d(tag, "YiDunVerify \u9a8c\u8bc1\u6210\u529f ")
                        // 调用请求验证服务开始校验
                        if (taskBean != null) {
                            // The server check answers through captchaVerifyData or
                            // captchaVerifyErrorData, handled by onVerifyResult and onVerifyError.
                            requireViewModel().verifyCaptcha(validate, taskBean?.captcha_id ?: "")
                        }
                    } else {
                        LogUtil.d(tag, "YiDunVerify \u9a8c\u8bc1\u5931\u8d25 ")
                        requireViewModel().onCaptchaFailed()
                    }
                }
            }
        }

        // With no task or an empty captcha id, nothing is shown and the caller receives no result.
        if (taskBean == null) {
            return
        }
        if (TextUtils.isEmpty(taskBean!!.captcha_id)) {
            return
        }

        val configId = taskBean!!.captcha_id
        // verify_mode is compared with the enum name of MODE_CAPTCHA; any other value, null
        // included, selects the no-sense intelligent mode.
        val isModeCaptcha = CaptchaConfiguration.ModeType.MODE_CAPTCHA.toString() == taskBean!!.verify_mode
        LogUtil.d(tag, "YiDunVerify captchaId = $configId isModeCaptcha = $isModeCaptcha")
        val captchaConfiguration = CaptchaConfiguration.Builder()
                .captchaId(configId)
                .size("small")
                .mode(if (!isModeCaptcha) CaptchaConfiguration.ModeType.MODE_INTELLIGENT_NO_SENSE else CaptchaConfiguration.ModeType.MODE_CAPTCHA)
                .listener(captchaListener)
                .timeout(10000)
                .debug(AppConstants.instance.isDebug())
                .build(activity)

        // init is called again on each start, so the latest configuration and listener are used.
        Captcha.getInstance().init(captchaConfiguration).validate()
    }

    private fun showAd(txType: Int) {
        // The loader is kept for reuse and cleared in releaseHost when the host activity is
        // destroyed.
        if (adLoader == null) {
            adLoader = VideoAdPresenter.getInstance(activity)
        }
        AppConstants.instance.setAdShowType(0)

        adLoader?.setPosition(txType, "", "")
        // No callback is set; completion is picked up through EventBus in onContinueEvent.
        adLoader?.setCallback(null)

        adLoader?.showRewardVideo(5000, activity)
    }
}
