/*
 * Runs a WeChat sign-in screen. A pulsing button starts the login through WxBindPresenter, and a
 * BindWXEvent received over EventBus forwards its authorization code back to the presenter. The
 * activity implements WechatCallback and passes itself to the presenter's constructor, so results
 * come back through onWechatInfo or onWechatError. When the agreement is required, the login is
 * blocked until the checkbox is ticked. Back and Home lead to HomeActivity with this screen's
 * extras, and the font scale is pinned to 1.0.
 */
package com.garrilix.walk.home.activity

import android.animation.ObjectAnimator
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.KeyEvent
import android.view.View
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.Group
import androidx.core.os.bundleOf
import androidx.core.view.isVisible

import com.hjq.shape.layout.ShapeLinearLayout
import com.garrilix.ad.msdk.presenter.BannerAdPresenter
import com.garrilix.common.app.AppConstants
import com.garrilix.common.bean.tx.WechatBean
import com.garrilix.common.bean.walk.BindWXEvent
import com.garrilix.common.event.EventCodes
import com.garrilix.common.utils.ToastUtils
import com.garrilix.common.webview.WebViewActivity

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import unnamed.AppConfigLoader
import unnamed.Analytics
import unnamed.BarUtils
import unnamed.SpHelper
import unnamed.StatusBarHelper
import com.garrilix.walk.home.presenter.WxBindPresenter
import unnamed.WechatCallback
import com.garrilix.walk.R

class WeChatSignInActivity : AppCompatActivity(), View.OnClickListener,
    WechatCallback {
    /**
     * Created in initViews; each presenter call uses a safe call, so a null presenter quietly
     * skips the work.
     */
    private var presenter: WxBindPresenter? = null
    /**
     * Stays false until the checkbox fires its listener, so it only reflects changes made after
     * bindAgreeCheckListener runs.
     */
    private var agreeChecked = false
    /**
     * Keeps the running animators so onDestroy can cancel them, because they repeat forever.
     */
    private val scaleAnimators = mutableListOf<ObjectAnimator>()

    /**
     * These lazy lookups must not run before setContentView in onCreate; a missing id makes the !!
     * throw a NullPointerException on first access.
     */
    private val llWechat by lazy { findViewById<ShapeLinearLayout>(R.id.llWechat)!! }
    private val tvFinish by lazy { findViewById<TextView>(R.id.tvFinish)!! }
    private val flTranslucent by lazy { findViewById<FrameLayout>(R.id.flTranslucent)!! }
    private val cbAgreeProtocol by lazy { findViewById<CheckBox>(R.id.cb_agree_protocol)!! }
    private val gpAgreeProtocol by lazy { findViewById<Group>(R.id.gp_agree_protocol)!! }
    private val textView3 by lazy { findViewById<TextView>(R.id.textView3)!! }
    private val textView5 by lazy { findViewById<TextView>(R.id.textView5)!! }
    private val tvProtocolName by lazy { findViewById<TextView>(R.id.tv_protocol_name)!! }

    /**
     * X and Y are animated as two animators of 1500 ms each, both going 1 to 1.2 and back to 1.
     * Each cycle ends at the starting scale, so the infinite repeat loops with no jump.
     */
    private fun startScalePulse() {
        scaleAnimators += ObjectAnimator.ofFloat(llWechat, "scaleX", 1f, 1.2f, 1f).apply {
            duration = 1500
            repeatCount = ObjectAnimator.INFINITE
            start()
        }
        scaleAnimators += ObjectAnimator.ofFloat(llWechat, "scaleY", 1f, 1.2f, 1f).apply {
            duration = 1500
            repeatCount = ObjectAnimator.INFINITE
            start()
        }
    }

    private fun setupProtocolText() {
        val spannable = SpannableString(getString(R.string.login_agree_protocol))
        val length = spannable.length
        // Fixed positions of the user agreement and the privacy policy inside the agreement text
        applyAgreementSpan(spannable, 1, 7, 13)
        // Type 2 covers the last six characters, so for a 40-character string its span is 34 to
        // 40. The string must be at least 13 characters long, or the setSpan calls throw.
        applyAgreementSpan(spannable, 2, length - 6, length)
        tvProtocolName.apply {
            movementMethod = LinkMovementMethod.getInstance()
            text = spannable
        }
    }

    /**
     * Three spans share one range: colour, bold and a click target. updateDrawState keeps the same
     * colour and removes the underline that link styling would otherwise add.
     */
    private fun applyAgreementSpan(spannable: SpannableString, type: Int, start: Int, end: Int) {
        spannable.setSpan(ForegroundColorSpan(getColor(R.color.marketMainColor)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannable.setSpan(StyleSpan(Typeface.BOLD), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannable.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) = jumpToAgreementPage(type)
            override fun updateDrawState(ds: TextPaint) {
                ds.color = getColor(R.color.marketMainColor)
                ds.isUnderlineText = false
            }
        }, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    /**
     * Type 1 reads protocol_url and every other type reads conceal_url. TextUtils.isEmpty sends
     * both a null and an empty value to the built-in fallback URL.
     */
    private fun jumpToAgreementPage(type: Int) {
        if (isDestroyed) return
        val config = AppConfigLoader.currentConfig
        val url =
            if (type == 1) {
                if (TextUtils.isEmpty(config.protocol_url)) {
                    "https://legal.example/xieyi/sdyonghu/index.html?id=149"
                } else config.protocol_url
            } else {
                if (TextUtils.isEmpty(config.conceal_url)) {
                    "https://legal.example/xieyi/yinsi/index.html?id=149"
                } else config.conceal_url
            }

        // The extras carry the URL, a title chosen by type, a Task marker and isShowClose set to
        // false.
        val intent = Intent(this, WebViewActivity::class.java).putExtras(
            bundleOf(
                Pair("Url", url),
                Pair("Title", if (type == 1) "用户协议" else "隐私政策"),
                Pair("Task", "Login"),
                Pair("isShowClose", false)
            )
        )
        startActivity(intent)
    }

    private fun bindAgreeCheckListener() {
        cbAgreeProtocol.setOnCheckedChangeListener { _, isChecked ->
            agreeChecked = isChecked
        }
    }

    private fun initViews() {
        BarUtils.transparentStatusBar(this)
        flTranslucent?.let { StatusBarHelper.setHeight(it, BarUtils.getStatusBarHeight(this)) }
        tvFinish.isVisible = AppConfigLoader.currentConfig.isJump_wx_login
        // The guard stops a second registration, which EventBus rejects with an exception;
        // onDestroy makes the matching unregister.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
        // Both a null chain and an empty string end up as "0.00". The value is then parsed as
        // HTML, not shown as plain text.
        val result = AppConfigLoader.currentConfig?.userData?.money ?: "0.00"
        textView5.text = Html.fromHtml(if (TextUtils.isEmpty(result)) "0.00" else result, Html.FROM_HTML_MODE_LEGACY)
        // Both lines read the same flag, so exactly one of the agreement group and textView3 is
        // visible.
        gpAgreeProtocol.isVisible = AppConstants.instance.isAgreementRequired()
        textView3.isVisible = !AppConstants.instance.isAgreementRequired()
        setupProtocolText()
        llWechat.setOnClickListener(this)
        tvFinish.setOnClickListener(this)
        presenter = WxBindPresenter(this, this)
        startScalePulse()
        BannerAdPresenter.showBanner(this)
    }

    /**
     * Delivered on the main thread. It continues only when a presenter exists, the code is
     * non-empty and position equals the same string that onClick sends to requestWxLogin; any
     * other event is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBindWXEvent(event: BindWXEvent?) {
        if (isDestroyed) return
        if (null == presenter || null == event || TextUtils.isEmpty(event.code) || !TextUtils.equals(
                event.position, "" + EventCodes.WECHAT_TYPE
            )
        ) return
        presenter?.fetchAccessToken(event.code)
    }

    /**
     * Back leads to the home screen rather than just closing this one.
     */
    override fun onBackPressed() {
        goHomeAndFinish()
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.llWechat -> {
                // When the agreement is required and agreeChecked is false, a toast is shown and
                // no login request is made.
                if (AppConstants.instance.isAgreementRequired() && !agreeChecked) {
                    ToastUtils.showToast("请先勾选同意协议")
                    return
                }
                presenter?.requestWxLogin("" + EventCodes.WECHAT_TYPE)
                Analytics.getInstance().onEvent(this, "registerpage_weixin_click")
            }

            // Unlike Back, this closes the screen without starting HomeActivity.
            R.id.tvFinish -> finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_wechat_sign_in)
        initViews()
        bindAgreeCheckListener()
    }

    override fun onDestroy() {
        super.onDestroy()
        scaleAnimators.forEach { it.cancel() }
        scaleAnimators.clear()
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // HOME and BACK are consumed here and return true; every other key falls through to the
        // default handling.
        return if (keyCode != KeyEvent.KEYCODE_HOME && keyCode != KeyEvent.KEYCODE_BACK) {
            super.onKeyDown(keyCode, event)
        } else {
            goHomeAndFinish()
            true
        }
    }

    /**
     * On success, a sign-in flag is stored in SpHelper and the cached user data is marked as bound
     * before the screen finishes.
     */
    override fun onWechatInfo(wechatBean: WechatBean?) {
        if (isDestroyed) return
        ToastUtils.showToast("登录成功！")
        SpHelper.putBoolean("IS_SPLASH_WECHAT_SIGN_IN", true)
        AppConfigLoader.currentConfig?.userData?.setBind_wx(true)
        finish()
    }

    /**
     * Only a toast is shown; the screen stays open so the user can tap the button again.
     */
    override fun onWechatError(msg: String?) {
        if (isDestroyed) return
        ToastUtils.showToast("绑定失败，请稍后再试！")
    }

    private fun goHomeAndFinish() {
        // Every extra this activity was started with is copied onto the home intent.
        val homeIntent = Intent(this, HomeActivity::class.java).apply {
            if (intent != null && intent.extras != null) this.putExtras(intent.extras!!)
        }
        overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out)
        startActivity(homeIntent)
        finish()
    }

    // Keeps the font scale fixed at 1.0 regardless of the system setting
    override fun attachBaseContext(newBase: Context) {
        // SDK above N means API 25 and up. getResources covers API 25 and below, so on API 25 both
        // paths set the scale, on 24 only getResources does and on 26 only this one does.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N) {
            val config = newBase.resources.configuration.apply {
                if (fontScale != 1.0f) fontScale = 1.0f
            }
            super.attachBaseContext(newBase.createConfigurationContext(config))
        } else {
            super.attachBaseContext(newBase)
        }
    }

    override fun getResources(): Resources {
        val resources = super.getResources()
        // This runs on every getResources call and updates the configuration in place whenever the
        // font scale has drifted from 1.0.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.N_MR1) {
            val configuration = resources.configuration
            if (configuration != null && configuration.fontScale != 1.0f) {
                configuration.fontScale = 1.0f
                resources.updateConfiguration(configuration, resources.displayMetrics)
            }
        }
        return resources
    }
}
