/*
 * Runs the home step page: it builds the presenter-driven content view, listens to many
 * main-thread EventBus events, and turns their results into dialogs, ads, guide steps and withdraw
 * flows. Data arrives in two ways: as presenter callbacks through the listener interfaces the
 * class implements, or as EventBus events, and many handlers first return when the page is
 * destroyed. Withdraw progress is kept in shared fields: withdrawScene picks which flow a bind,
 * captcha or phone-verify result resumes, and withdrawInfo or homeTask holds that flow's data and
 * flags. Dialogs passed to enqueueDialog are shown one after another, the next being pulled when
 * one is dismissed or the page resumes. The presenters and the ad presenter are created in
 * onCreateView, so anything that runs before it finds them null.
 */
package com.garrilix.walk.home.fragment

import android.Manifest
import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.google.gson.Gson
import com.gyf.immersionbar.ImmersionBar
import com.garrilix.ad.msdk.bean.AdInfoEntity
import com.garrilix.ad.msdk.listener.OnLoadAdListener
import com.garrilix.ad.msdk.presenter.FullScreenAdPresenter
import com.garrilix.ad.msdk.presenter.InterFullSinglePresenter
import com.garrilix.ad.msdk.presenter.VideoAdPresenter
import com.garrilix.answer.fragment.AnswerIdiomNewFragment
import com.garrilix.answer.mvvm.ui.activity.AnswerQYActivity
import com.garrilix.answer.mvvm.ui.dialog.EnergyOverDialog
import com.garrilix.answer.mvvm.ui.dialog.TaskWithdrawSuccessDialog
import com.garrilix.cddn.signin.SignInHelper
import com.garrilix.cddn.viewmodel.HomeViewModel
import com.garrilix.common.app.AppConstants
import com.garrilix.common.app.UserSession
import com.garrilix.common.auth.yidun.YiDunAuthUtil
import com.garrilix.common.base.BaseFragment
import com.garrilix.common.bean.GoldBean
import com.garrilix.common.bean.tx.WechatBean
import com.garrilix.common.bean.walk.BaiYuanListBean
import com.garrilix.common.bean.walk.BaiYuanTKEvent
import com.garrilix.common.bean.walk.BindWXEvent
import com.garrilix.common.bean.walk.EventTaskClick
import com.garrilix.common.bean.walk.GoldCloseEvent
import com.garrilix.common.bean.walk.HomeGuideEvent
import com.garrilix.common.bean.walk.HomeRewardVideoTaskEvent
import com.garrilix.common.bean.walk.HomeTask
import com.garrilix.common.bean.walk.HomeViewPageEvent
import com.garrilix.common.bean.walk.HomeWithdrawMoneyInfo
import com.garrilix.common.bean.walk.LmkHongBaoDoubleEvent
import com.garrilix.common.bean.walk.MainGuideEvent
import com.garrilix.common.bean.walk.MainHeaderTaskBean
import com.garrilix.common.bean.walk.MoneyWithDrawEvent
import com.garrilix.common.bean.walk.NewHomeMainUserInfo
import com.garrilix.common.bean.walk.RefreshHomeEvent
import com.garrilix.common.bean.walk.RewardVideoBean
import com.garrilix.common.bean.walk.ShowCountDownDialogEvent
import com.garrilix.common.bean.walk.SignInDataHomeBean
import com.garrilix.common.bean.walk.UserVerityEvent
import com.garrilix.common.bean.walk.WithdrawResult
import com.garrilix.common.bean.walk.YunDongEvent
import com.garrilix.common.bean.walk.withDrawSuccessEvent
import com.garrilix.common.dialog.CommonDialog
import com.garrilix.common.event.ActionEvent
import com.garrilix.common.event.BackHomeShowCpEvent
import com.garrilix.common.event.CalendarRemindSubsidyEvent
import com.garrilix.common.event.CloseMessageAuthEvent
import com.garrilix.common.event.EventCodes
import com.garrilix.common.event.GuideEvent
import com.garrilix.common.event.HomeRandomDialogEvent
import com.garrilix.common.event.MessageEvent
import com.garrilix.common.event.RecordTaskEvent
import com.garrilix.common.event.RewardPositionEvent
import com.garrilix.common.event.ShowCpEvent
import com.garrilix.common.event.SignContinueEvent
import com.garrilix.common.event.SignInEvent
import com.garrilix.common.event.WithdrawResultEvent
import com.garrilix.common.event.YiDunPhoneVerifyEvent
import com.garrilix.common.event.YiDunVerifyEvent
import com.garrilix.common.helper.CacheHomeDataUtil
import com.garrilix.common.helper.ToastHelper
import com.garrilix.common.utils.FeatureSwitch
import com.garrilix.common.utils.AdUtils
import com.garrilix.common.utils.ClickUtils
import com.garrilix.common.utils.createConfirmBuilder
import com.garrilix.common.utils.MoneyFormatUtils
import com.garrilix.common.utils.ScreenUtils
import com.garrilix.common.utils.ToastUtils
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import com.garrilix.walk.R
import com.garrilix.walk.auth.activity.MessageAuthActivity
import com.garrilix.walk.dialog.AtmWithDrawAddKFDialogFragment
import com.garrilix.walk.dialog.BaseDialogFragment
import com.garrilix.walk.dialog.ChargeRewardHintDialog
import com.garrilix.walk.dialog.CountDownDialogFragment
import com.garrilix.walk.dialog.GoldDialogFragment
import com.garrilix.walk.dialog.HelpDialogFragment
import com.garrilix.walk.dialog.HomeRtaWithdrawDialog
import com.garrilix.walk.dialog.MoneyWithdrawDialogFragment
import com.garrilix.walk.dialog.NewBYHongBaoDialogFragment
import com.garrilix.walk.dialog.NewLmkGoldResultDialogFragment
import com.garrilix.walk.dialog.NewLmkHongbaoDialogFragment
import com.garrilix.walk.dialog.NewWithdrawSuccessDialog
import com.garrilix.walk.dialog.NewYunDongRedDialogFragment
import com.garrilix.walk.dialog.RandomTxGoldDialog
import com.garrilix.walk.dialog.RedPackAnswerDialogFragment
import com.garrilix.walk.dialog.ShowGoldDialogFragment
import com.garrilix.walk.dialog.ShowSignGoldDialogFragment
import com.garrilix.walk.dialog.TxGuideDialogFragment
import com.garrilix.walk.dialog.WithdrawSelectDialogFragment
import com.garrilix.walk.guide.GuideHomeHelper
import com.garrilix.walk.guide.GuideMainUtils
import com.garrilix.walk.home.activity.AtmWithDrawActivity
import com.garrilix.walk.home.activity.HomeActivity
import com.garrilix.walk.home.activity.InnerSplashActivity
import com.garrilix.walk.home.activity.NewWithDrawDataActivity
import com.garrilix.walk.home.model.FloatingHbModel
import com.garrilix.walk.home.model.HomeRewardVideoModel
import com.garrilix.walk.home.presenter.HomeRandomTxHelper
import com.garrilix.walk.home.presenter.HongBaoTxPresenter
import com.garrilix.walk.home.presenter.NewHomeStepPresenter
import com.garrilix.walk.plays.activity.HbyActivity
import com.garrilix.walk.plays.activity.RedEnvelopesActivity
import com.garrilix.walk.utils.BatteryUtils
import com.garrilix.walk.utils.PermissionHelper
import com.garrilix.walk.utils.TimeUtils
import com.garrilix.walk.utils.TipsDialogUtils
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.netease.nis.captcha.Captcha
import com.netease.nis.captcha.CaptchaConfiguration
import com.netease.nis.captcha.CaptchaListener
import java.util.LinkedList
import java.util.Queue
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.Analytics
import unnamed.AppConfigLoader
import unnamed.BindPayListener
import unnamed.intDpToPx
import unnamed.FlagLiveDataHolder
import unnamed.HomeStepListener
import unnamed.HomeViewListener
import unnamed.HomeVisibleReporter
import unnamed.ResultCallback3
import unnamed.LoadResultListener
import unnamed.LogUtil
import unnamed.NamedRunnable
import com.lxj.xpopup.interfaces.XPopupCallback
import unnamed.RewardListener
import unnamed.RewardVideoCallback
import unnamed.RewardVideoLoader
import unnamed.SpHelper
import unnamed.ThreadUtils
import unnamed.UserManager
import com.garrilix.walk.home.presenter.WxBindPresenter
import unnamed.WechatCallback
import unnamed.WithdrawVerifier
import unnamed.isAliveActivity

/**
 * onCreateView passes this fragment as the callback target to NewHomeStepPresenter (three times),
 * WxBindPresenter and WithdrawVerifier, so the overridden listener methods below are entry points
 * driven by those presenters as well as by EventBus.
 */
class NewHomeStepFragment : BaseFragment(), LoadResultListener<Long>, HomeStepListener, HomeViewListener,
    RewardListener, WechatCallback, BindPayListener {

    /**
     * Created in onCreateView. showInterstitialAdIfDue and showAdThenRun return early while it is
     * null, and showAdAtPosition expects it to exist already.
     */
    private var adPresenter: FullScreenAdPresenter? = null
    /**
     * Last dialog built by showBaiYuanDialog; a new instance is made only when none exists or the
     * previous one no longer reports showing.
     */
    private var baiYuanDialog: NewBYHongBaoDialogFragment? = null
    /**
     * Balance from the last reward bean with isLmkHongBao(); onRewardSuccess compares it with 0.01
     * (Ali bound) and 0.3 (wx bound) to choose between the withdraw flow and the result dialog.
     */
    private var userMoney = 0.0
    /**
     * Created on the first showFloatingHb and reused afterwards; its reward callback shows a gold
     * popup with the bean's did as the red packet source.
     */
    private var floatingHbModel: FloatingHbModel? = null
    private var txGuideDialog: TxGuideDialogFragment? = null

    // 插屏广告是否已展示过
    private var interstitialShown = false
    /**
     * Built on the first showYiDunCaptcha and reused for every later captcha. It reads
     * withdrawScene, withdrawInfo and homeTask when its callbacks fire, not when it was built, so
     * those fields must still describe the flow that started the captcha.
     */
    private var captchaListener: CaptchaListener? = null

    // presenter
    private var homePresenter: NewHomeStepPresenter? = null
    /**
     * Gates finishSignIn and the two continue-event handlers. It is cleared after one reward
     * request, so a repeated continue event does not request the reward again.
     */
    private var signInData: SignInDataHomeBean? = null
    private var guideShowing = false
    private var lmkHongbaoDialog: NewLmkHongbaoDialogFragment? = null
    private var helpDialog: HelpDialogFragment? = null
    /**
     * Registered in onCreate and launched by openWithdrawActivity; the result handler in onCreate
     * decides between the main guide, the interstitial and restarting the guide.
     */
    private var atmWithdrawLauncher: ActivityResultLauncher<Intent>? = null
    private var bindWxPresenter: WxBindPresenter? = null
    /**
     * Starts Ali binding for both the home and the per-task withdraw flows; its results come back
     * through onBindSuccess and onBindError.
     */
    private var bindAliPresenter: WithdrawVerifier? = null
    private var yunDongRedDialog: NewYunDongRedDialogFragment? = null
    /**
     * The queued dialog now on screen. enqueueDialog pulls the next queued dialog only when this
     * is null or no longer showing, and onDialogDismiss clears it before pulling again.
     */
    private var currentDialog: BaseDialogFragment? = null
    /**
     * Passed to GuideHomeHelper.showBootGuide; its result turns the helper's active flag off and
     * posts GuideEvent if the main guide is still due.
     */
    private var guideLauncher: ActivityResultLauncher<Intent>? = null
    /**
     * Set by showMoneyWithdraw. The home withdraw flow (withdrawScene 1) changes its bind, captcha
     * and phone flags as each step passes and then runs handleWithdrawInfo again, so the chain
     * moves on to the next gate.
     */
    private var withdrawInfo: HomeWithdrawMoneyInfo? = null
    private var countDownDialog: CountDownDialogFragment? = null
    /**
     * When it holds a non-empty value, an "ad" gold event goes to requestDeviceBind instead of the
     * gold dialog; onRewardSuccess resets it to an empty string.
     */
    private var adGoldDid: String? = null
    /**
     * True from the end of onResume until onPause; onRewardSuccess shows the charge-limit toast
     * only while it is true.
     */
    private var resumed = false
    /**
     * Captured in onCreateView. Many methods check it for null or use !!, so they expect
     * onCreateView to have run with an attached activity.
     */
    private var hostActivity: FragmentActivity? = null
    private var moneyWithdrawDialog: MoneyWithdrawDialogFragment? = null
    private var energyOverPopup: BasePopupView? = null
    /**
     * Type of the last home gold event. Once it equals "index_videoInstall", later events no
     * longer overwrite it or goldTaskId.
     */
    private var goldEventType: String? = null
    private var randomTxPopup: BasePopupView? = null
    /**
     * Created on the first showHongBaoWithdraw. Both its own permission callback and the
     * permissionLauncher result lead to verifyPhone.
     */
    private var hongBaoTxPresenter: HongBaoTxPresenter? = null
    /**
     * True from onSaveInstanceState until onViewStateRestored or onResume. While true,
     * enqueueDialog only queues and shows nothing, because showing a DialogFragment after state is
     * saved throws IllegalStateException.
     */
    private var saveInstanceState = false

    // 当前任务
    private var goldTaskId: String? = null
    /**
     * Task from the last RecordTaskEvent. The per-task withdraw flow (withdrawScene 2) reads its
     * money, rule id, captcha id and verify flags, and clears those flags as each step passes.
     */
    private var homeTask: HomeTask.DataBean.ListBean? = null
    private var permissionLauncher: ActivityResultLauncher<Array<String>>? = null
    /**
     * Counts unsuccessful "金币领取" closes for the life of this fragment. With config value 1 an ad
     * shows when the count is even, for example on the 2nd, 4th and 6th close.
     */
    private var goldCloseCount = 0
    private var redPackAnswerDialog: RedPackAnswerDialogFragment? = null
    private var withdrawSelectDialog: WithdrawSelectDialogFragment? = null
    private val logTag = "HomeStepFragment"
    /**
     * FIFO of dialogs waiting for the current one to close. offer adds at the tail and poll takes
     * from the head, so dialogs appear in the order they were queued.
     */
    private val dialogQueue: Queue<BaseDialogFragment> = LinkedList()
    private var firstResume = true
    /**
     * -1 means no time is recorded. onBaiYuanTKEvent switches it between the current time and -1
     * on each event, and onResume asks for a new list once 1800000 ms (30 minutes) have passed
     * since the recorded time.
     */
    private var baiYuanShowTime = -1L
    /**
     * Set true by onPause and onInvisible. The first of onResume and onVisible that sees the page
     * visible sends "homepg_ready" once and clears it.
     */
    private var needPageReady = true
    /**
     * onRecordTask resets it to 1. The first pay request of a task withdraw goes out with 1,
     * onTaskWithdrawResult moves it to 2 and requests again, and a result seen at 2 shows the
     * success dialog.
     */
    private var txType: Int? = 1 // 任务提现阶段（1：首次提现，2：提现成功）
    /**
     * Reset to -1 at the start of every handleTaskWithdraw and set to 1 or 2 there before
     * requestPay.
     */
    private var withdrawState = -1 // 提现方式（1：微信，2：支付宝）
    private var ruleId = -1
    /**
     * Set to 1 by the withdraw select dialog, 2 by onRecordTask and 3 by the withdraw guide. The
     * bind, captcha and verify callbacks branch on it, and scene 3 is reset to -1 once the
     * withdraw page opens.
     */
    private var withdrawScene = -1 // 当前提现场景（1：首页提现，2：每次任务提现，3：提现引导）

    /**
     * Built with its constructor on first use; its signInList LiveData is observed in
     * observeViewModel and filled by requestSignInList.
     */
    private val homeViewModel: HomeViewModel by lazy { HomeViewModel() }

    /**
     * Shared instance from getInstance; onCreateView registers its permission launchers on this
     * fragment before the sign-in dialog can use them.
     */
    private val signInHelper: SignInHelper by lazy {
        SignInHelper.getInstance()
    }
    /**
     * Shared instance; onCreateView registers its permission launchers and onDestroy unregisters
     * it.
     */
    private val randomTxHelper: HomeRandomTxHelper by lazy {
        HomeRandomTxHelper.getInstance()
    }
    /**
     * Preference key counting charge reward claims. onRewardSuccess increments it and
     * onDialogDismiss tests it modulo the configured count to decide the charge interstitial.
     */
    private val cdljbTimesKey = "CDLJB_TIMES_KEY"

    /**
     * Read through the presenter's step view on every access, so it is null before onCreateView
     * and can differ between two reads in the same method.
     */
    private val userInfo: NewHomeMainUserInfo?
        get() = homePresenter?.getStepView()?.getUserInfo()

    companion object {
        fun newInstance(): NewHomeStepFragment = NewHomeStepFragment()
    }

    /**
     * Activity-result launchers must be registered before the fragment is started, so all three
     * are registered here rather than at launch time.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Observing with this fragment as lifecycle owner delivers signInList only while the
        // fragment is at least started and removes the observer on destroy.
        observeViewModel()
        view?.postDelayed({ initImmersionBar() }, 2000L)

        // Registered for the fragment's whole life and unregistered in onDestroy, so events can
        // arrive while there is no view; handlers that touch the view go through view?.
        EventBus.getDefault().register(this)
        atmWithdrawLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
                // The withdraw page's guide-done result marks the guide as done and moves on to the
                // main guide or the interstitial. Any other result restarts the guide flow.
                if (it.resultCode == AtmWithDrawActivity.RESULT_GUIDE_DONE) {
                    // Marks the home guide as shown, the same preference showGuide writes on its
                    // non-boot path.
                    SpHelper.putBoolean("KEY_WALK_HOME_SHOW_GUIDE", true)
                    if (GuideMainUtils.needShowGuide()) {
                        EventBus.getDefault().post(GuideEvent(true))
                    } else {
                        showInterstitialAdIfDue()
                    }
                } else {
                    showGuide()
                }
            }

        guideLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
                // The boot guide launched by showGuide has ended, so the helper is marked inactive
                // before the main guide is offered.
                GuideHomeHelper.setGuideActive(false)
                if (GuideMainUtils.needShowGuide()) {
                    EventBus.getDefault().post(GuideEvent(true))
                }
            }
        permissionLauncher = registerForActivityResult(
            ActivityResultContracts.RequestMultiplePermissions()
        ) {
            // 无论权限是否全部授予，都继续提现流程
            hongBaoTxPresenter?.verifyPhone()
        }
        homePresenter?.requestStatusChange()
    }

    /**
     * Null lists are ignored. A non-null list opens the sign-in dialog, whose completion runs an
     * ad and then showGuide, so the guide waits until the ad closes, errors or fails.
     */
    private fun observeViewModel() {
        homeViewModel.signInList.observe(this) { signInList ->
            if (isPageDestroyed()) {
                return@observe
            }
            if (signInList != null) {
                signInHelper.showSignInDialog(hostActivity, this, signInList) {
                    showAdThenRun { showGuide() }
                }
            }
        }
    }

    /**
     * Same result as isPageDestroyed; the withdraw, bind and guide paths use it as their liveness
     * check.
     */
    private fun isGone(): Boolean {
        return isPageDestroyed()
    }

    /**
     * Runs the home withdraw gates in a fixed order: binding for the chosen tx type, then captcha,
     * then phone check, then submit. Each gate returns early, and its success callback clears the
     * matching flag on withdrawInfo and calls this again, so the chain resumes at the next gate.
     * Example: tx type 0, wx bound, captcha required stops at the captcha; after a successful
     * YiDunVerifyEvent the captcha flag is false and the call reaches submitWithdraw.
     */
    private fun handleWithdrawInfo(withdrawInfo: HomeWithdrawMoneyInfo?) {
        if (withdrawInfo == null) return
        var showBindDialog = false
        // Only types 0 and 1 are checked for binding; any other type goes straight on to the
        // captcha and phone gates.
        when (withdrawInfo.getTxType()) {
            0 -> showBindDialog = !withdrawInfo.isBind_wx()
            1 -> showBindDialog = !withdrawInfo.isBind_ali()
        }
        if (showBindDialog) {
            // The same flag is set before each hand-off to a bind flow, the captcha, or another
            // app in this class.
            AppConstants.instance.setIgnoreSplash(true)
            if (0 == withdrawInfo.getTxType()) {
                bindWxPresenter?.requestWxLogin(EventCodes.POSITION_HOME.toString())
            } else {
                bindAliPresenter?.startBind()
            }
            return
        }

        // 是否需要验证码
        if (withdrawInfo.isIs_verify_captcha()) {
            showYiDunCaptcha()
            return
        }

        // 是否需要运营商信息
        if (withdrawInfo.isIs_verify_phone()) {
            yiDunVerifyPhone()
            return
        }
        // The select dialog is dismissed only after every gate has passed, so a gate that returns
        // early leaves it open for the retry.
        withdrawSelectDialog?.dismiss()
        // 调用提现接口
        homePresenter?.submitWithdraw(
            withdrawInfo.getMoney().toString(),
            if (withdrawInfo.getTxType() == 0) "1" else "2"
        )
    }

    /**
     * Takes the captcha id and mode from withdrawInfo for scene 1 or from homeTask for scene 2;
     * any other scene gives an empty id, and then nothing is shown. A passed captcha sends its
     * validate token through submitYiDunVerify, and a failed one asks the presenter for verify
     * info again.
     */
    private fun showYiDunCaptcha() {
        AppConstants.instance.setIgnoreSplash(true)
        if (captchaListener == null) {
            captchaListener = object : CaptchaListener {
                override fun onClose(closeType: Captcha.CloseType) {
                    LogUtil.d(
                        logTag,
                        "Guide 8874 onClose 用户关闭验证码 "
                    )
                    // Runs on every close type, including a close after successful verification,
                    // before the type is logged.
                    showMainGuide()
                    if (closeType == Captcha.CloseType.USER_CLOSE) {
                        LogUtil.d(
                            logTag,
                            "YiDunVerify onClose 用户关闭验证码 "
                        )
                    } else if (closeType == Captcha.CloseType.VERIFY_SUCCESS_CLOSE) {
                        LogUtil.d(
                            logTag,
                            "YiDunVerify onClose 校验通过，流程自动关闭 "
                        )
                    } else if (closeType == Captcha.CloseType.TIP_CLOSE) {
                        LogUtil.d(
                            logTag,
                            "YiDunVerify onClose loading关闭"
                        )
                    }
                }

                override fun onError(i: Int, msg: String) {
                    LogUtil.d(
                        logTag,
                        "YiDunVerify code = $i msg = $msg"
                    )
                }

                override fun onReady() {
                    LogUtil.d(logTag, "YiDunVerify onReady")
                }

                override fun onValidate(result: String, validate: String, msg: String) {
                    LogUtil.d(
                        logTag,
                        "YiDunVerify result = $result validate = $validate msg = $msg"
                    )
                    // A non-empty validate string counts as passed. Scene 1 then needs
                    // withdrawInfo and scene 2 needs homeTask; without them nothing is submitted.
                    if (!validate.isNullOrEmpty()) {
                        LogUtil.d(
                            logTag,
                            "YiDunVerify 验证成功 "
                        )
                        if (withdrawScene == 1) {
                            withdrawInfo ?: return
                            homePresenter?.submitYiDunVerify(
                                validate,
                                withdrawInfo?.getCaptcha_id().toString()
                            )
                        } else if (withdrawScene == 2) {
                            homeTask ?: return
                            homePresenter?.submitYiDunVerify(
                                validate,
                                homeTask?.captcha_id.orEmpty()
                            )
                        }
                    } else {
                        LogUtil.d(
                            logTag,
                            "YiDunVerify 验证失败 "
                        )
                        homePresenter?.requestVerifyInfo()
                    }
                }
            }
        }
        val captchaId =
            when (withdrawScene) {
                1 -> {
                    withdrawInfo?.getCaptcha_id()
                }

                2 -> {
                    homeTask?.captcha_id
                }

                else -> ""
            }

        // Full captcha mode is used only when the verify mode string equals MODE_CAPTCHA's name;
        // any other value, null included, uses MODE_INTELLIGENT_NO_SENSE.
        val isModeCaptcha =
            when (withdrawScene) {
                1 -> {
                    CaptchaConfiguration.ModeType.MODE_CAPTCHA.toString() == withdrawInfo?.getVerify_mode()
                }

                2 -> {
                    CaptchaConfiguration.ModeType.MODE_CAPTCHA.toString() == homeTask?.verify_mode
                }

                else -> {
                    false
                }
            }
        // TextUtils.isEmpty treats null and "" alike, so with no captcha id no captcha starts and
        // the flow waits for another trigger.
        if (!TextUtils.isEmpty(captchaId)) {
            LogUtil.d(
                logTag,
                "YiDunVerify captchaId = $captchaId isModeCaptcha = $isModeCaptcha"
            )
            val configuration =
                CaptchaConfiguration.Builder()
                    .captchaId(captchaId)
                    .mode(
                        if (isModeCaptcha) CaptchaConfiguration.ModeType.MODE_CAPTCHA else CaptchaConfiguration.ModeType.MODE_INTELLIGENT_NO_SENSE
                    )
                    .listener(captchaListener)
                    .timeout(10000L)
                    .debug(AppConstants.instance.isDebug())
                    .build(hostActivity)
            Captcha.getInstance().init(configuration)
                .validate()
        }
    }

    /**
     * Asks for the reward only when both signInData and the presenter exist, then clears
     * signInData. Type 1 comes from SignContinueEvent 1051 and type 2 from MessageEvent
     * SIGN_CONTINUE.
     */
    private fun finishSignIn(type: Int) {
        if (signInData != null) {
            if (homePresenter != null) {
                homePresenter?.requestRewardByCount(type)
                signInData = null
            }
        }
    }

    /**
     * Returns when the activity is finishing or destroyed or the fragment is not added, and also
     * when ClickUtils.canClick("gold") refuses.
     */
    private fun showGoldDialog(type: String, taskId: String, pkgName: String) {
        Log.e(logTag, "showGoldDialog isVisible = $pageVisible")
        if (hostActivity != null && !hostActivity!!.isFinishing && !hostActivity!!.isDestroyed && isAdded
        ) {
            if (ClickUtils.canClick("gold")) {
                // currentDialog is cleared before queuing, so enqueueDialog shows the gold dialog
                // right away even if another queued dialog is open, unless state is saved.
                currentDialog = null
                val newGoldFragment: GoldDialogFragment = GoldDialogFragment.newInstance()
                newGoldFragment.setData(
                    type, goldTaskId,
                    EventCodes.POSITION_HOME, taskId, pkgName,
                    RefreshHomeEvent.POSITION_HOME_MAIN, "运动界面弹窗"
                )
                enqueueDialog(newGoldFragment)
            }
            return
        }
        Log.e(logTag, "showGoldDialog return ")
    }

    /**
     * 显示插屏广告
     */
    fun showInterstitialAdIfDue() {
        // Checks are made in order. While the KEY_CHARGE_REWARD_HINT preference is still true (its
        // default), the charge hint is shown first and its click calls this method again. Then
        // config value cddn_ad_cdymcqpgg decides: 1 means at most one ad per day, as judged by
        // TimeUtils.isToday on the stored time; 2 means once per fragment instance through
        // interstitialShown; any other value, missing config included, shows nothing.
        if (isPageDestroyed() || adPresenter == null) {
            return
        }
        if (SpHelper.getBoolean("KEY_CHARGE_REWARD_HINT", true)) {
            // showChargeRewardHint clears the preference only when it really shows, so the
            // re-entry from its click goes on to the ad checks; if the hint is refused by
            // ClickUtils nothing happens this time.
            showChargeRewardHint { showInterstitialAdIfDue() }
            return
        }
        val adCddnList = AppConfigLoader.currentConfig.getAd_cddn_list()
        val day = adCddnList?.getCddn_ad_cdymcqpgg() ?: 0
        val millis = SpHelper.getLong("cddn_ad_cdymcqpgg", 0L)
        val isOpenMoneyAd = if (day != 1) {
            // 每次都展示，但只展示一次
            day == 2 && !interstitialShown
        } else {
            // 24小时内只展示一次
            millis == 0L || !TimeUtils.isToday(millis)
        }
        if (!isOpenMoneyAd) {
            return
        }
        // The timestamp and interstitialShown are written before the ad loads, so a load that
        // fails still counts as the day's or the instance's ad.
        SpHelper.putLong("cddn_ad_cdymcqpgg", System.currentTimeMillis())
        interstitialShown = true
        LogUtil.d("NewUserToAds ", "---显示插屏广告---")
        adPresenter!!.loadAd(hostActivity, 1001)
        adPresenter!!.setAdListener(object : OnLoadAdListener {
            override fun onAdClose() {
            }

            override fun onAdShow() {
            }

            override fun onAdLoad(isDialog: Boolean) {
            }

            override fun onAdInfo(adInfoEntity: AdInfoEntity?) {
            }

            override fun onAdError(integer: Int) {
            }

            override fun onAdSkip() {
            }

            override fun onAdClick() {
            }

            override fun onAdFail(integer: Int) {
            }
        })
    }

    private fun showInterstitialAd(position: Int) {
        // Uses the shared InterFullSinglePresenter for the given position instead of adPresenter;
        // it is skipped when the host activity is null or not alive.
        val ctx = hostActivity ?: return
        if (!ctx.isAliveActivity()) {
            return
        }
        AppConstants.instance.setAdShowType(0)
        InterFullSinglePresenter.getInstance(ctx)
            .showAd(position, null, ctx)
    }

    /**
     * 显示广告，广告关闭后运行传入的任务
     */
    private fun showAdThenRun(function: Runnable?) {
        // The function runs after the ad closes, errors or fails, but not on skip, show or click.
        // Nothing runs when the page is gone or adPresenter is null, so the continuation (the
        // guide, for the sign-in dialog) is dropped in those cases.
        if (isGone()) {
            return
        }
        if (adPresenter != null) {
            adPresenter!!.loadAd(hostActivity, 1001)
            adPresenter!!.setAdListener(object : OnLoadAdListener {
                override fun onAdClose() {
                    function?.run()
                }

                override fun onAdSkip() {
                }

                override fun onAdShow() {
                }

                override fun onAdLoad(isDialog: Boolean) {
                }

                override fun onAdInfo(adInfoEntity: AdInfoEntity?) {
                }

                override fun onAdError(integer: Int) {
                    function?.run()
                }

                override fun onAdClick() {
                }

                override fun onAdFail(integer: Int) {
                    function?.run()
                }
            })
        }
    }

    private fun showAdAtPosition(scene: Int) {
        // Loads a full-screen ad for the given scene code with a listener that does nothing;
        // onBackAdChanged and onGoldCloseEvent choose the codes.
        adPresenter!!.loadAd(hostActivity, scene)
        adPresenter!!.setAdListener(object : OnLoadAdListener {
            override fun onAdClose() {
            }

            override fun onAdShow() {
            }

            override fun onAdLoad(isDialog: Boolean) {
            }

            override fun onAdInfo(adInfoEntity: AdInfoEntity?) {
            }

            override fun onAdError(integer: Int) {
            }

            override fun onAdSkip() {
            }

            override fun onAdClick() {
            }

            override fun onAdFail(integer: Int) {
            }
        })
    }

    /**
     * 激励视频
     */
    private fun showVideoAd(adPosition: Int) {
        // Returns when ClickUtils.canClick("video") refuses. The callback is set to null, so the
        // reward result is not handled here; 5000 is passed to showRewardVideo as given.
        LogUtil.e(logTag, "--showVideoAd--调用激励视频")
        if (!ClickUtils.canClick("video")) {
            return
        }
        AppConstants.instance.setAdShowType(0)
        val videoAdPresenter = VideoAdPresenter.getInstance(hostActivity)
        videoAdPresenter.setPosition(adPosition, "", "")
        videoAdPresenter.setCallback(null)
        videoAdPresenter.showRewardVideo(5000, hostActivity)
    }

    /**
     * One CountDownDialogFragment is reused and shown only if it is not already showing. The
     * callback is set to this fragment on every call, including when the dialog was already open.
     */
    private fun showCountDownDialog(residueTime: Long, type: String) {
        if (hostActivity != null && !hostActivity!!.isFinishing && !hostActivity!!.isDestroyed && isAdded &&
            ClickUtils.canClick("dialog")
        ) {
            if (countDownDialog == null) {
                countDownDialog = CountDownDialogFragment.newInstance()
                countDownDialog?.showCountDown(childFragmentManager, "CountDownFragment", residueTime, type)
            } else if (!countDownDialog!!.isDialogShowing()) {
                countDownDialog!!.showCountDown(childFragmentManager, "CountDownFragment", residueTime, type)
            }
            countDownDialog!!.setCallback(this)
        }
    }

    @SuppressLint("SetTextI18n")
    private fun showRiskDialog(msg: String?) {
        val builder = CommonDialog(hostActivity, true)
        builder.setCancelable(false)
        builder.setCanceledOnTouchOutside(false)
        val view: View = View.inflate(hostActivity, R.layout.dialog_withdraw, null)
        val title: TextView = view.findViewById(R.id.title)!!
        val msgTv: TextView = view.findViewById(R.id.tv_msg)!!
        val typeIv: ImageView = view.findViewById(R.id.iv_type)!!
        val closeIv: ImageView = view.findViewById(R.id.closeIv)!!
        val closeBtn: Button = view.findViewById(R.id.three_bei_btn)!!
        title.visibility = View.VISIBLE
        title.text = "温馨提示"
        closeBtn.text = "退出App"
        msgTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
        if (TextUtils.isEmpty(msg)) {
            msgTv.text = "系统检测账号状态异常"
        } else {
            msgTv.text = msg
        }
        typeIv.setBackgroundResource(R.mipmap.tx_icon_remind)
        closeBtn.setBackgroundResource(R.drawable.bg_shape_896433_r30)
        closeBtn.setOnClickListener {
            builder.dismiss()
            UserSession.getInstance().exitApp(hostActivity)
        }
        closeIv.setOnClickListener {
            builder.dismiss()
            UserSession.getInstance().exitApp(hostActivity)
        }
        builder.setView(view)
        builder.show()
    }

    /**
     * Both callbacks check for a destroyed page because the request finishes later. Failure is
     * only logged; success shows a gold popup.
     */
    private fun showFloatingHb() {
        if (floatingHbModel == null) {
            floatingHbModel = FloatingHbModel(object : RewardListener {
                override fun onRewardFail(errMsg: String) {
                    if (isPageDestroyed()) {
                        return
                    }
                    LogUtil.e(logTag, "FloatingHbModel errMsg = $errMsg")
                }

                override fun onRewardSuccess(bean: GoldBean, msg: String) {
                    if (isPageDestroyed()) {
                        return
                    }
                    val gold = bean.getGold()
                    showGoldPopup("" + gold, redPkgSrc = bean.getDid())
                }
            })
        }
        floatingHbModel!!.requestFloatingHb()
    }

    /**
     * Launches the app by package through its launch intent. ActivityNotFoundException shows the
     * install toast, other exceptions are only printed, and the "count_share" event is sent
     * whatever the outcome.
     */
    private fun openWeChat() {
        if (hostActivity == null) {
            return
        }
        try {
            AppConstants.instance.setIgnoreSplash(true)
            startActivity(hostActivity!!.packageManager.getLaunchIntentForPackage("com.tencent.mm"))
        } catch (e: ActivityNotFoundException) {
            ToastHelper.showToast("检查到您手机没有安装微信，请安装后使用该功能")
        } catch (e: Exception) {
            e.printStackTrace()
        }

        Analytics.getInstance().onEvent(hostActivity, "count_share")
    }

    /**
     * 手气奖励金币弹窗
     */
    private fun showShouQiGold(
        gold: String,
        source: String,
        redPkgSrc: String,
        taskId: String
    ) {
        // Returns when ClickUtils.canClick("showGold") refuses, the same key showGoldPopup and
        // showLmkGoldResult use, so close calls among them can drop the later one.
        if (isPageDestroyed()) {
            return
        }
        if (ClickUtils.canClick("showGold")) {
            val dialog: ShowGoldDialogFragment =
                ShowGoldDialogFragment.newInstance()
            dialog.setShouQiData(
                gold,
                RefreshHomeEvent.POSITION_HOME_MAIN,
                redPkgSrc,
                source,
                taskId
            )
            enqueueDialog(dialog)
        }
    }

    /**
     * 金币弹窗
     *
     * @param gold      金币数
     * @param source    金币来源
     * @param redPkgSrc 红包来源
     */
    private fun showGoldPopup(gold: String, source: String = "运动界面弹窗", redPkgSrc: String) {
        // Goes through the dialog queue like the other gold popups; onDialogDismiss later looks at
        // this dialog's position and show-ad flag to decide on an interstitial.
        if (isPageDestroyed()) {
            return
        }
        if (ClickUtils.canClick("showGold")) {
            val dialog =
                ShowGoldDialogFragment.newInstance()
            dialog.setData(
                gold,
                RefreshHomeEvent.POSITION_HOME_MAIN,
                false,
                source,
                redPkgSrc
            )
            enqueueDialog(dialog)
        }
    }

    /**
     * The ClickUtils check is skipped when the source is "零门槛红包领取", so that result dialog is
     * always queued. Its withdraw button leads to showHongBaoWithdraw.
     */
    private fun showLmkGoldResult(bean: GoldBean, source: String) {
        if (isPageDestroyed()) {
            return
        }
        if (ClickUtils.canClick("showGold") || source == "零门槛红包领取") {
            val dialog = NewLmkGoldResultDialogFragment.newInstance()
            dialog.setData(
                bean,
                RefreshHomeEvent.POSITION_HOME_MAIN,
                source
            )
            dialog.setOnWithdrawClick {
                showHongBaoWithdraw()
            }
            enqueueDialog(dialog)
        }
    }

    /**
     * POSITION_MONEY_RED uses the Lmk red packet dialog and every other scene uses the YunDong
     * dialog. Each is built once, reused, and shown only when not already showing.
     */
    private fun showYunDongRed(source: String, scene: Int) {
        if (isPageDestroyed()) {
            return
        }
        if (ClickUtils.canClick("gold")) {
            if (YunDongEvent.POSITION_MONEY_RED == scene) {
                if (lmkHongbaoDialog == null) {
                    lmkHongbaoDialog = NewLmkHongbaoDialogFragment.newInstance()
                }
                if (lmkHongbaoDialog != null && !lmkHongbaoDialog!!.isShowing()) {
                    lmkHongbaoDialog!!.showDialog(
                        childFragmentManager, "NewLmkHongbaoDialogFragment",
                        source, scene
                    )
                }
            } else {
                if (yunDongRedDialog == null) {
                    val dialog = NewYunDongRedDialogFragment.newInstance()
                    yunDongRedDialog = dialog
                    dialog?.showRedDialog(
                        childFragmentManager, "YunDongRedDialogFragment",
                        source, scene
                    )
                } else {
                    if (!yunDongRedDialog!!.isShowing()) {
                        yunDongRedDialog!!.showRedDialog(
                            childFragmentManager, "YunDongRedDialogFragment",
                            source, scene
                        )
                    }
                }
            }
        }
    }

    /**
     * 充电赚金币温馨提醒
     */
    private fun showChargeRewardHint(clickRun: Runnable?) {
        // A null clickRun is replaced with an empty Runnable. The preference is cleared before the
        // popup shows, so the hint appears once until the preference is reset. The popup ignores
        // back presses and outside touches, so it closes only from its own UI, and it is destroyed
        // on dismiss.
        val runnable = clickRun ?: Runnable { }
        if (hostActivity != null && !hostActivity!!.isFinishing && !hostActivity!!.isDestroyed && isAdded
        ) {
            if (ClickUtils.canClick("dialog")) {
                SpHelper.putBoolean(
                    "KEY_CHARGE_REWARD_HINT",
                    false
                )
                val builder = XPopup.Builder(hostActivity)
                builder.hasStatusBarShadow(false)
                builder.dismissOnBackPressed(false)
                builder.isDestroyOnDismiss(true)
                builder.autoOpenSoftInput(false)
                builder.moveUpToKeyboard(false)
                builder.dismissOnTouchOutside(false)
                builder.maxWidth(ScreenUtils.getScreenWidth(hostActivity))
                val view = ChargeRewardHintDialog(hostActivity!!, runnable)
                builder.asCustom(view)
                view.show()
            }
        }
    }

    /**
     * 开始提现
     */
    private fun openWithdrawActivity(fromGuideRandomTx: Boolean) {
        // EXTRA_FROM_GUIDE is always true here and the random flag comes from the caller. The
        // result goes to atmWithdrawLauncher's handler registered in onCreate.
        val intent = Intent(
            hostActivity,
            AtmWithDrawActivity::class.java
        )
        intent.putExtra(AtmWithDrawActivity.EXTRA_FROM_GUIDE, true)
        intent.putExtra(AtmWithDrawActivity.EXTRA_FROM_GUIDE_RANDOM, fromGuideRandomTx)
        atmWithdrawLauncher?.launch(intent)
        GuideMainUtils.setCanShow(true)
    }

    //运营商信息 易盾认证
    private fun yiDunVerifyPhone() {
        // READ_PHONE_STATE must be granted. If it is, one-pass login runs, and an empty token or
        // access code falls back to the SMS auth page. If it is not, permissions are requested
        // with code 1000, and onRequestPermissionsResult runs the same one-pass login whether or
        // not the permission was granted.
        val permissionList: MutableList<String> = ArrayList()
        // 读取手机状态权限
        if (ContextCompat.checkSelfPermission(
                hostActivity!!,
                Manifest.permission.READ_PHONE_STATE
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            permissionList.add(Manifest.permission.READ_PHONE_STATE)
        }
        if (permissionList.size == 0) {
            YiDunAuthUtil.getInstance().loginOnePass { token: String, accessCode: String ->
                if (token.isNotEmpty() && accessCode.isNotEmpty()) {
                    verifyPhoneToken(token, accessCode)
                } else {
                    openMessageAuth("", "")
                }
            }
        } else {
            requestPermissions(permissionList.toTypedArray(), 1000)
        }
    }

    private fun showRedPackAnswer() {
        // Returns when ClickUtils.canClick("redPack") refuses. The listener is replaced on every
        // call; confirm shows a reward video at RED_PACK_ANSWER and refreshes the sign view.
        if (ClickUtils.canClick("redPack")) {
            if (redPackAnswerDialog == null) {
                redPackAnswerDialog = RedPackAnswerDialogFragment.newInstance()
            }
            if (!redPackAnswerDialog!!.isAnswerShowing()) {
                redPackAnswerDialog!!.show(childFragmentManager, logTag)
            }
            redPackAnswerDialog!!.setListener(object : RedPackAnswerDialogFragment.OnAnswerListener {
                override fun onConfirm() {
                    showVideoAd(EventCodes.RED_PACK_ANSWER)
                    homePresenter?.refreshSignView()
                }

                override fun onCancel() {
                }
            })
        }
    }

    // 显示引导流程
    private fun showGuide() {
        // When the current config's user data has bm cg status 1, the boot guide runs with
        // guideLauncher. Otherwise the home guide is marked shown and the code moves to the main
        // guide or the interstitial, the same path as the withdraw page's guide-done result.
        var isSignBagCg = false
        val config = AppConfigLoader.currentConfig
        if (config != null) {
            val userData = config.getUserData()
            if (userData != null && userData.getBmCgStatus() == 1) {
                isSignBagCg = true
            }
        }
        if (isSignBagCg) {
            hostActivity?.let {
                (GuideHomeHelper.getInstance(it) as GuideHomeHelper).showBootGuide(
                    guideLauncher
                )
            }
        } else {
            SpHelper.putBoolean("KEY_WALK_HOME_SHOW_GUIDE", true)
            if (GuideMainUtils.needShowGuide()) {
                EventBus.getDefault().post(GuideEvent(true))
            } else {
                showInterstitialAdIfDue()
            }
        }
    }

    /**
     * 在动画或者广告关闭后显示引导
     */
    private fun showMainGuide() {
        // Posts GuideEvent only when the page is alive and the main guide is still needed. The
        // withdraw, bind and verify paths use it as their common fallback after a step fails or
        // closes.
        if (!isGone() && GuideMainUtils.needShowGuide()) {
            EventBus.getDefault().post(GuideEvent(true))
        }
    }

    /******************************* 提现引导 ************************************/
    private fun showTxGuide() {
        // Today's date is stored under KEY_STEP_TX_DIALOG only when the dialog is really shown.
        // The select callback is set on every call. Type 0 opens the random tx dialog; type 1 sets
        // scene 3 and either calls onWechatInfo(null) straight away when wx is bound, which opens
        // the withdraw page, or starts wx login, whose success reaches onWechatInfo; other
        // non-zero types do nothing.
        if (!ClickUtils.canClick("guide")) {
            return
        }
        if (txGuideDialog == null) {
            txGuideDialog = TxGuideDialogFragment.newInstance()
        }
        if (!txGuideDialog!!.isShowing()) {
            LogUtil.d(
                "NewUserToAds ",
                "---提现引导弹窗---"
            )
            val todayDate = AdUtils.getCurrentDate()
            SpHelper.putString(
                "KEY_STEP_TX_DIALOG",
                todayDate
            )
            txGuideDialog!!.show(childFragmentManager, "TxGuideDialog")

            Analytics.getInstance().onEvent(
                AppConstants.instance,
                "count_show_tx_yd"
            )
        }

        txGuideDialog!!.setOnSelect { type: Int ->
            if (type != 0) {
                if (type == 1) {
                    val userData = AppConfigLoader.currentConfig.getUserData()
                    if (userData != null && AppConfigLoader.currentConfig.getUserData().isBind_wx()) {
                        withdrawScene = 3
                        onWechatInfo(null)
                    } else {
                        if (bindWxPresenter != null) {
                            withdrawScene = 3
                            bindWxPresenter!!.requestWxLogin("" + EventCodes.POSITION_HOME)
                        }
                    }
                }
            } else {
                showRandomTxDialog()
            }
        }
    }

    @SuppressLint("UseRequireInsteadOfGet")
    private fun showEnergyOverDialog() {
        if (energyOverPopup == null) {
            val builder = createConfirmBuilder(activity!!)
            builder.maxWidth(ScreenUtils.getScreenWidth(activity) - intDpToPx(40))
            val dialog = EnergyOverDialog(activity!!) {
                RewardVideoLoader(activity).load(RewardVideoCallback({ loadPageData(2) }, { }))
            }
            builder.asCustom(dialog)
            energyOverPopup = dialog
        }
        energyOverPopup?.show()
    }

    fun startTask(task: HomeTask.DataBean.ListBean?) {
        // Dispatches by rule_id. 1: bm cg status 1 switches to the CCY page, status 2 opens
        // AnswerQYActivity, otherwise any lives open AnswerIdiomNewFragment and zero lives show
        // the energy-over dialog. 2 switches to the video page, 3 opens HbyActivity with the task
        // url, 4 opens RedEnvelopesActivity. A null task or any other id does nothing.
        if (isGone()) {
            return
        }
        when (task?.rule_id) {
            1 -> {
                val bmCgStatus = task.getBmCgStatus()
                if (bmCgStatus == 1) {
                    EventBus.getDefault().post(HomeViewPageEvent(HomeViewPageEvent.HOME_CCY_PAGE))
                } else if (bmCgStatus == 2 || task.lives > 0 || isGone()) {
                    if (bmCgStatus == 2) {
                        val intent = Intent(activity, AnswerQYActivity::class.java)
                        activity?.startActivity(intent)
                    } else {
                        val idiomFragment = AnswerIdiomNewFragment()
                        BaseReplaceFragmentActivity.startFragment(idiomFragment, activity)
                    }
                } else {
                    // 体力不足
                    showEnergyOverDialog()
                }
            }

            2 -> EventBus.getDefault().post(HomeViewPageEvent(HomeViewPageEvent.HOME_VIDEO_PAGE))
            3 -> {
                val bundle = Bundle()
                val push = Intent(activity, HbyActivity::class.java)
                bundle.putString("url", task.getUrl())
                bundle.putString("Title", "")
                push.putExtras(bundle)
                activity?.startActivity(push)
            }

            4 -> {
                val intent = Intent(activity, RedEnvelopesActivity::class.java)
                activity?.startActivity(intent)
            }

            else -> {}
        }
    }

    /**
     * Second phase of a task withdraw. A null bean only offers the main guide; a non-null bean is
     * acted on only when isCloseAd is true. At txType 1 it moves to 2 and either shows the
     * captcha, if homeTask needs one, or sends requestPay again with "2". At txType 2 it reloads
     * and shows the success dialog; for example a money of 0.3 is shown as "+0.3".
     */
    fun onTaskWithdrawResult(isCloseAd: Boolean, bean: WithdrawResult?) {
        if (isGone()) {
            return
        }

        if (bean == null) {
            Log.d(logTag, "提现引导 111")
            showMainGuide()
            return
        }
        if (isCloseAd) {
            if (1 == txType) {
                txType = 2
                if (homeTask != null && homeTask!!.is_verify_captcha) {
                    // After this captcha passes, onYiDunVerifyEvent clears the task's captcha flag
                    // and calls handleTaskWithdraw, which sends the pay request with txType now 2.
                    showYiDunCaptcha()
                    return
                }
                homePresenter?.requestPay(
                    withdrawState.toString(),
                    txType.toString(),
                    ruleId.toString(),
                    homeTask?.money.toString()
                )
            } else if (2 == txType) {  //提现成功
                if (isGone()) {
                    return
                }
                homePresenter?.loadPageData()
                val money = "+" + bean.getMoney()
                showWithdrawSuccessDialog(
                    "任务奖励已到账", money,
                    withdrawScene, bean.getType()
                )
            }
        }
    }

    /**
     * Reloads through the presenter; callers pass 0 or 2.
     */
    fun loadPageData(flag: Int) {
        LogUtil.e("HomeStepView", "loadPageData--fragment")
        homePresenter?.loadPageData()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventTaskClick(clickEvent: EventTaskClick?) {
        // Only "power_reward_btn" clicks while the page is visible count, and
        // ClickUtils.canClick("power") may refuse them. If reward gold remains, the battery reward
        // is requested; otherwise the charge hint is shown.
        if (isPageVisible() && clickEvent != null && "power_reward_btn" == clickEvent.getType()) {
            if (!ClickUtils.canClick("power")) {
                return
            }
            if (NewHomeStepPresenter.hasRewardGold()) {
                homePresenter!!.requestBatteryReward()
            } else {
                showChargeRewardHint(null)
            }
        }
    }

    override fun showHelpDialog() {
        // One HelpDialogFragment is reused and shown only when it is not already showing.
        if (ClickUtils.canClick("guide")) {
            if (helpDialog == null) {
                helpDialog = HelpDialogFragment.newInstance()
            }
            if (!helpDialog!!.isDialogShowing()) {
                helpDialog!!.show(childFragmentManager, logTag)
            }
        }
    }

    private fun showRandomTxDialog() {
        // SHOW_RANDOM_TX_DIALOG_COUNT allows the guide only while it is below 2. When AdUtils has
        // no record today for id 51 and the count has reached 2, the count is reset to 0 and
        // today's date is stored. Example: count 2 with no record today resets to 0, so the guide
        // can show again.
        if (!AdUtils.isRecordedToday(51) && SpHelper.getInt(
                "SHOW_RANDOM_TX_DIALOG_COUNT",
                0
            ) >= 2
        ) {
            SpHelper.putInt("SHOW_RANDOM_TX_DIALOG_COUNT", 0)
            val todayDate = AdUtils.getCurrentDate()
            SpHelper.putString("KEY_SHOW_RANDOM_TX", todayDate)
        }

        val data = userInfo?.getData() ?: return
        if (data.isSjtx_switch() && SpHelper.getInt(
                "SHOW_RANDOM_TX_DIALOG_COUNT",
                0
            ) < 2
        ) {
            // The 400 ms delay goes through view?.postDelayed, so it is dropped when there is no
            // view. The guide's action opens the withdraw page with the random flag set.
            view?.postDelayed({
                (GuideHomeHelper.getInstance(hostActivity) as GuideHomeHelper).showRandomTxGuide {
                    openWithdrawActivity(true)
                }
            }, 400L)
        }
    }

    @SuppressLint("UseRequireInsteadOfGet")
    private fun showWithdrawSuccessDialog(
        title: String = "任务奖励已到账",
        money: String,
        scene: Int, type: String = ""
    ) {
        val builder = createConfirmBuilder(activity!!)
        builder.maxWidth(ScreenUtils.getScreenWidth(activity) - intDpToPx(40))
        builder.setPopupCallback(object : XPopupCallback {
            override fun onDismiss(popupView: BasePopupView?) {
                if (GuideMainUtils.needShowGuide()) {
                    showMainGuide()
                    Log.d(logTag, "提现引导 222")
                }
            }

            override fun onDrag(
                popupView: BasePopupView?,
                value: Int,
                percent: Float,
                upOrLeft: Boolean
            ) {
            }

            override fun onShow(popupView: BasePopupView?) {
            }

            override fun onBackPressed(popupView: BasePopupView?): Boolean {
                return false
            }

            override fun beforeShow(popupView: BasePopupView?) {
            }

            override fun onCreated(popupView: BasePopupView?) {
            }

            override fun onKeyBoardStateChanged(popupView: BasePopupView?, height: Int) {
            }

            override fun beforeDismiss(popupView: BasePopupView?) {
            }

            override fun onClickOutside(popupView: BasePopupView?) {
            }
        })
        val taskSuccessDialog = TaskWithdrawSuccessDialog(activity!!, title, money, type, scene) {
            Log.d(logTag, "提现引导 333")
            showMainGuide()
        }
        builder.asCustom(taskSuccessDialog)
        taskSuccessDialog.show()
    }

    private fun showHongBaoWithdraw() {
        // The presenter is created once. Its callback with 0 checks READ_PHONE_STATE: granted goes
        // straight to verifyPhone, otherwise permissionLauncher asks and its result also goes to
        // verifyPhone; any other value does nothing. refreshWithdrawInfo starts the flow on every
        // call.
        if (hongBaoTxPresenter == null) {
            hongBaoTxPresenter = HongBaoTxPresenter(hostActivity!!) { hasPermission ->
                if (hasPermission == 0) {
                    val requiredPermissions = ArrayList<String>()
                    if (ContextCompat.checkSelfPermission(
                            hostActivity!!,
                            Manifest.permission.READ_PHONE_STATE
                        ) != PackageManager.PERMISSION_GRANTED
                    ) {
                        requiredPermissions.add(Manifest.permission.READ_PHONE_STATE)
                    }

                    if (requiredPermissions.size == 0) {
                        hongBaoTxPresenter?.verifyPhone()
                    } else {
                        permissionLauncher?.launch(requiredPermissions.toTypedArray())
                    }
                }
            }
        }
        hongBaoTxPresenter?.refreshWithdrawInfo()
    }

    fun verifyPhoneToken(
        token: String,
        accessToken: String
    ) {
        Log.d("一键登录调用接口", "$token  $accessToken")
        // Sends the one-pass token and access token to the presenter for the one-key login
        // request.
        homePresenter?.requestOneKeyLogin(token, accessToken)
    }

    fun openMessageAuth(
        token: String,
        accessToken: String
    ) {
        // The token arguments are not sent on. The page gets position "NewHomeStepFragment", the
        // same string onUserVerityEvent matches to resume the home or task withdraw.
        if (isPageDestroyed()) {
            return
        }
        // 跳转短信认证页
        val intent = Intent(activity, MessageAuthActivity::class.java)
        intent.putExtra("position", "NewHomeStepFragment")
        activity?.startActivity(intent)
    }

    /**
     * Ali binding failed: shows a toast and offers the main guide.
     */
    override fun onBindError(msg: String?) {
        if (isGone()) {
            return
        }
        showMainGuide()
        ToastHelper.showToast("绑定支付宝失败，请稍后再试！")
    }

    /**
     * The bean is not read. Scene 1 marks withdrawInfo as wx-bound and runs the gates again, or
     * opens the withdraw page when withdrawInfo is null. Scene 2 marks the user as wx-bound and
     * resumes the task withdraw. Scene 3 resets the scene and opens the withdraw page. Other
     * scenes do nothing.
     */
    override fun onWechatInfo(bean: WechatBean?) {
        if (isGone()) {
            return
        }
        when (withdrawScene) {
            1 -> { // 首页提现
                withdrawInfo?.apply {
                    setBind_wx(true)
                    handleWithdrawInfo(withdrawInfo)
                } ?: openWithdrawActivity(false)
            }

            2 -> { // 每次任务提现
                if (homeTask == null) return

                userInfo?.getData()?.setBind_wx(true)

                Log.d(logTag, "day withdraw bindSuccess 222")
                handleTaskWithdraw(homeTask)
            }

            3 -> { // 提现引导
                withdrawScene = -1
                userInfo?.getData()?.setBind_wx(true)
                openWithdrawActivity(false)
            }
        }
    }

    override fun onStart() {
        super.onStart()
        homePresenter?.onStart()
    }

    override fun onStop() {
        super.onStop()
        homePresenter?.onStop()
    }

    /**
     * Hiding the page re-arms needPageReady so the next visible pass sends "homepg_ready" again.
     */
    override fun onInvisible() {
        LogUtil.e(logTag, "onInvisible")
        homePresenter?.refreshSignView()
        needPageReady = true
    }

    override fun onRewardSuccess(bean: GoldBean?, msg: String) {
        // A null bean is ignored. For message code 100893235 the charge status is updated to "1"
        // when charging and "2" otherwise. A bean without isReward() stops there, and may show the
        // daily-limit toast. A rewarded bean increments the charge claim count and requests a
        // status change.
        if (isPageDestroyed() || bean == null) {
            return
        }
        homePresenter?.refreshView()
        if (msg == "100893235") {
            val isCharging = BatteryUtils.isCharging(hostActivity)
            // Computed before updateChargeStatus, so it reads the previous charge status. A
            // remaining value of exactly -1 is excluded, so the toast needs 0 or another value
            // below 0.
            val isShowToast = NewHomeStepPresenter.getRemainRewardGold() <= 0 && NewHomeStepPresenter.getRemainRewardGold() != -1 &&
                    isCharging && "1" != homePresenter?.chargeStatus() && this.resumed
            if (isCharging) {
                homePresenter?.updateChargeStatus("1")
            } else {
                homePresenter?.updateChargeStatus("2")
            }
            if (!bean.isReward()) {
                if (isShowToast && !isGone()) {
                    val toast = ToastUtils.currentToastView()
                    // The toast is skipped while another toast view is shown, so repeated rewards
                    // do not stack it.
                    if (toast == null || !toast.isShown) {
                        ToastUtils.showToast("今日充电赚钱已达上限,请明日继续")
                    }
                }
                return
            }

            // 记录充电领金币次数
            val cddnTimes = SpHelper.getInt(cdljbTimesKey, 0)
            SpHelper.putInt(cdljbTimesKey, cddnTimes + 1)
            homePresenter?.requestStatusChange()
        }

        // The first matching flag wins in this order. "首页充电赚金币" is the string onDialogDismiss
        // compares with the dialog's type to run the charge interstitial count.
        val source =
            if (bean.isLmkHongBao()) "零门槛红包领取"
            else if (bean.isHomeStep()) "计步领取"
            else if (bean.isRandomGold()) "金币领取"
            else if (bean.isShouQi()) "手气奖励"
            else if ("100893235" == msg && bean.isReward()) "首页充电赚金币"
            else "运动界面弹窗"

        if (bean.isLmkHongBao()) {
            userMoney = bean.getUser_money()   // 账户中可提现的钱数
            val userInfoBean = userInfo?.getData()
            // Example: 0.2 with only wx bound misses both conditions and shows the result dialog;
            // 0.2 with Ali bound goes to the withdraw flow.
            if ((
                        userMoney >= 0.01 && userInfoBean != null && userInfoBean.isBind_ali()
                        || (userMoney >= 0.3 && userInfoBean != null && userInfoBean.isBind_wx())
                        )
            ) {
                showHongBaoWithdraw()
            } else {
                showLmkGoldResult(bean, source)
            }
            LogUtil.e(logTag, "msg = $msg money = ${bean.getMoney()} | did = ${bean.getDid()}")
        } else if (bean.isShouQi()) {
            showShouQiGold("" + bean.getGold(), bean.getQpgg(), source, bean.getDid().orEmpty())
        } else {
            val gold = bean.getGold()
            showGoldPopup("" + gold, source, bean.getDid().orEmpty())
            LogUtil.e(logTag, "msg = $msg gold = $gold")
        }
        // Cleared after every reward, so a later "ad" gold event goes to the gold dialog until the
        // field is set again.
        adGoldDid = "" // 清空记录
    }

    override fun showRtaDialog(bean: MainHeaderTaskBean?) {
        // The second argument is true only when jlsp_num is 1. A non-empty money flag shows the
        // success dialog and reloads afterwards; an empty one reloads at once.
        val currentActivity = hostActivity ?: return
        HomeRtaWithdrawDialog.show(
            currentActivity,
            bean != null && 1 == bean.getJlsp_num(),
            { moneyFlag: String ->
                if (!TextUtils.isEmpty(moneyFlag)) {
                    NewWithdrawSuccessDialog.show(
                        hostActivity!!,
                        moneyFlag,
                        4,
                        0
                    ) {
                        loadPageData(2)
                    }
                } else {
                    loadPageData(2)
                }
            },
            {
                // 取消继续观看奖励
            }
        )
    }

    fun showBaiYuanDialog(listBean: BaiYuanListBean) {
        // A dialog that is still showing blocks a new one, so a second list while it is open is
        // dropped.
        if (baiYuanDialog == null || !baiYuanDialog!!.isShowing()) {
            baiYuanDialog = NewBYHongBaoDialogFragment.newInstance()
            baiYuanDialog?.setData("", 0, listBean)
            enqueueDialog(baiYuanDialog)
        }
    }

    override fun showMoneyWithdraw(info: HomeWithdrawMoneyInfo?) {
        // A null info is ignored. The info is stored for the later gate steps. The dialog and its
        // listener are built once, and the listener reads the withdrawInfo field at click time, so
        // it always uses the latest info.
        if (info == null) {
            return
        }
        withdrawInfo = info
        if (moneyWithdrawDialog == null) {
            moneyWithdrawDialog = MoneyWithdrawDialogFragment.newInstance()
            moneyWithdrawDialog?.setListener(object : MoneyWithdrawDialogFragment.OnWithdrawClickListener {
                override fun onDetail() {//每日明细
                    if (hostActivity != null) {
                        startActivity(Intent(hostActivity, NewWithDrawDataActivity::class.java))
                    }
                }

                override fun onWithdrawAll() {
                    Analytics.getInstance().onEvent(AppConstants.instance, "hbtx_qbtx_click")
                    if (withdrawSelectDialog == null) {
                        withdrawSelectDialog =
                            WithdrawSelectDialogFragment.newInstance()
                    }
                    // A second tap while the select dialog is open returns; a chosen type sets
                    // scene 1 and starts the gate chain in handleWithdrawInfo.
                    if (withdrawSelectDialog?.isShowing() == true) {
                        return
                    }
                    withdrawSelectDialog?.setOnSelect { txType ->
                        if (withdrawInfo != null) {
                            withdrawInfo?.setTxType(txType)
                            withdrawScene = 1
                            handleWithdrawInfo(withdrawInfo)
                        }
                    }
                    withdrawSelectDialog?.showSelect(childFragmentManager, withdrawInfo)
                }
            })
        }
        if (moneyWithdrawDialog?.isShowing() != true) {
            moneyWithdrawDialog?.showWithdraw(
                childFragmentManager,
                withdrawInfo
            )
        }
    }

    override fun onResult(data: Long?, requestType: Int) {
        // Request type 2 with a positive value is only logged.
        if (requestType == 2 && (data ?: 0L) > 0L) {
            LogUtil.i(logTag, "requestType REQUEST_AUTO")
            return
        }
        if (!HomeActivity.isBackground) {
        }
    }

    override fun openCcyPage() {
        EventBus.getDefault().post(HomeViewPageEvent(HomeViewPageEvent.HOME_CCY_PAGE))
    }

    override fun showRandomTxRewardDialog() {
        // Built once and reused; its action opens InnerSplashActivity with EXTRA_TYPE 10.
        if (randomTxPopup == null) {
            val dialogBuilder = XPopup.Builder(hostActivity)
            val dialog =
                RandomTxGoldDialog(hostActivity!!) {
                    val intent = Intent(hostActivity, InnerSplashActivity::class.java)
                    intent.putExtra(InnerSplashActivity.EXTRA_TYPE, 10)
                    hostActivity!!.startActivity(intent)
                }
            dialogBuilder.asCustom(dialog)
            randomTxPopup = dialog
        }
        if (!randomTxPopup!!.isShow()) {
            randomTxPopup!!.show()
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        // Code 1000 comes from yiDunVerifyPhone and continues with one-pass login without reading
        // grantResults. Code 39321 is passed to PermissionHelper. Other codes only reach super.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            1000 -> {
                YiDunAuthUtil.getInstance().loginOnePass { token: String, accessToken: String ->
                    if (token.isNotEmpty() && accessToken.isNotEmpty()) {
                        verifyPhoneToken(token, accessToken)
                    } else {
                        openMessageAuth("", "")
                    }
                }
            }

            39321 -> {
                PermissionHelper.onRequestResult(
                    hostActivity,
                    this@NewHomeStepFragment,
                    grantResults
                )
            }
        }
    }

    override fun openInnerSplash() {
        // Opens InnerSplashActivity with EXTRA_TYPE 5.
        val intent = Intent(hostActivity, InnerSplashActivity::class.java)
        intent.putExtra(InnerSplashActivity.EXTRA_TYPE, 5)
        startActivity(intent)
    }

    /**
     * Scene 1 marks withdrawInfo as Ali-bound and runs the gates again; scene 2 marks the user as
     * Ali-bound and resumes the task withdraw. Other scenes only get the toast.
     */
    override fun onBindSuccess() {
        if (isGone()) {
            return
        }
        ToastHelper.showToast("绑定支付宝成功")
        when (withdrawScene) {
            1 -> { // 首页提现
                if (withdrawInfo == null) return
                withdrawInfo?.setBind_ali(true)
                handleWithdrawInfo(withdrawInfo)
            }

            2 -> { // 每次任务提现
                if (homeTask == null) return

                userInfo?.getData()?.setBind_ali(true)
                Log.d(logTag, "day withdraw bindZfbSuccess  333")
                handleTaskWithdraw(homeTask)
            }
        }
    }

    /**
     * Scene 1 falls back to the random tx dialog and scene 2 to the main guide; other scenes only
     * get the toast.
     */
    override fun onWechatError(errMsg: String) {
        if (isGone()) {
            return
        }
        ToastHelper.showToast("绑定微信失败，请稍后再试！")
        when (withdrawScene) {
            1 -> {
                showRandomTxDialog()
            }

            2 -> {
                showMainGuide()
            }
        }
    }

    /**
     * Unregisters from EventBus, matching the register in onCreate, then releases the presenter,
     * the guide helper for hostActivity and the random tx helper.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        homePresenter?.onDestroyView()
        GuideHomeHelper.getInstance(hostActivity).release()
        randomTxHelper.unregister()
    }

    override fun showGold(gold: String) {
        showGoldPopup("" + gold, redPkgSrc = "")
    }

    override fun onRewardFail(errMsg: String) {
        LogUtil.e(logTag, "errMsg = $errMsg")
    }

    override fun showRedPackAnswerDialog() {
        showRedPackAnswer()
    }

    /**
     * Needs the presenter, a live activity, an attached fragment, and ClickUtils.canClick("sign").
     * With the permission granted, sign tips off and a sign result, a plain gold dialog with
     * POSITION_HOME_SIGN is queued, the case onDialogDismiss answers with the interstitial check;
     * every other case queues the sign gold dialog.
     */
    override fun showSignGold(gold: String, isSign: Boolean) {
        if (homePresenter != null) {
            val currentActivity = hostActivity
            if (currentActivity != null && currentActivity.isAliveActivity() && isAdded && !isDetached &&
                ClickUtils.canClick("sign")
            ) {
                if (PermissionHelper.hasPermission(hostActivity!!)) {
                    val info = homePresenter!!.getStepView().getUserInfo()
                    val signTips = info?.getData()?.getSign_tips() == true
                    if (!signTips && isSign) {
                        val fragment = ShowGoldDialogFragment.newInstance()
                        fragment.setSignData(
                            gold, RefreshHomeEvent.POSITION_HOME_SIGN, false,
                            "签到结果界面"
                        )
                        enqueueDialog(fragment)
                        return
                    }
                }
                val fragment = ShowSignGoldDialogFragment.newInstance()
                fragment.setData(
                    gold,
                    if (isSign) RefreshHomeEvent.POSITION_HOME_SIGN else RefreshHomeEvent.POSITION_HOME_MAIN,
                    false,
                    "签到结果界面"
                )
                enqueueDialog(fragment)
            }
        }
    }

    override fun onRewardGold(type: Int, gold: String) {
    }

    /**
     * Reloads page data through the presenter.
     */
    override fun onHomeRefresh() {
        homePresenter?.loadPageData()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // hostActivity is captured before anything else. Without an activity the method returns
        // null and none of the presenters or the ad presenter are created.
        val currentActivity = activity
        hostActivity = currentActivity
        if (currentActivity != null) {
            val rootView = inflater.inflate(R.layout.home_main_fragment, container, false)
            val rootLayout = rootView.findViewById<FrameLayout>(R.id.fragment_root)!!
            // Both helpers register their launchers here, which is still before the fragment
            // starts.
            signInHelper.registerPermissionLaunchers(currentActivity, this)
            randomTxHelper.registerPermissionLaunchers(currentActivity, this)
            homePresenter = NewHomeStepPresenter(currentActivity, this, this, this)
            bindWxPresenter = WxBindPresenter(currentActivity, this)
            bindAliPresenter = WithdrawVerifier(currentActivity, this)
            LogUtil.e("HomeStepView", "onCreateView--")
            // The presenter must exist before restoreState, and its root view is added to
            // fragment_root, the same container onMainGuideEvent uses for the main guide.
            homePresenter!!.restoreState(savedInstanceState)
            // When quick login cannot be used, this fallback opens the SMS auth page.
            YiDunAuthUtil.getInstance().initQuickLogin(hostActivity!!) {
                openMessageAuth("", "")
            }
            val contentView = homePresenter?.getRootView()
            if (contentView != null) {
                rootLayout.addView(contentView)
            }
            adPresenter = FullScreenAdPresenter.create(currentActivity)
            return rootView
        }
        return null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Each flag maps to its own preference key in onBackAdChanged. Observing with
        // viewLifecycleOwner stops delivery when the view is destroyed.
        super.onViewCreated(view, savedInstanceState)
        FlagLiveDataHolder.firstFlag.observe(viewLifecycleOwner) { isVisible ->
            onBackAdChanged(this, isVisible, "hbyFragmentBackAd")
        }
        FlagLiveDataHolder.secondFlag.observe(viewLifecycleOwner) { isVisible ->
            onBackAdChanged(this, isVisible, "xjcjFragmentBackAd")
        }
        FlagLiveDataHolder.thirdFlag.observe(viewLifecycleOwner) { isVisible ->
            onBackAdChanged(this, isVisible, "hbqFragmentBackAd")
        }
        FlagLiveDataHolder.fourthFlag.observe(viewLifecycleOwner) { isVisible ->
            onBackAdChanged(this, isVisible, "ttchbFragmentBackAd")
        }
    }

    // 从其他页面返回首页时按配置展示广告
    private fun onBackAdChanged(
        fragment: NewHomeStepFragment,
        isVisible: Boolean?,
        adCacheKey: String
    ) {
        // Picks the day setting for the key from the ad config; with no config list nothing shows.
        // The ad shows when the flag is true, unless the setting is 1 and the stored time for this
        // key is today. Example: setting 1 with an ad earlier today is skipped, setting 2 shows
        // every time. The time is stored before loading, and the key picks the scene code.
        if (fragment.isGone()) {
            return
        }
        val millis = SpHelper.getLong(adCacheKey, 0L)
        val adCddnList = AppConfigLoader.currentConfig.getAd_cddn_list()
        if (null != adCddnList) {
            val adDay = when (adCacheKey) {
                "ttchbFragmentBackAd" -> {
                    adCddnList.getCddn_ad_cttchbymfhsy()
                }

                "xjcjFragmentBackAd" -> {
                    adCddnList.getCddn_ad_ccxjdjymfhcdy()
                }

                "hbqFragmentBackAd" -> {
                    adCddnList.getCddn_ad_ctchbqfhcdy()
                }

                else -> {
                    adCddnList.getCddn_ad_cxshbyymfhsy()
                }
            }
            if (isVisible == true && !(1 == adDay && millis != 0L && TimeUtils.isToday(millis))) {
                SpHelper.putLong(adCacheKey, System.currentTimeMillis())
                fragment.showAdAtPosition(
                    when (adCacheKey) {
                        "ttchbFragmentBackAd" -> {
                            10175
                        }

                        "xjcjFragmentBackAd" -> {
                            10173
                        }

                        "hbqFragmentBackAd" -> {
                            10172
                        }

                        else -> {
                            10174
                        }
                    }
                )
            }
        }
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // Restoring view state ends the saved-state window, so queued dialogs may show again.
        saveInstanceState = false
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Set after super so enqueueDialog stops showing dialogs once state is saved.
        saveInstanceState = true
    }

    override fun onPause() {
        // Cleared first, so reward callbacks during and after pausing no longer count as resumed.
        resumed = false
        LogUtil.e(logTag, "onPause")
        super.onPause()
        homePresenter?.onPause()
        needPageReady = true
        Analytics.getInstance().onPageEnd(null, "homepage_view")
    }

    override fun onResume() {
        super.onResume()
        homePresenter?.updateStepView()
        // saveInstanceState is cleared before the flush, so enqueueDialog(null) can show dialogs
        // queued while state was saved.
        saveInstanceState = false
        enqueueDialog(null)
        LogUtil.e(logTag, "onResume")
        if (firstResume) {
            initImmersionBar()
            firstResume = false
        }
        // A new bai yuan list is asked for only when the user has not joined or finished and at
        // least 30 minutes have passed since the recorded time; -1 means no time is recorded.
        if (userInfo?.getData()?.isBaiyuan_is_join() != true) {
            if (userInfo?.getData()?.isBaiyuan_is_finish() != true && baiYuanShowTime != -1L &&
                System.currentTimeMillis() - baiYuanShowTime >= 1800000L
            ) {
                homePresenter?.requestBaiYuanList()
            }
        }
        if (needPageReady && pageVisible) {
            needPageReady = false
            Analytics.getInstance().onEvent(AppConstants.instance, "homepg_ready")
            // canShow is re-armed before the check, then taken back while the delayed
            // MainGuideEvent is pending. That event's name, "页面重新可见时", lets onMainGuideEvent
            // re-arm canShow if the page is not visible by then.
            GuideMainUtils.setCanShow(true)
            if (GuideMainUtils.needShowGuide() && GuideMainUtils.canShow()) {
                GuideMainUtils.setCanShow(false)
                ThreadUtils.postDelayed(object : NamedRunnable() {
                    override fun run() {
                        if (!isPageDestroyed()) {
                            EventBus.getDefault().post(MainGuideEvent(0, "页面重新可见时"))
                        }
                    }
                }, 500L)
            }
        }
        Analytics.getInstance().onPageStart(null, "homepage_view")
        resumed = true
    }

    override fun onVisible() {
        // The report and step refresh run before the ClickUtils "visible" check, so they happen
        // even when the rest is refused.
        HomeVisibleReporter.report()
        homePresenter?.refreshStepView()
        LogUtil.e(logTag, "onVisible")
        if (!ClickUtils.canClick("visible")) {
            return
        }
        // Reloads page data 800 ms later unless the page is destroyed by then.
        ThreadUtils.postDelayed(object : NamedRunnable() {
            override fun run() {
                if (!isPageDestroyed()) {
                    loadPageData(2)
                }
            }
        }, 800L)
        initImmersionBar()
        EventBus.getDefault().post(ActionEvent(1, 0))
        if (needPageReady && pageVisible) {
            needPageReady = false
            Analytics.getInstance().onEvent(AppConstants.instance, "homepg_ready")
            // Unlike onResume, canShow is not re-armed here, so the guide posts only if an earlier
            // step left it true.
            if (GuideMainUtils.needShowGuide()) {
                if (GuideMainUtils.canShow()) {
                    GuideMainUtils.setCanShow(false)
                    ThreadUtils.postDelayed(object : NamedRunnable() {
                        override fun run() {
                            if (!isPageDestroyed()) {
                                EventBus.getDefault().post(MainGuideEvent(0, "页面重新可见时"))
                            }
                        }
                    }, 500L)
                }
            }
        }
    }

    private fun handleTaskWithdraw(doTask: HomeTask.DataBean.ListBean?) {
        // Runs the per-task gates: binding chosen by amount, then phone check, then the first pay
        // request. Below 0.3 goes to Ali, 0.3 or more to wx. Ali bound sets state 2 for any
        // amount. When there is no user info both flags are null, and the code falls to state 2 as
        // well. Example: neither bound and 0.5 starts wx login and returns; onWechatInfo with
        // scene 2 brings the task back here.
        if (doTask == null) return
        withdrawState = -1
        val bindZfb = userInfo?.getData()?.isBind_ali()
        val bindWX = userInfo?.getData()?.isBind_wx()
        val money = doTask.getMoney()
        Log.d(
            logTag,
            "day withdraw onRecordTask 111   $bindZfb  $bindWX  $money  ${Gson().toJson(doTask)}"
        )
        // 微信、支付宝都没绑定
        if (bindZfb == false && bindWX == false) {
            AppConstants.instance.setIgnoreSplash(true)
            if (money < 0.3) {
                bindAliPresenter?.startBind()
            } else {
                bindWxPresenter?.requestWxLogin(EventCodes.POSITION_TASK.toString())
            }
            return
        }

        // 支付宝未绑定
        if (bindZfb == false) {
            // Example: Ali unbound with 0.2 sets state 2 and starts Ali binding; with 1.0 it sets
            // state 1 and asks for wx login only if wx is unbound.
            if (money < 0.3) {
                // 支付宝提现
                withdrawState = 2
                AppConstants.instance.setIgnoreSplash(true)
                bindAliPresenter?.startBind()
                return
            }
            // 微信提现
            withdrawState = 1
            if (userInfo?.getData()?.isBind_wx() == false) {
                AppConstants.instance.setIgnoreSplash(true)
                bindWxPresenter?.requestWxLogin(EventCodes.POSITION_TASK.toString())
                return
            }
        } else {
            withdrawState = 2
        }
        Log.d(logTag, "day withdraw onRecordTask 101010   $bindZfb  $bindWX  $money")
        // The captcha is not checked here; onTaskWithdrawResult checks it before the second pay
        // request.
        if (doTask.is_verify_phone) {
            yiDunVerifyPhone()
            return
        }
        // Stored so the second pay request in onTaskWithdrawResult sends the same rule id.
        ruleId = doTask.rule_id
        Log.d(
            "每次任务提现",
            "$withdrawState  $txType  $ruleId  ${doTask.money}"
        )
        homePresenter?.requestPay(
            withdrawState.toString(),
            txType.toString(),
            ruleId.toString(),
            doTask.money.toString()
        )
    }

    private fun showAddKfDialog(wechatAccount: String) {
        // Needs withdrawInfo with money and cached home info. The dialog shows the formatted
        // money, the cached nickname and the given account. Its exit action finishes the host
        // activity, and its other action launches the app through openWeChat.
        val homeInfo = CacheHomeDataUtil.userInfo
        if (withdrawInfo != null) {
            if (withdrawInfo?.getMoney() != null && homeInfo != null) {
                val fragment = AtmWithDrawAddKFDialogFragment.newInstance()
                if (!fragment.isKfShowing()) {
                    val nickname = homeInfo.getData()?.getNickname() ?: ""
                    val info = withdrawInfo ?: return
                    fragment.showKf(
                        childFragmentManager,
                        logTag,
                        MoneyFormatUtils.format(info.getMoney()),
                        nickname,
                        wechatAccount
                    )
                }
                fragment.setOnExitListener {
                    hostActivity?.finish()
                }
                fragment.setOnOpenWechatListener {
                    openWeChat()
                }
            }
        }
    }

    // 弹窗按队列依次显示
    private fun enqueueDialog(fragment: BaseDialogFragment?) {
        // A null argument only tries to show the head of the queue. Nothing is shown while a
        // current dialog is still showing or state is saved. Example: a gold popup arriving while
        // the sign dialog is open waits in the queue; when the sign dialog is dismissed,
        // onDialogDismiss clears it and calls this with null, which polls the popup.
        if (fragment != null) {
            dialogQueue.offer(fragment)
            LogUtil.d(logTag, "加入队列 size = ${dialogQueue.size}")
        }
        LogUtil.d(logTag, "addDialogToFifoShow currentDialog = $currentDialog isOnSaveStatus = $saveInstanceState")
        if ((currentDialog == null || currentDialog?.isShowing() != true) && !saveInstanceState) {
            // poll returns null on an empty queue, which leaves currentDialog null, so the next
            // call shows at once.
            currentDialog = dialogQueue.poll()
            LogUtil.d(logTag, "读取队列 size = ${dialogQueue.size}")
            val dialog = currentDialog
            if (dialog != null) {
                // Every shown dialog reports its dismissal to onDialogDismiss, which keeps the
                // queue moving; all three branches set dialogState to 4 and show it the same way.
                dialog.setDismissCallback { onDialogDismiss() }
                if (dialog is GoldDialogFragment) {
                    LogUtil.d(logTag, "显示GoldDialogFragment弹窗")
                    HomeActivity.dialogState = 4
                    dialog.show(childFragmentManager, logTag)
                } else if (dialog is ShowGoldDialogFragment) {
                    LogUtil.d(logTag, "显示ShowGoldDialogFragment弹窗")
                    HomeActivity.dialogState = 4
                    dialog.show(childFragmentManager, logTag)
                } else {
                    LogUtil.d(logTag, "显示" + dialog.javaClass.simpleName + "弹窗")
                    HomeActivity.dialogState = 4
                    dialog.show(childFragmentManager, logTag)
                }
            }
        }
    }

    private fun onDialogDismiss() {
        // Only ShowGoldDialogFragment triggers ads on close. The sign position runs the
        // interstitial-if-due check. The charge type shows an interstitial on every cqpNum-th
        // claim: cqpNum 3 with count 6 gives 6 % 3 == 0 and shows, count 7 does not, and cqpNum 0
        // never shows and never divides. Otherwise a show-ad flag of "1" shows position 24001.
        val fragment = currentDialog
        if (fragment is ShowGoldDialogFragment) {
            if (fragment.getGoldPosition() == RefreshHomeEvent.POSITION_HOME_SIGN) {
                showInterstitialAdIfDue()
            } else if (fragment.type == "首页充电赚金币") {
                val cddnTimes = SpHelper.getInt(cdljbTimesKey, 0)
                val cqpNum = userInfo?.getData()?.getCdljb_cqp_num() ?: 0
                if (cqpNum > 0 && cddnTimes % cqpNum == 0) {
                    showInterstitialAd(EventCodes.AD_CHARGE_GOLD)
                }
            } else if (fragment.getShowAdFlag() == "1") {
                showInterstitialAd(24001)
            }
        }
        // State is reset before pulling the next dialog, so enqueueDialog sees no current dialog.
        HomeActivity.dialogState = 0
        currentDialog = null
        enqueueDialog(null)
        LogUtil.d(logTag, "关闭弹窗监听")
        Log.d("GoldDialogFragment", "关闭弹窗监听")
    }

    //触发渐变
    override fun initImmersionBar() {
        // Runs on the first resume, on every visible pass and from the delayed post in onCreate;
        // it sets dark status bar font and a white navigation bar.
        val immersionBar = ImmersionBar.with(this)
        immersionBar.fitsSystemWindows(false)
        immersionBar.statusBarDarkFont(true)
        immersionBar.keyboardEnable(false)
        immersionBar.navigationBarDarkIcon(true)
        immersionBar.navigationBarColor("#ffffff")
        immersionBar.navigationBarColorTransform("#ffffff")
        immersionBar.init()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @SuppressLint("UseRequireInsteadOfGet")
    fun onBackHomeShowCpEvent(event: BackHomeShowCpEvent?) {
        // Needs a live page, the "hbygbhbcp" feature switch, a show flag and an attached activity;
        // the ad goes to position 1017.
        if (isPageDestroyed()) {
            return
        }
        if (!FeatureSwitch.isOn("hbygbhbcp")) {
            return
        }
        if (event != null && event.isShow() && activity != null) {
            val presenter = InterFullSinglePresenter.getInstance(activity!!) as InterFullSinglePresenter
            presenter.showAd(1017, null, activity!!)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBaiYuanTKEvent(event: BaiYuanTKEvent?) {
        // Every event shows the dialog, but the time switches: the first event records now, the
        // second sets -1, the third records again. There is no destroyed-page check here.
        if (event != null && event.getData() != null) {
            showBaiYuanDialog(event.getData()!!)
            if (baiYuanShowTime <= -1L) {
                baiYuanShowTime = System.currentTimeMillis()
            } else {
                baiYuanShowTime = -1L
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBindWXEvent(event: BindWXEvent?) {
        // Events with an empty code are ignored. The "HongBaoTxPresenter" position sends the code
        // to submitSmsCode; the home and task positions, the two strings passed to requestWxLogin,
        // send it to fetchAccessToken.
        if (isPageDestroyed()) {
            return
        }
        if (event != null && !TextUtils.isEmpty(event.getCode())) {
            if (TextUtils.equals("HongBaoTxPresenter", event.getPosition())) {
                hongBaoTxPresenter?.submitSmsCode(event.getCode())
            } else if (TextUtils.equals(event.getPosition(), EventCodes.POSITION_HOME.toString())
                || TextUtils.equals(event.getPosition(), EventCodes.POSITION_TASK.toString())
            ) {
                bindWxPresenter?.fetchAccessToken(event.getCode())
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCalendarRemindSubsidyEvent(event: CalendarRemindSubsidyEvent?) {
        // Any such event asks the presenter for sign gold.
        if (event != null) {
            homePresenter?.requestSignGold()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCloseMessageAuthEvent(event: CloseMessageAuthEvent?) {
        // Closing the SMS auth page offers the main guide.
        if (isGone()) {
            return
        }
        if (event != null && event.isClose()) {
            showMainGuide()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onContinueEvent(event: SignContinueEvent?) {
        // Needs pending signInData and type 1051; it finishes the sign-in with type 1.
        if (event != null && signInData != null && event.getType() == 1051) {
            finishSignIn(1)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onContinueEvent(event: MessageEvent?) {
        // SIGN_CONTINUE finishes a pending sign-in with type 2, RED_PACK_ANSWER asks for the
        // floating red packet, TASK_CONTINUE reloads the task list.
        if (event == null) {
            return
        }
        if (event.getType() == EventCodes.SIGN_CONTINUE && signInData != null) {
            finishSignIn(2)
            LogUtil.e(logTag, "sign")
        } else if (event.getType() == EventCodes.RED_PACK_ANSWER) {
            showFloatingHb()
        } else if (event.getType() == EventCodes.TASK_CONTINUE) {
            homePresenter?.requestTaskList()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGoldCloseEvent(event: GoldCloseEvent?) {
        // Handles three close types; other types do nothing.
        if (event == null) {
            return
        }
        Log.d(
            "Guide  44",
            Gson().toJson(event) + "  " + userInfo?.getData()?.isBaiyuan_is_join() + "  " +
                    userInfo?.getData()?.isBaiyuan_is_finish() + "   " + GuideMainUtils.needShowGuide()
        )
        when (event.getType()) {
            "金币领取" -> {
                if (event.getResult()) {
                    LogUtil.d("GoldCloseEvent", "金币领取")
                    // Only after a successful claim with first_tx_switch on, and at most once per
                    // day as judged by TimeUtils.isToday on KEY_TX_GUIDE_TIME.
                    if (userInfo?.getData()?.isFirst_tx_switch() == true) {
                        val millis = SpHelper.getLong("KEY_TX_GUIDE_TIME", -1L)
                        if (millis <= 0L || !TimeUtils.isToday(millis)) {
                            SpHelper.putLong("KEY_TX_GUIDE_TIME", System.currentTimeMillis())
                            showTxGuide()
                        }
                    }
                } else {
                    goldCloseCount++
                    val showType = AppConfigLoader.currentConfig.getAd_cddn_list()?.getCddn_ad_gbcdymljbtc()
                    // Setting 1 shows on even counts only, setting 2 on every failed close, and
                    // any other value never.
                    if (showType == 1) {
                        // 每关闭两次展示一次
                        if (goldCloseCount % 2 == 0) {
                            showAdAtPosition(10171)
                        }
                    } else if (showType == 2) {
                        showAdAtPosition(10171)
                    }
                }
            }

            "计步领取" -> {
                LogUtil.d("GoldCloseEvent", "计步领取")
                // A successful claim while the main guide is not needed offers the random tx
                // dialog at most once per day; if the switch is off nothing happens. Otherwise a
                // MainGuideEvent is posted.
                if (event.getResult() && !GuideMainUtils.needShowGuide()) {
                    if (userInfo?.getData()?.isSjtx_switch() == true) {
                        val millis = SpHelper.getLong("KEY_EX_TX_HONG_BAO_TIME", -1L)
                        if (millis <= 0L || !TimeUtils.isToday(millis)) {
                            SpHelper.putLong("KEY_EX_TX_HONG_BAO_TIME", System.currentTimeMillis())
                            showRandomTxDialog()
                        }
                    }
                } else {
                    EventBus.getDefault().post(MainGuideEvent(0, "计步领取"))
                }
            }

            "零门槛红包领取" -> {
                if (event.getResult()) {
                    LogUtil.d("引导GoldCloseEvent22", "零门槛红包领取")
                    // KEY_EX_TX_HONG_BAO_TIME is shared with "计步领取", so a stamp from either claim
                    // today blocks the bai yuan request here. Both branches ask for the list under
                    // the same conditions and return; otherwise success posts GuideEvent and
                    // failure posts MainGuideEvent.
                    val millis = SpHelper.getLong("KEY_EX_TX_HONG_BAO_TIME", -1L)
                    if (userInfo?.getData()?.isBaiyuan_is_join() != true) {
                        if (userInfo?.getData()?.isBaiyuan_is_finish() != true && !GuideMainUtils.needShowGuide() &&
                            (millis <= 0L || !TimeUtils.isToday(millis))
                        ) {
                            SpHelper.putLong("KEY_EX_TX_HONG_BAO_TIME", System.currentTimeMillis())
                            homePresenter?.requestBaiYuanList()
                            return
                        }
                    }
                    Log.d("Guide 11", "")
                    EventBus.getDefault().post(GuideEvent(true))
                } else {
                    val millis = SpHelper.getLong("KEY_EX_TX_HONG_BAO_TIME", -1L)
                    if (userInfo?.getData()?.isBaiyuan_is_join() != true) {
                        if (userInfo?.getData()?.isBaiyuan_is_finish() != true && !GuideMainUtils.needShowGuide() &&
                            (millis <= 0L || !TimeUtils.isToday(millis))
                        ) {
                            Log.d("Guide 55", "")
                            SpHelper.putLong("KEY_EX_TX_HONG_BAO_TIME", System.currentTimeMillis())
                            homePresenter?.requestBaiYuanList()
                            return
                        }
                    }
                    Log.d("Guide 22", "")
                    EventBus.getDefault().post(MainGuideEvent(0, "零门槛红包领取"))
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGoldEventEvent(event: EventCodes?) {
        if (event != null) {
            // A ZERO_RED_DOUBLE event with a did is posted again as LmkHongBaoDoubleEvent, which
            // onLmkHongBaoDoubleEvent turns into requestTaskDetail.
            if (event.getPosition() == EventCodes.ZERO_RED_DOUBLE && !TextUtils.isEmpty(event.getDid())) {
                EventBus.getDefault().post(LmkHongBaoDoubleEvent(event.getDid()))
            }
            // Only events with isShowDialog at the two home positions lead to a dialog or a device
            // bind request.
            if (event.isShowDialog() && (event.getPosition() == EventCodes.POSITION_HOME
                        || event.getPosition() == EventCodes.POSITION_HOME_GOLD)
            ) {
                if ("index_videoInstall" != goldEventType) {
                    goldEventType = event.getType()
                    goldTaskId = event.getRecordId()
                }
                val did = adGoldDid
                // An "ad" event with a stored did requests device binding instead of showing the
                // gold dialog.
                if ("ad" == event.getType() && did != null && !TextUtils.isEmpty(did)) {
                    homePresenter?.requestDeviceBind(adGoldDid ?: "")
                } else {
                    showGoldDialog(event.getType(), event.getTaskId(), event.getPkgName())
                }
            }
            LogUtil.i(logTag, "onGoldEventEvent Position = ${event.getPosition()}")
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGuideEvent(event: HomeGuideEvent?) {
        if (event == null) {
            return
        }
        // Only a finished guide that asks for the next step posts MainGuideEvent, named with the
        // guide's position.
        if (event.getStatus() == HomeGuideEvent.Status.END && event.isNext()) {
            EventBus.getDefault().post(MainGuideEvent(0, "引导流程" + event.getPosition()))
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onHomeRandomDialog(event: HomeRandomDialogEvent?) {
        // Needs data and a live page. The 400 ms post goes through view?.postDelayed and is
        // dropped without a view. After the random tx dialog's callback, showGuide continues the
        // guide chain.
        if (event == null) {
            return
        }
        if (event.getData() == null) {
            return
        }
        if (isGone()) {
            return
        }
        view?.postDelayed({
            randomTxHelper.showRandomTxDialog(hostActivity, this, event.getData()) {
                showGuide()
            }
        }, 400L)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onHomeRewardVideoTaskEvent(event: HomeRewardVideoTaskEvent?) {
        // Only the flow reward task position with a non-empty task counts. Type 1 requests the
        // reward video when there is a host activity, and its success reloads; type 2 reloads
        // directly; other types do nothing.
        if (isPageDestroyed()) {
            return
        }
        if (event != null && event.getPosition() == HomeRewardVideoTaskEvent.POSITION_FLOW_REWARD_TASK) {
            if (TextUtils.isEmpty(event.getTask())) {
                LogUtil.i(logTag, "Task rule id is null ")
                return
            }
            val model = HomeRewardVideoModel(object : ResultCallback3<RewardVideoBean> {
                override fun onError(errMsg: String, code: Int) {
                    LogUtil.i(logTag, "HomeRewardVideoModel onLoadDataFail ")
                }

                override fun onSuccess(bean: RewardVideoBean?, code: Int) {
                    LogUtil.i(logTag, "HomeRewardVideoModel onLoadDataSuccess ")
                    loadPageData(2)
                }
            })
            if (hostActivity != null && event.getType() == 1) {
                model.requestRewardVideo(UserManager.getInstance().getUserId(), event.getTask())
            }
            if (event.getType() == 2) {
                loadPageData(2)
            }
            LogUtil.i(logTag, "onHomeRewardVideoTaskEvent ")
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLmkHongBaoDoubleEvent(event: LmkHongBaoDoubleEvent?) {
        if (event != null && !TextUtils.isEmpty(event.getDid())) {
            homePresenter?.requestTaskDetail(event.getDid())
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMainGuideEvent(event: MainGuideEvent?) {
        if (event == null) {
            return
        }
        LogUtil.d(
            "Guide 666",
            Gson().toJson(event) + "  " + guideShowing + "  " + GuideMainUtils.needShowGuide() + "   " +
                    pageVisible + "  " + isGone()
        )
        if (pageVisible && !isGone()) {
            val group = view?.findViewById<ViewGroup>(R.id.fragment_root) ?: return
            GuideMainUtils.showMainGuide(group, activity)
            return
        }
        if (event.getName() == "首页数据初始化" || event.getName() == "页面重新可见时") {
            GuideMainUtils.setCanShow(true)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMoneyWithDrawEvent(event: MoneyWithDrawEvent?) {
        if (event == null) {
            return
        }
        // Any such event refreshes withdraw info through the presenter.
        homePresenter?.refreshWithdrawInfo()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRecordTask(event: RecordTaskEvent?) {
        if (isGone()) {
            return
        }
        // Replaced by every event, so a null event clears homeTask. Non-withdraw events either go
        // to the presenter's item click (receive) or to startTask.
        homeTask = event?.getTask()
        if (event != null) {
            if (!event.isWithdraw()) {
                if (event.isReceive()) {
                    homePresenter?.onTaskItemClick(event.getTask())
                } else {
                    startTask(event.getTask())
                }
            } else {
                // A withdraw event starts a new task withdraw at phase 1 under scene 2 before the
                // gates run.
                txType = 1
                Log.d(logTag, "day withdraw onRecordTask 111")
                withdrawScene = 2
                handleTaskWithdraw(event.getTask())
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshHomeEvent(event: RefreshHomeEvent?) {
        if (isPageDestroyed()) {
            return
        }
        if (event != null) {
            LogUtil.i(logTag, "RefreshHomeEvent isVisible = $pageVisible")
            // Needs the refresh flag, POSITION_HOME_MAIN and a visible page; onWithdrawResultEvent
            // posts exactly such an event.
            if (event.isRefresh() && event.getPosition() == RefreshHomeEvent.POSITION_HOME_MAIN && pageVisible) {
                loadPageData(2)
                LogUtil.i(logTag, "RefreshHomeEvent")
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onShowCountDownDialogEvent(event: ShowCountDownDialogEvent?) {
        // Nothing shows while instance state is saved.
        if (event != null && event.isShow() && !saveInstanceState) {
            showCountDownDialog(event.getResidueTime(), event.getType())
            LogUtil.i(logTag, "onShowCountDownDialogEvent")
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onShowCp(event: ShowCpEvent?) {
        // Goes through the same config and once-per-day or once-per-instance checks as every other
        // interstitial request.
        if (event != null && event.isShow()) {
            showInterstitialAdIfDue()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSignIn(event: RewardPositionEvent?) {
        if (event != null && event.isSuccess()) {
            // The list request runs 400 ms later; its result reaches observeViewModel, which opens
            // the sign-in dialog.
            view?.postDelayed({ homeViewModel.requestSignInList() }, 400L)
        }
    }

    /** The sign-in tile of the header opens the sign-in (its list, then the dialog). */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSignInEvent(event: SignInEvent?) {
        // The list lands in observeViewModel like the delayed request from onSignIn.
        if (event != null && event.isShow) homeViewModel.requestSignInList()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserVerityEvent(event: UserVerityEvent?) {
        // "HongBaoTxPresenter" tells that presenter the phone is verified. "NewHomeStepFragment"
        // clears the phone flag for scene 1 or 2 and runs that flow's gates again after 300 ms;
        // other scenes are ignored.
        if (isPageDestroyed()) {
            return
        }
        if (event != null) {
            if (TextUtils.equals("HongBaoTxPresenter", event.getPosition())) {
                hongBaoTxPresenter?.onPhoneVerified()
            } else if (TextUtils.equals("NewHomeStepFragment", event.getPosition())) {
                if (withdrawScene == 1) {
                    withdrawInfo?.setIs_verify_phone(false)
                    view?.postDelayed({ handleWithdrawInfo(withdrawInfo) }, 300L)
                } else if (withdrawScene == 2) {
                    homeTask?.is_verify_phone = false
                    Log.d(logTag, "day withdraw onUserVerityEvent 666")
                    view?.postDelayed({ handleTaskWithdraw(homeTask) }, 300L)
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onWithdrawResultEvent(event: WithdrawResultEvent?) {
        // Acts only while withdrawInfo exists, so only home withdraw results are handled. Risk 2
        // shows the exit-only risk dialog. Risk 1 with tips shows them. contact_tips other than 1
        // shows the add-kf dialog with no guide afterwards. Otherwise the success dialog shows
        // with scene 1 for tx type 0 and 2 otherwise.
        if (isPageDestroyed() || event == null) {
            return
        }
        if (withdrawInfo == null) {
            return
        }
        val showGuide: Boolean
        if (event.getWithdrawResult() != null && event.isSuccess()) {
            if (event.getWithdrawResult()?.getRisk() == 2) {
                showRiskDialog(event.getWithdrawResult()?.getRiskTips())
                showGuide = true
            } else {
                if (event.getWithdrawResult()?.getRisk() == 1 && !TextUtils.isEmpty(event.getWithdrawResult()?.getRiskTips())) {
                    TipsDialogUtils.showTips(hostActivity!!, event.getWithdrawResult()?.getRiskTips() ?: "")
                    showGuide = true
                } else if (event.getWithdrawResult()?.getContact_tips() != 1) {
                    showAddKfDialog(event.getWithdrawResult()?.getWechat_account() ?: "")
                    showGuide = false
                } else {
                    val money = "+" + event.getWithdrawResult()?.getMoney()
                    val scene = if (withdrawInfo?.getTxType() == 0) 1 else 2
                    showWithdrawSuccessDialog("提现已到账", money, scene, event.getWithdrawResult()?.getType() ?: "")
                    showGuide = true
                }
                // Every outcome except risk 2 announces the success and reloads page data.
                EventBus.getDefault().post(withDrawSuccessEvent())
                loadPageData(0)
            }
        } else {
            TipsDialogUtils.showTips(hostActivity!!, "提现失败，请联系客服")
            showGuide = true
        }
        // Posted on every outcome; onRefreshHomeEvent reloads only while the page is visible.
        EventBus.getDefault().post(RefreshHomeEvent(true, RefreshHomeEvent.POSITION_HOME_MAIN))
        // The guide follows 3000 ms later so the result dialog is seen first, and is skipped if
        // the page is destroyed by then.
        if (showGuide) {
            ThreadUtils.postDelayed(object : NamedRunnable() {
                override fun run() {
                    if (!isPageDestroyed()) {
                        EventBus.getDefault().post(MainGuideEvent(0, "提现结果展示"))
                    }
                }
            }, 3000L)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onYiDunPhoneVerifyEvent(event: YiDunPhoneVerifyEvent?) {
        Log.d("一键登录请求监听", Gson().toJson(event).toString())
        if (event == null) {
            return
        }
        if (isPageDestroyed()) {
            return
        }
        if (event.isSuccess()) {
            if (withdrawScene == 1) {
                if (withdrawInfo == null) return
                withdrawInfo?.setIs_verify_phone(false)
                handleWithdrawInfo(withdrawInfo)
            } else if (withdrawScene == 2) {
                if (homeTask == null) return
                homeTask?.setIs_verify_phone(false)
                handleTaskWithdraw(homeTask)
            }
        } else {
            ToastHelper.showToast(if (event.getCode() == 657226) event.getMsg() else "一键验证失败！")
            openMessageAuth("", "")
            showMainGuide()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onYiDunVerifyEvent(event: YiDunVerifyEvent?) {
        if (event == null) {
            return
        }
        if (isPageDestroyed()) {
            return
        }
        if (event.isSuccess()) {
            if (withdrawScene == 1) {
                if (withdrawInfo == null) return
                withdrawInfo?.setIs_verify_captcha(false)
                handleWithdrawInfo(withdrawInfo)
            } else if (withdrawScene == 2) {
                if (homeTask == null) return
                homeTask?.is_verify_captcha = false
                Log.d(logTag, "day withdraw onYiDunVerifyEvent 555")
                handleTaskWithdraw(homeTask)
            }
        } else {
            showMainGuide()
            ToastHelper.showToast("验证失败，请重新验证!")
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onYunDongEvent(event: YunDongEvent?) {
        if (event == null) {
            return
        }
        if (event.isShowVideo()) {
            if (YunDongEvent.POSITION_RED == event.getPosition()) {
                homePresenter?.requestGoldRecord(event.getTaskId() ?: "")
            } else if (YunDongEvent.POSITION_STEP == event.getPosition()) {
                homePresenter?.requestGoldReward()
            } else if (YunDongEvent.POSITION_MONEY_RED == event.getPosition()) {
                homePresenter?.requestEcpmReward(event.getEcpm() ?: "0")
            } else if (YunDongEvent.POSITION_SHOU_QI == event.getPosition()) {
                homePresenter?.requestShouQi(event.getBean()?.getQpgg() ?: "0")
            }
        } else {
            showYunDongRed(event.getTaskId(), event.getPosition())
        }
    }
}
