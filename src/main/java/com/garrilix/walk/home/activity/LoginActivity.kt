/*
 * Login screen offering Alipay binding, WeChat login or a skip button, each ending in
 * HomeActivity. Login taps first pass an optional agreement-checkbox gate, then go to
 * WithdrawVerifier or WxBindPresenter. A WeChat code arrives as an EventBus BindWXEvent and is
 * forwarded for token exchange, and results return through the implemented callback interfaces. In
 * a config-driven mode decided by isRtaLoginMode, a successful bind first requests a withdrawal
 * through the view model, and navigation waits for that result. Results can arrive while the
 * activity is paused, so pendingJump and pendingWxLogin defer goHome until onResume, and isResumed
 * decides which path applies.
 */
package com.garrilix.walk.home.activity

import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.AbsoluteSizeSpan
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.KeyEvent
import android.view.View
import android.view.animation.AnimationUtils
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.core.view.updateLayoutParams
import com.alibaba.android.arouter.facade.annotation.Route
import com.garrilix.common.app.AppConstants
import com.garrilix.common.bean.tx.WechatBean
import com.garrilix.common.bean.walk.BindWXEvent
import com.garrilix.common.event.EventCodes
import com.garrilix.common.helper.ToastHelper
import com.garrilix.common.webview.WebViewActivity
import com.garrilix.mvvm.base.BaseDbActivity
import com.garrilix.walk.R
import com.garrilix.walk.databinding.ActivityLoginBinding
import com.garrilix.walk.home.model.LoginViewModel
import com.garrilix.walk.home.presenter.WxBindPresenter
import me.hgj.jetpackmvvm.ext.view.visible
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.AppConfigLoader
import unnamed.Analytics
import unnamed.BarUtils
import unnamed.BindPayListener
import unnamed.intDpToPx
import unnamed.SpHelper
import unnamed.StatusBarHelper
import unnamed.WechatCallback
import unnamed.WithdrawVerifier
import unnamed.onSafeClick

/**
 * Registered under this ARouter path. It implements both callback interfaces so the presenters
 * built in initView can be given this activity.
 */
@Route(path = "/b_walk_feed/LoginActivity")
class LoginActivity : BaseDbActivity<LoginViewModel, ActivityLoginBinding>(), WechatCallback,
    BindPayListener {
    private var withdrawFlag = false
    private var wxPresenter: WxBindPresenter? = null
    private var alipayPresenter: WithdrawVerifier? = null
    /**
     * Read once when the activity is constructed, whereas the other methods re-read
     * AppConfigLoader.currentConfig on every call.
     */
    private val appConfig = AppConfigLoader.currentConfig
    /**
     * Set when a withdrawal result arrives while the activity is not resumed; onResume consumes it
     * and goes home.
     */
    private var pendingJump = false
    /**
     * Set after a WeChat login, or after an Alipay bind outside the special mode, so that onResume
     * can navigate if the result came while paused. It is checked before pendingJump.
     */
    private var pendingWxLogin = false
    /**
     * True between onResume and the next onPause or onStop. It decides whether a result navigates
     * at once or is deferred.
     */
    private var isResumed = false
    /**
     * Mirrors the agreement checkbox. It starts false, so when agreements are required every login
     * tap is refused until the box is checked.
     */
    private var protocolChecked = false

    override fun initView(savedInstanceState: Bundle?) {
        pendingJump = false
        pendingWxLogin = false
        // 注册事件
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        // 初始化状态栏
        initStatusBar()
        // 初始化事件
        initEvent()
        //刷新钱数
        refreshMoneyView()
        // Both presenters receive this activity, which implements WechatCallback and
        // BindPayListener. The click handlers call them with ?., so a missing presenter turns a
        // tap into a no-op.
        wxPresenter = WxBindPresenter(this, this)
        alipayPresenter = WithdrawVerifier(this, this)
    }

    override fun createObserver() {
        // Handles the withdrawal started by onBindSuccess. A null result still navigates home,
        // only without the success toast and flag updates.
        mViewModel.withdrawResult().observe(this) {
            if (isDestroyed) return@observe
            if (it != null) {
                setWithdrawFlag(false)
                Analytics.getInstance().onEvent(AppConstants.instance, "loginpage-withdraw-success")
                // Marking the withdrawal as done makes isRtaLoginMode return false from now on,
                // because that mode requires isRta_is_tx to be false.
                AppConfigLoader.currentConfig.isRta_is_tx = true
                // The amount falls back to 0.00 when the result carries no money.
                ToastHelper.showToast(
                    "支付宝成功打款${it.money ?: "0.00"}元",
                    false
                )
            }
            // Navigates now if resumed; otherwise pendingJump stays set for onResume.
            pendingJump = true
            if (isResumed) {
                goHome()
                pendingJump = false
            }
        }
    }

    override fun layoutId(): Int {
        return R.layout.activity_login
    }

    override fun onResume() {
        super.onResume()
        isResumed = true
        // Either flag leads to the same goHome. Only one is consumed, because goHome finishes the
        // activity.
        if (pendingWxLogin) {
            pendingWxLogin = false
            goHome()
        } else if (pendingJump) {
            pendingJump = false
            goHome()
        }
        // Records that the login page was reached and keeps the splash suppressed while this
        // screen is in use. onDestroy and both failure callbacks turn the suppression off again.
        SpHelper.putBoolean("KEY_IS_JUMP_LOGIN_PAGE", true)
        AppConstants.instance.setIgnoreSplash(true)
        // Each analytics event has one name for the normal flow and another for the special mode.
        if (!isRtaLoginMode()) {
            Analytics.getInstance().onEvent(AppConstants.instance, "1_xrhbdl_page")
        } else {
            Analytics.getInstance().onEvent(AppConstants.instance, "7_cdyb_mdsj")
        }
        // Reveals the WeChat login group 3000 ms after a resume if it is still hidden. Each resume
        // while it stays hidden posts another delayed call.
        if (mDatabind.gpWechatLogin.visibility == View.GONE) {
            mDatabind.root.postDelayed({
                mDatabind.gpWechatLogin.visible()
            }, 3000)
        }
    }

    override fun onPause() {
        super.onPause()
        isResumed = false
    }

    override fun onStop() {
        super.onStop()
        isResumed = false
    }

    override fun onDestroy() {
        // Clears the splash suppression so it does not outlive this screen.
        AppConstants.instance.setIgnoreSplash(false)
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        super.onDestroy()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBindWXEvent(event: BindWXEvent?) {
        if (isDestroyed) return
        // Accepts only non-empty codes tagged with the same WX_POSITION string that the WeChat
        // button passes to requestWxLogin, so codes tagged for any other position are dropped.
        // Appending an empty string leaves the text unchanged.
        if (wxPresenter == null || event == null || TextUtils.isEmpty(event.code) || !TextUtils.equals(
                event.position,
                EventCodes.WX_POSITION.toString() + ""
            )
        ) {
            return
        }
        wxPresenter?.fetchAccessToken(event.code)
    }

    private fun initStatusBar() {
        // Sizes the placeholder view to the status bar height so the content starts below it.
        val statusBarHeight = BarUtils.getStatusBarHeight(this)
        StatusBarHelper.setHeight(mDatabind.flStatusBar, statusBarHeight)
    }

    private fun initEvent() {
        // Clears any pending login, keeps the splash suppressed and logs the mode-specific event.
        // If agreements are required and the box is unchecked, it stops with a toast before the
        // bind starts.
        mDatabind.dctvAlipayLogin.onSafeClick {
            pendingWxLogin = false
            AppConstants.instance.setIgnoreSplash(true)
            if (!isRtaLoginMode()) {
                Analytics.getInstance().onEvent(AppConstants.instance, "4_zfbdl_button")
            } else {
                Analytics.getInstance().onEvent(AppConstants.instance, "10_cdyb_mdsj")
            }
            if (AppConstants.instance.isAgreementRequired() && !protocolChecked) {
                ToastHelper.showToast("请先勾选同意协议")
                return@onSafeClick
            }
            alipayPresenter?.startBind()
        }

        // Uses the same gate as the Alipay button, then requests WeChat login tagged with
        // WX_POSITION, the tag onBindWXEvent checks later.
        mDatabind.sclWechatLogin.onSafeClick {
            pendingWxLogin = false
            AppConstants.instance.setIgnoreSplash(true)
            if (!isRtaLoginMode()) {
                Analytics.getInstance().onEvent(AppConstants.instance, "3_wxdl_button")
            } else {
                Analytics.getInstance().onEvent(AppConstants.instance, "9_cdyb_mdsj")
            }
            if (AppConstants.instance.isAgreementRequired() && !protocolChecked) {
                ToastHelper.showToast("请先勾选同意协议")
                return@onSafeClick
            }
            wxPresenter?.requestWxLogin(EventCodes.WX_POSITION.toString())
        }

        // Skipping needs no agreement check and goes home immediately.
        mDatabind.tvBtnJump.onSafeClick {
            if (!isRtaLoginMode()) {
                Analytics.getInstance().onEvent(AppConstants.instance, "2_djtg_button")
            } else {
                Analytics.getInstance().onEvent(AppConstants.instance, "8_cdyb_mdsj")
            }
            goHome()
        }

        // 协议勾选
        mDatabind.cbAgreeProtocol.setOnCheckedChangeListener { _, isChecked ->
            protocolChecked = isChecked
        }
    }

    private fun initAgreementText() {
        // The span offsets are fixed: characters 7 to 13 and the last six characters. The string
        // resource must be at least 13 characters long and keep both link names at those
        // positions, or setSpan throws or marks the wrong text.
        val fullText = getString(R.string.login_agree_protocol)
        val spannable = SpannableString(fullText)
        val len = spannable.length
        // 1=用户协议(sdyonghu/index.html)，2=隐私政策(yinsi/index.html)
        setAgreementSpan(spannable, 1, 7, 13)
        setAgreementSpan(spannable, 2, len - 6, len)
        // LinkMovementMethod is what lets the ClickableSpans receive taps. The highlight color of
        // 0 below removes the tap highlight.
        mDatabind.tvProtocolName.movementMethod = LinkMovementMethod.getInstance()
        mDatabind.tvProtocolName.text = spannable
        mDatabind.tvProtocolName.highlightColor = 0
    }

    /**
     * Applies color, bold and a click handler over the same range. type is passed on to
     * openAgreementPage, where 1 selects the user agreement and any other value selects the
     * privacy policy.
     */
    private fun setAgreementSpan(
        spannable: SpannableString,
        type: Int,
        start: Int,
        end: Int
    ) {
        spannable.setSpan(
            ForegroundColorSpan(getColor(R.color.colorSecondaryAccent)),
            start,
            end,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE 
        )
        spannable.setSpan(
            StyleSpan(Typeface.BOLD),
            start,
            end,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE 
        )
        spannable.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                openAgreementPage(type)
            }

            // Overrides the default link style so the text keeps the accent color and has no
            // underline.
            override fun updateDrawState(ds: TextPaint) {
                ds.color = getColor(R.color.colorSecondaryAccent)
                ds.isUnderlineText = false
            }
        }, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE )
    }

    private fun openAgreementPage(type: Int) {
        if (isDestroyed) return
        // A non-empty config URL is used first; otherwise a built-in default for the chosen
        // document applies.
        val cfg = AppConfigLoader.currentConfig
        val url = when (type) {
            1 -> if (TextUtils.isEmpty(cfg.protocol_url)) "https://company.example/xieyi/sdyonghu/index.html?id=149" else cfg.protocol_url
            else -> if (TextUtils.isEmpty(cfg.conceal_url)) "https://company.example/xieyi/yinsi/index.html?id=149" else cfg.conceal_url
        }
        val title = if (type == 1) "用户协议" else "隐私政策"
        // Opens the page in WebViewActivity with its title, a Login task tag and isShowClose set
        // to false.
        val intent = Intent(this, WebViewActivity::class.java)
            .putExtras(bundleOf("Url" to url, "Title" to title, "Task" to "Login", "isShowClose" to false))
        startActivity(intent)
    }



    override fun onBindSuccess() {
        if (isDestroyed) return
        // Clears the config flag for showing Alipay sign-in once binding has succeeded.
        AppConfigLoader.currentConfig.setIs_show_zfb_sign_in(false)
        ToastHelper.showToast("登录成功")
        // In the special mode, navigation waits for the withdrawal result handled in
        // createObserver, and pendingJump is cleared so an older value cannot trigger goHome
        // first. Otherwise pendingWxLogin is reused to defer navigation until the activity is
        // resumed.
        if (isRtaLoginMode()) {
            pendingJump = false
            mViewModel.requestWithdraw()
        } else {
            pendingWxLogin = true
            if (isResumed) {
                goHome()
                pendingWxLogin = false
            }
        }
        if (!isRtaLoginMode()) {
            Analytics.getInstance().onEvent(AppConstants.instance, "6_zfbdlcg_button")
        } else {
            Analytics.getInstance().onEvent(AppConstants.instance, "12_cdyb_mdsj")
        }
    }

    /**
     * A failure drops pending navigation, lifts splash suppression and sends the user home at
     * once, even when the activity is not resumed.
     */
    override fun onBindError(msg: String?) {
        if (isDestroyed) return
        pendingWxLogin = false
        AppConstants.instance.setIgnoreSplash(false)
        ToastHelper.showToast("登录失败")
        goHome()
    }

    override fun onWechatInfo(bean: WechatBean?) {
        if (isDestroyed) return
        ToastHelper.showToast("登录成功")
        if (!isRtaLoginMode()) {
            Analytics.getInstance().onEvent(AppConstants.instance, "5_wxdlcg_button")
        } else {
            Analytics.getInstance().onEvent(AppConstants.instance, "11_cdyb_mdsj")
        }
        pendingWxLogin = true
        if (isResumed) {
            goHome()
            pendingWxLogin = false
        }
    }

    /**
     * Handled exactly like onBindError.
     */
    override fun onWechatError(s: String?) {
        if (isDestroyed) return
        pendingWxLogin = false
        AppConstants.instance.setIgnoreSplash(false)
        ToastHelper.showToast("登录失败")
        goHome()
    }

    /**
     * Starts HomeActivity with no transition animation and finishes this activity. Every
     * navigation path in this screen, including Back, ends here.
     */
    private fun goHome(finishCurrent: Boolean? = true) {
        startActivity(Intent(this, HomeActivity::class.java))
        overridePendingTransition(0, 0)
        finish()
    }

    private fun refreshMoneyView() {
        // Falls back to 0.00 when config or user data is missing, and rewrites a bare 0 as 0.00.
        // For example, 0 becomes 0.00元, and the final 元 is drawn at 20dp because the true flag
        // makes the size dp.
        val money = appConfig?.userData?.new_money_text ?: "0.00"
        val displayMoney = if (TextUtils.equals(money, "0")) "0.00" else money
        val extraMoney = SpannableString("${displayMoney}元")
        extraMoney.setSpan(
            AbsoluteSizeSpan(20, true),
            extraMoney.length - 1,
            extraMoney.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE 
        )
        mDatabind.tvMoney.text = extraMoney
        // The skip button is shown only when the config enables it.
        mDatabind.tvBtnJump.visibility = if (appConfig.isJump_zfb_login) View.VISIBLE else View.GONE
        val withdrawBtnAnim = if (isRtaLoginMode()) {
            AnimationUtils.loadAnimation(
                this, R.anim.anim_login_badge_one_yuan
            )
        } else {
            AnimationUtils.loadAnimation(this, R.anim.anim_login_badge)
        }
        val paint = mDatabind.tvBadge.paint
        // In the special mode, the badge's end margin is half its measured text width plus 30dp;
        // text measuring 240px gives 120px plus 30dp. Otherwise the margin is a fixed 50dp.
        val buttonWidth =
            if (isRtaLoginMode()) paint.measureText("登录即得" + AppConfigLoader.currentConfig.rta_money + "元现金打款") else 0f
        mDatabind.tvBadge.updateLayoutParams<ConstraintLayout.LayoutParams> {
            this.marginEnd =
                if (isRtaLoginMode()) (buttonWidth / 2 + intDpToPx(30)).toInt() else intDpToPx(50)
        }
        mDatabind.tvBadge.text = if (isRtaLoginMode()) {
            "登录即得" + AppConfigLoader.currentConfig.rta_money + "元现金打款"
        } else {
            getString(R.string.login_to_withdraw_immediately)
        }
        mDatabind.tvBadge.animation = withdrawBtnAnim

        // 协议勾选区：是否显示由 isProtocolRequired() 控制
        mDatabind.gpAgreeProtocol.visibility = if (AppConstants.instance.isAgreementRequired()) View.VISIBLE else View.GONE
        initAgreementText()
    }

    /**
     * True only when isIs_rta_target and isZfb_rta_switch are true and isRta_is_tx is false. Once
     * createObserver sets isRta_is_tx to true, every later call returns false.
     */
    private fun isRtaLoginMode(): Boolean {
        val cfg = AppConfigLoader.currentConfig
        return cfg.isIs_rta_target && !cfg.isRta_is_tx && cfg.isZfb_rta_switch
    }

    private fun setWithdrawFlag(param: Boolean) {
        if (param != withdrawFlag) {
            withdrawFlag = param
        }
    }

    /**
     * Back and Home do not simply close the screen: both open HomeActivity through goHome and
     * consume the event.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_HOME || keyCode == KeyEvent.KEYCODE_BACK) {
            goHome(false)
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

}
