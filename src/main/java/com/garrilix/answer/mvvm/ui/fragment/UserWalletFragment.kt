/*
 * Shows the user's withdrawable balance and a list of withdraw rules, and runs a multi-step
 * withdraw flow for the row the user taps. A tap on a payable row stores it in currentRule and
 * currentPosition. checkWithdraw then checks the balance and the account binding, followed by
 * optional phone verification and captcha verification. withdraw sends the request in two rounds,
 * type "1" then type "2", with an optional reward video between them. Most steps are asynchronous
 * and end in a UserWalletViewModel LiveData observed in createObserver, an EventBus event or a
 * BindPayListener callback, and each handler resumes the flow by calling withdraw or
 * checkPhoneVerify again. Flags on withdrawInfo, currentRule and the adapter row are cleared
 * locally as steps pass, so later rounds skip them.
 */
package com.garrilix.answer.mvvm.ui.fragment

import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.View

import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager

import com.chad.library.adapter.base.BaseQuickAdapter
import com.garrilix.ad.msdk.presenter.VideoAdPresenter
import com.garrilix.answer.R
import com.garrilix.answer.databinding.FragmentUserWalletBinding
import com.garrilix.answer.fragment.AnswerIdiomNewFragment
import com.garrilix.answer.mvvm.ui.activity.AnswerQYActivity
import com.garrilix.answer.mvvm.ui.activity.WebActivity
import com.garrilix.answer.mvvm.ui.adapter.WithdrawTaskAdapter
import com.garrilix.answer.mvvm.ui.dialog.EnergyOverDialog
import com.garrilix.answer.mvvm.ui.dialog.LimitedActivityDialog
import com.garrilix.answer.mvvm.ui.dialog.WithdrawAccountDialog
import com.garrilix.answer.mvvm.viewmodel.UserWalletViewModel
import com.garrilix.common.app.AppConstants
import com.garrilix.common.auth.yidun.YiDunAuthUtil
import com.garrilix.common.bean.qcjb.AnswerWithdrawBean
import com.garrilix.common.bean.walk.BindWXEvent
import com.garrilix.common.bean.walk.UserVerityEvent
import com.garrilix.common.decoration.LinearSpacingItemDecoration
import com.garrilix.common.event.EventCodes
import com.garrilix.common.event.ArticleRewardEvent
import com.garrilix.common.helper.ToastHelper
import com.garrilix.common.network.Status
import com.garrilix.common.network.RetryCallback
import com.garrilix.common.utils.ScreenUtils
import com.garrilix.common.utils.navigateTo
import com.garrilix.mvvm.base.BaseVmDbFragment
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import com.lxj.xpopup.core.BasePopupView
import com.netease.nis.captcha.Captcha
import com.netease.nis.captcha.CaptchaConfiguration
import com.netease.nis.captcha.CaptchaListener

import me.hgj.jetpackmvvm.ext.view.gone

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import unnamed.BindPayListener
import unnamed.LogUtil
import unnamed.BarUtils
import unnamed.StatusBarHelper
import unnamed.WithdrawVerifier
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import unnamed.dp2px
import unnamed.onSafeClick as onSingleClick

/**
 * 钱包提现界面
 */
class UserWalletFragment : BaseVmDbFragment<UserWalletViewModel, FragmentUserWalletBinding>(), RetryCallback, BindPayListener {
    companion object {
        val TAG: String = javaClass.simpleName
    }

    /**
     * Created in initView with this fragment as its BindPayListener, so bind results come back
     * through onBindSuccess and onBindError.
     */
    private var withdrawVerifier: WithdrawVerifier? = null
    /**
     * Built on the first call to showLimitedActivityDialog and kept; later calls only show the
     * cached popup again.
     */
    private var limitedDialog: BasePopupView? = null
    private var videoAdPresenter: VideoAdPresenter? = null

    //开关 success是否需要刷新
    private var needRefresh = false
    /**
     * Created on the first startCaptcha call and reused by every later captcha configuration.
     */
    private var captchaListener: CaptchaListener? = null
    /**
     * Replaced by every non-null withdraw-data response. Between reloads, bind_wx, bind_zfb and
     * bmCgStatus are also changed locally after a bind or signup succeeds, and the next reload
     * overwrites those changes.
     */
    private var withdrawInfo: AnswerWithdrawBean.Result? = null // 提现的主界面信息返回bean
    private var currentRule: AnswerWithdrawBean.Result.Rule_list? = null // 提现当前所点击条目
    /**
     * Built on the first call to showEnergyOverDialog and reused afterwards.
     */
    private var energyOverDialog: BasePopupView? = null
    /**
     * False while the first request of a round has no result yet, and true once that result is
     * non-null. Every new tap on a payable row resets it. It decides both the type that withdraw
     * sends and which branch the withdraw-result observer takes.
     */
    private var withdrawRequested = false

    private val withdrawTaskAdapter: WithdrawTaskAdapter by lazy {
        WithdrawTaskAdapter()
    }
    /**
     * Stays -1 until a row with withdraw_status 2 is tapped. The handlers that clear a flag on the
     * adapter row look the row up by this index.
     */
    private var currentPosition = -1 // 当前所点击条目的位置
    /**
     * Set by checkWithdraw: 1 when the flow goes through startWechatLogin or an existing bind_wx,
     * and 2 when it goes through withdrawVerifier or bind_zfb is not false. It is sent with the
     * withdraw request and passed to the account dialog.
     */
    private var withdrawType = -1

    override fun initView(savedInstanceState: Bundle?) {
        // Paired with the unregister in onDestroyView, so the subscriber methods below only
        // receive events while the view exists.
        EventBus.getDefault().register(this)
        mDatabind.root.findViewById<View>(R.id.cl_title_bar)?.setBackgroundColor(Color.WHITE)

        withdrawVerifier = WithdrawVerifier(activity, this)

        initStatusBar()

        initYiDunAuth()

        initRecyclerView()

        initEvent()
    }

    /**
     * 视频广告
     */
    private fun showVideoAd() {
        // The presenter is obtained once and kept for later videos.
        if (videoAdPresenter == null)
            videoAdPresenter = VideoAdPresenter.getInstance(activity)
        videoAdPresenter?.apply {
            // onUserWalletWithdrawEvent checks for this same WALLET_WITHDRAW code, and that check
            // is how the withdraw continues after the video.
            setPosition(EventCodes.WALLET_WITHDRAW, "", "")
            // No direct callback is set, so the flow continues only through that event.
            setCallback(null)
            showRewardVideo(1014, activity)
        }
    }

    /**
     * 提现
     */
    private fun withdraw(verifyCaptcha: Boolean) {
        // The captcha runs only when the caller asks for it and the rule requires it. Captcha
        // success later calls withdraw(false), which comes straight to the request branch.
        if (verifyCaptcha && currentRule?.is_verify_captcha == true) {
            startCaptcha()
        } else {
            // Example: the first call after a tap sends "1". Its non-null result sets
            // withdrawRequested, so the call made after the ad or captcha sends "2".
            val type = if (!withdrawRequested) { "1" } else { "2" }
            mViewModel.requestWithdrawResult(
                    type,
                    currentRule?.withdraw_id.toString(),
                    withdrawType.toString()
            )
        }
    }

    /**
     * 申请提现
     */
    @SuppressLint("UseRequireInsteadOfGet")
    private fun showWithdrawAccountDialog(income: String, title: String, desc: String) {
        // The dialog needs a non-null activity, so without one nothing is shown.
        if (activity == null) return

        val builder = createPopupBuilder()
        builder.maxWidth(ScreenUtils.getScreenWidth(context))
        // The dialog's action marks the data stale for onResume and then leads to play through
        // handleWithdrawClick.
        val dialog = WithdrawAccountDialog(activity!!, income, title, desc, withdrawType) {
            needRefresh = true
            handleWithdrawClick()
        }
        builder.asCustom(dialog)
        dialog.show()
    }

    /**
     * 易盾二次验证
     */
    private fun startCaptcha() {
        // Sets the AppConstants ignore-splash flag before the captcha UI is shown, as is also done
        // before every bind or login screen in checkWithdraw.
        AppConstants.instance.setIgnoreSplash(true)
        if (captchaListener == null) {
            captchaListener = object : CaptchaListener {
                override fun onClose(closeType: Captcha.CloseType) {
                    // 验证窗口关闭回调
                    if (closeType == Captcha.CloseType.USER_CLOSE) {
                        LogUtil.d(TAG, "YiDunVerify onClose 用户关闭验证码 ")
                    } else if (closeType == Captcha.CloseType.VERIFY_SUCCESS_CLOSE) {
                        LogUtil.d(TAG, "YiDunVerify onClose 校验通过，流程自动关闭 ")
                    } else if (closeType == Captcha.CloseType.TIP_CLOSE) {
                        LogUtil.d(TAG, "YiDunVerify onClose loading关闭")
                    }
                }

                override fun onError(error: Int, msg: String) {
                    // 出错回调
                    LogUtil.d(TAG, "YiDunVerify code = $error msg = $msg")
                }

                override fun onValidate(result: String, validate: String, msg: String) {
                    // 验证结束回调，业务请求放在这里，应携带上validate和CaptchaId去自己服务端二次验证
                    LogUtil.d(TAG, "YiDunVerify result = $result validate = $validate msg = $msg")
                    // An empty validate token counts as failure and is reported to the server
                    // instead of being verified.
                    if (!TextUtils.isEmpty(validate)) {
                        LogUtil.d(TAG, "YiDunVerify 验证成功 ")
                        if (currentRule != null) {
                            // The server's answer arrives on getYiDunVerifyLiveData. Without a
                            // selected rule, no request is sent.
                            mViewModel.requestYiDunVerify(validate, currentRule?.captcha_id ?: "")
                        }
                    } else {
                        LogUtil.d(TAG, "YiDunVerify 验证失败 ")
                        mViewModel.reportYiDunVerifyError()
                    }
                }

                override fun onReady() {
                    LogUtil.d(TAG, "YiDunVerify onReady")
                }
            }
        }
        // With no rule, or with an empty captcha_id, no captcha is shown and no request is sent.
        currentRule?.let { currentRule ->
            if(!currentRule.captcha_id.isNullOrEmpty()) {
                // The mode is chosen by comparing the verify_mode text with the MODE_CAPTCHA enum
                // name. Any other value, null included, selects intelligent no-sense mode.
                val isModeCaptcha = CaptchaConfiguration.ModeType.MODE_CAPTCHA.toString() == currentRule.verify_mode
                LogUtil.d(TAG, "YiDunVerify captchaId = ${currentRule.captcha_id} isModeCaptcha = $isModeCaptcha")
                val configuration = CaptchaConfiguration.Builder()
                        .captchaId(currentRule.captcha_id)
                        .size("small") // 验证方式
                        .mode(if (isModeCaptcha) CaptchaConfiguration.ModeType.MODE_CAPTCHA else CaptchaConfiguration.ModeType.MODE_INTELLIGENT_NO_SENSE)
                        .listener(captchaListener)
                        .timeout(10000)
                        .debug(AppConstants.instance.isDebug()) // 是否输出调试日志
                        .build(activity)
                // Init runs on every call with the new configuration before validate starts the
                // check, and the result reaches captchaListener.
                Captcha.getInstance().init(configuration).validate()
            }
        }
    }

    private fun initEvent() {
        mDatabind.ivBack.onSingleClick { activity?.finish() }

        mDatabind.tvWithdrawDetail.onSingleClick {
            navigateTo("/b_walk_feed/NewWithDrawDataActivity")
        }

        mDatabind.tvBtnWithdraw.onSingleClick {
            navigateTo("/b_walk_feed/AtmWithDrawActivity")
        }

        // When a response arrives, the data observer stops the spinner. Otherwise the delayed post
        // stops it after 4000 ms, and it checks the fragment state first because the view may be
        // gone by then.
        mDatabind.pullRefreshLayout.setOnRefreshListener {
            mViewModel.requestWithdrawData()
            mDatabind.root.postDelayed({
                if (!isDetachedOrDestroyed()) {
                    mDatabind.pullRefreshLayout.isRefreshing = false
                }
            }, 4000)
        }
    }

    /**
     * 提现
     */
    @SuppressLint("UseRequireInsteadOfGet")
    private fun checkWithdraw() {
        // The balance is checked first, and a missing value counts as 0. Example: rule money "5"
        // against a balance of "3.2" shows the toast and stops. With no data at all, both sides
        // are 0 and the check passes.
        if ((currentRule?.money?.toFloat() ?: 0F) > (withdrawInfo?.money?.toFloat() ?: 0F)) {
            ToastHelper.showToast("账户余额不足\n无法提现")
            return
        }

        val bindWx = withdrawInfo?.bind_wx
        val bindZfb = withdrawInfo?.bind_zfb
        val currentMoney = currentRule?.money?.toFloat() ?: 0F
        // Both flags must be exactly false for this block to run. If withdrawInfo is null, both
        // are null, so this block and the next are skipped and withdrawType becomes 2.
        if (activity == null) return;        if (bindZfb == false && bindWx == false) { // 都未绑定
            AppConstants.instance.setIgnoreSplash(true)
            // 0.3 is the route threshold. Example: 0.2 goes to withdrawVerifier binding with type
            // 2, while 0.5 goes to WeChat login with type 1. The flow then resumes in
            // onBindSuccess or in the WeChat auth observer.
            if (currentMoney < 0.3F) {
                withdrawType = 2
                withdrawVerifier?.startBind()
            } else {
                withdrawType = 1
                mViewModel.startWechatLogin(activity!!)
            }
            return
        }

        // Example: with bind_zfb false, bind_wx true and money 1.0, the type is set to 1 and the
        // code falls through to verification without a login.
        if (bindZfb == false) { // 未绑定支付宝
            if (currentMoney < 0.3F) { // 绑定支付宝
                withdrawType = 2
                AppConstants.instance.setIgnoreSplash(true)
                withdrawVerifier?.startBind()
                return
            } else {
                withdrawType = 1
                if (bindWx == false) {
                    AppConstants.instance.setIgnoreSplash(true)
                    mViewModel.startWechatLogin(activity!!)
                    return
                }
            }
        } else {
            // If bind_zfb is true or unknown, type 2 is always used, whatever the amount.
            withdrawType = 2
        }

        // When is_verify_phone is 1, phone verification runs first, and its success later calls
        // withdraw(false).
        if (currentRule?.is_verify_phone == 1) {
            checkPhoneVerify()
        } else {
            withdraw(false)
        }
    }

    /**
     * 前往答题，体力不足时提示领取
     */
    private fun handleWithdrawClick() {
        // bmCgStatus 1 shows the limited-activity dialog and stops here.
        if (checkLimitedActivity()) return
        // Status 2 skips the lives check. Example: status 0, lives 0 and video_day_num 3 open the
        // energy dialog, while video_day_num 0 only shows the toast.
        if (withdrawInfo?.bmCgStatus != 2) {
            if ((withdrawInfo?.lives ?: 0) <= 0) {
                if ((withdrawInfo?.video_day_num ?: 0) <= 0) {
                    ToastHelper.showToast("可领取的体力值已领取完毕！")
                } else {
                    showEnergyOverDialog()
                }
                return
            }
        }
        if (withdrawInfo?.bmCgStatus != 2) {
            BaseReplaceFragmentActivity.startFragment(AnswerIdiomNewFragment(), activity)
        } else {
            startActivity(Intent(activity, AnswerQYActivity::class.java))
        }
    }

    private fun checkPhoneVerify() {
        if (isDetachedOrDestroyed()) return
        // canClick drops rapid repeated calls, so a second trigger in quick succession does not
        // start another permission or login attempt.
        if (!com.garrilix.common.utils.ClickUtils.canClick()) return
        requestPhonePermissions()
    }

    @SuppressLint("UseRequireInsteadOfGet")
    private fun initYiDunAuth() {
        if (activity == null) return
        // Whenever initQuickLogin invokes this callback, the SMS auth screen opens, unless the
        // fragment is detached or destroyed by then.
        YiDunAuthUtil.getInstance().initQuickLogin(activity!!) {
            if (!isDetachedOrDestroyed()) {
                startMessageAuth()
            }
        }
    }

    private fun initStatusBar() {
        BarUtils.transparentStatusBar(activity)
        BarUtils.setStatusBarLightMode(activity)
        StatusBarHelper.setHeight(mDatabind.flStatusBar, BarUtils.getStatusBarHeight(activity))
    }

    override fun layoutId(): Int {
        return R.layout.fragment_user_wallet
    }

    override fun initData() {
        // The binding receives this fragment as its viewModel variable before the first load.
        mDatabind.setViewModel(this)
        loadWithdrawData()
    }

    private fun loadWithdrawData() {
        mViewModel.requestWithdrawData()
    }

    @SuppressLint("UseRequireInsteadOfGet")
    override fun createObserver() {
        // The binding and the spinner are updated before the null and state check, so a null value
        // still reaches setUserInfo and still stops refreshing.
        mViewModel.getWithdrawDataLiveData().observe(this) {
            mDatabind.setUserInfo(it)
            mDatabind.pullRefreshLayout.isRefreshing = false
            // withdrawInfo takes the data of any non-null response, non-success ones included, and
            // that data may be null.
            if (isDetachedOrDestroyed() || it == null) return@observe;            withdrawInfo = it.data
            mDatabind.tvWithdrawAbleNum.text = withdrawInfo?.money
            when (it.status) {
                Status.SUCCESS -> {
                    val levelWithdraw = withdrawInfo?.level_withdraw
                    // 设置文本
                    mDatabind.tvChallengeWithdrawTitle.text = levelWithdraw?.title
                    mDatabind.tvDescription.text = levelWithdraw?.desc
                    // 设置ui显示或隐藏
                    val ruleListNotEmpty = it.data?.level_withdraw?.rule_list?.isNotEmpty() == true
                    // The list and tvNoData are complementary. A non-empty rule_list shows the
                    // list and hides tvNoData, while an empty or null rule_list hides the list and
                    // shows tvNoData.
                    mDatabind.nslWithdrawTask.visibility = if (ruleListNotEmpty) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
                    withdrawTaskAdapter.setList(levelWithdraw?.rule_list)
                    mDatabind.tvNoData.visibility = if (it.data?.level_withdraw?.rule_list.isNullOrEmpty()) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
                }
                else -> {
                    mDatabind.tvNoData.gone()
                }
            }
        }

        mViewModel.getWithdrawResultLiveData().observe(this) {
            // This branch handles the first round. A null result leaves withdrawRequested false,
            // so the next attempt starts again with type "1".
            if (isDetachedOrDestroyed()) return@observe;            if (!withdrawRequested) {
                withdrawRequested = it != null
                if (it != null) {
                    // When jlsp_num is 1, the video plays and the flow continues from
                    // onUserWalletWithdrawEvent.
                    if (currentRule?.jlsp_num == 1) { // 需要广告
                        showVideoAd()
                        return@observe
                    }
                    // 不需要广告
                    withdraw(true)
                }
            } else {
                if (it != null) {
                    // A successful second round sets needRefresh and reloads now. needRefresh
                    // makes onResume reload once more after the user returns from any screen the
                    // dialog opens.
                    needRefresh = true
                    val income = it.money ?: ""
                    val title = it.withdraw_tips_title ?: ""
                    val desc = it.withdraw_tips ?: ""
                    showWithdrawAccountDialog(income, title, desc)
                    loadWithdrawData()
                } else if (!TextUtils.isEmpty(null)) {
                    ToastHelper.showToast("")
                }
            }
        }

        mViewModel.getSignupLiveData().observe(this) {
            // "1" marks a successful signup. Setting bmCgStatus to 2 locally makes
            // handleWithdrawClick skip both the limited dialog and the lives check and open
            // AnswerQYActivity.
            if (isDetachedOrDestroyed()) return@observe;            if (TextUtils.equals(it, "1")) {
                limitedDialog?.dismiss()
                withdrawInfo?.bmCgStatus = 2
                handleWithdrawClick()
            }
        }

        mViewModel.getTakeLivesLiveData().observe(this) {
            // The dialog is dismissed on any result, null included. Only a non-null result shows
            // the toast and reloads.
            energyOverDialog?.dismiss()
            if (it != null) {
                ToastHelper.showToast("免费领能量成功")
                loadWithdrawData() // the lives the next play reads
            }
        }

        mViewModel.getWechatAuthLiveData().observe(this) { success ->
            if (success == true) {
                ToastHelper.showToast("绑定微信成功")
                // Set locally so a later tap before the next reload is not sent to login again.
                // The call that follows resumes checkWithdraw's flow after the login.
                withdrawInfo?.bind_wx = true
                if (currentRule?.is_verify_phone == 1) checkPhoneVerify() else withdraw(false)
            } else {
                ToastHelper.showToast("绑定微信失败")
            }
        }

        mViewModel.getPhoneAuthLiveData().observe(this) {
            if (isDetachedOrDestroyed()) return@observe;            if (it == true) {
                // Cleared on both the adapter row and currentRule, so the rest of this round and
                // later taps on the row skip phone verification.
                withdrawTaskAdapter.getItem(currentPosition).is_verify_phone = 0
                currentRule?.is_verify_phone = 0
                ToastHelper.showToast("手机号认证成功")
                withdraw(false)
            } else {
                // On failure, the flow falls back to SMS auth through the quick-login callback. A
                // successful UserVerityEvent then resumes the withdraw.
                YiDunAuthUtil.getInstance().initQuickLogin(activity!!) {
                    if (!isDetachedOrDestroyed()) {
                        startMessageAuth()
                    }
                }
            }
        }

        mViewModel.getYiDunVerifyLiveData().observe(this) {
            if (isDetachedOrDestroyed()) return@observe;            if (it?.result == true) {
                // Clearing is_verify_captcha makes later withdraw(true) calls go straight to the
                // request.
                withdrawTaskAdapter.getItem(currentPosition).is_verify_captcha = false
                currentRule?.is_verify_captcha = false
                if (currentRule?.is_verify_phone == 1) checkPhoneVerify() else withdraw(false)
            }
        }

        mViewModel.getYiDunVerifyErrorLiveData().observe(this) {
            if (isDetachedOrDestroyed()) return@observe;            if (it != null) {
                // captcha_verify_out true destroys the captcha instance, and any exception from
                // that is only printed. The server's text is shown whenever it is non-empty.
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
    }

    private fun initRecyclerView() {
        mDatabind.rvTask.apply {
            layoutManager = LinearLayoutManager(context)
            addItemDecoration(LinearSpacingItemDecoration(dp2px(13f), 0, false))
            adapter = withdrawTaskAdapter
        }
        // Only clicks on stv_status_btn reach the listener below.
        withdrawTaskAdapter.addChildClickViewIds(R.id.stv_status_btn)
        withdrawTaskAdapter.setOnItemChildClickListener(object : OnItemChildClickListener {
            override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                val item = withdrawTaskAdapter.getItem(position)
                when (view.id) {
                    R.id.stv_status_btn -> {
                        // withdraw_status 1 leads to play and 2 starts a withdraw. Any other value
                        // ignores the tap.
                        when (item.withdraw_status) {
                            1 -> {
                                needRefresh = true
                                handleWithdrawClick()
                            }
                            2 -> {
                                // Reset so that the new round starts with a type "1" request.
                                withdrawRequested = false
                                currentRule = item
                                currentPosition = position
                                checkWithdraw()
                            }
                        }
                    }
                }
            }
        })
    }

    override fun retry() {
        // Retry reloads the withdraw data through the same request used on first load.
        loadWithdrawData()
    }

    override fun onDestroyView() {
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    @SuppressLint("UseRequireInsteadOfGet")
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // 手机号权限申请结果
        if (requestCode == 1000) {
            YiDunAuthUtil.getInstance().loginOnePass { token, accessToken ->
                if (token.isNotEmpty() && accessToken.isNotEmpty()) {
                    if (!isDetachedOrDestroyed()) {
                        mViewModel.requestPhoneAuth(token, accessToken)
                    }
                } else if (!isDetachedOrDestroyed()) {
                    startMessageAuth()
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloads once for each time the flag was set, then clears it.
        if (needRefresh) {
            loadWithdrawData()
            needRefresh = false
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBindWxEvent(bindWXEvent: BindWXEvent?) {
        // Only events whose code is non-empty and whose position equals the wallet position are
        // handled, and others are ignored. The WeChat info result arrives on
        // getWechatAuthLiveData.
        if (isDetachedOrDestroyed()) return;        if (bindWXEvent != null && !TextUtils.isEmpty(bindWXEvent.getCode()) && TextUtils.equals(
                        bindWXEvent.position, "" + EventCodes.POSITION_WALLET
                )
        ) {
            mViewModel.fetchWechatInfo(bindWXEvent.getCode())
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserVerityEvent(userVerityEvent: UserVerityEvent?) {
        if (isDetachedOrDestroyed()) return;        if (userVerityEvent != null && userVerityEvent.isSuccess) {
            // Reloads the data and resumes with withdraw(false), which sends the type matching
            // withdrawRequested.
            loadWithdrawData()
            withdraw(false)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserWalletWithdrawEvent(dcEvent: ArticleRewardEvent?) {
        // Only WALLET_WITHDRAW events are handled. jlsp_num is cleared on both rule copies so the
        // ad is not required again, and withdraw(true) may now show the captcha before sending
        // type "2".
        if (dcEvent != null && dcEvent.getEventType() == EventCodes.WALLET_WITHDRAW) {
            currentRule?.jlsp_num = 0
            withdrawTaskAdapter.getItem(currentPosition).jlsp_num = 0
            withdraw(true)
        }
    }

    override fun onBindError(msg: String?) {
        if (isDetachedOrDestroyed()) return
        ToastHelper.showToast("绑定支付宝失败，请稍后再试！")
    }

    override fun onBindSuccess() {
        if (isDetachedOrDestroyed()) return
        ToastHelper.showToast("绑定支付宝成功")
        // The withdraw resumes only if a rule was selected before the bind started.
        if (currentRule == null) return
        withdrawInfo?.bind_zfb = true
        if (currentRule?.is_verify_phone == 1) checkPhoneVerify() else withdraw(false)
    }

    /**
     * 申请读取手机号权限，已授权时直接进行号码认证
     */
    @SuppressLint("UseRequireInsteadOfGet")
    fun requestPhonePermissions() {
        val permissions = ArrayList<String>()
        if (context == null) return
        // On API 30 and above, READ_PHONE_NUMBERS is requested, and below that READ_PHONE_STATE.
        val permission = if (Build.VERSION.SDK_INT >= 30) {
            "android.permission.READ_PHONE_NUMBERS"
        } else {
            "android.permission.READ_PHONE_STATE"
        }
        // If the check throws, nothing is added, so the code goes straight to one-pass login.
        try {
            if (ContextCompat.checkSelfPermission(context!!, permission) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(permission)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        if (permissions.isEmpty()) {
            YiDunAuthUtil.getInstance().loginOnePass { token, accessToken ->
                if (token.isNotEmpty() && accessToken.isNotEmpty()) {
                    if (!isDetachedOrDestroyed()) {
                        mViewModel.requestPhoneAuth(token, accessToken)
                    }
                } else if (!isDetachedOrDestroyed()) {
                    startMessageAuth()
                }
            }
        } else {
            try {
                // Request code 1000 routes the result to onRequestPermissionsResult. If the
                // request itself throws, SMS auth opens instead.
                requestPermissions(permissions.toTypedArray(), 1000)
            } catch (e: Exception) {
                e.printStackTrace()
                startMessageAuth()
            }
        }
    }

    /**
     * 检查限时活动
     */
    private fun checkLimitedActivity(): Boolean {
        // A null withdrawInfo counts as no limited activity.
        return withdrawInfo?.let {
            if (it.bmCgStatus == 1) {
                showLimitedActivityDialog()
                true
            } else {
                false
            }
        } ?: false
    }

    private fun startMessageAuth() {
        try {
            // The activity class is loaded by name. If loading or starting fails, the exception is
            // printed and nothing opens.
            val intent = Intent(activity, Class.forName("com.garrilix.walk.auth.activity.MessageAuthActivity"))
            // Tags the screen with the wallet position as a string.
            intent.putExtra("position", "${EventCodes.POSITION_WALLET}")
            activity?.startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 限时活动
     */
    @SuppressLint("UseRequireInsteadOfGet")
    private fun showLimitedActivityDialog() {
        // Created only once. The listener reads withdrawInfo when it is clicked, so it always sees
        // the latest loaded data.
        if (limitedDialog == null && activity != null) {
            val builder = createPopupBuilder()
            builder.maxWidth(ScreenUtils.getScreenWidth(context))
            val dialog = LimitedActivityDialog(activity!!, object : LimitedActivityDialog.LimitedActivityListener {
                            override fun onClaim() {
                                val link = withdrawInfo?.ctivity_rules_link
                                if (!TextUtils.isEmpty(link)) {
                                    val intent = Intent(context, WebActivity::class.java).apply {
                                        putExtras(bundleOf(
                                                "web_url" to link,
                                                "web_titlebar_bg_is_alpha" to true
                                        ))
                                    }
                                    activity?.startActivity(intent)
                                } else {
                                    ToastHelper.showToast("暂无链接")
                                }
                            }

                            override fun onPlay() {
                                // The signup result arrives on getSignupLiveData, which dismisses
                                // this dialog on "1".
                                mViewModel.requestSignupActivity()
                            }

                            override fun onClose() {}
                        }
                    )
            builder.asCustom(dialog)
            limitedDialog = dialog
        }
        limitedDialog?.show()
    }

    /**
     * 能量值不足
     */
    @SuppressLint("UseRequireInsteadOfGet")
    private fun showEnergyOverDialog() {
        if (activity == null) return;        if (energyOverDialog == null) {
            val builder = createPopupBuilder()
            // The dialog is 40 dp narrower than the screen.
            builder.maxWidth(ScreenUtils.getScreenWidth(context) - dp2px(40f)) // 左右间距
            val dialog = EnergyOverDialog(activity!!) {
                // The result arrives on getTakeLivesLiveData, which dismisses the dialog and
                // reloads lives.
                mViewModel.requestTakeLives()
            }
            builder.asCustom(dialog)
            energyOverDialog = dialog
        }
        energyOverDialog?.show()
    }
}
