/*
 * Builds the one-click login dialog configuration for the quick-login library. Dialog size comes
 * from the screen: 80% of the width and 60% of the height. That height also sets a vertical step,
 * gap, which stacks the masked number, slogan, login button and a custom text at growing offsets.
 * Each call creates two TextViews, gives them RelativeLayout params and registers them as custom
 * views. Only the second receives the caller's listener, so only it reports clicks back.
 */
package unnamed

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.util.TypedValue
import android.view.Gravity
import android.widget.RelativeLayout
import android.widget.TextView

import com.netease.nis.quicklogin.helper.UnifyUiConfig
import com.netease.nis.quicklogin.utils.LoginUiHelper

object QuickLoginUiFactory {
    /**
     * Generate the login UI configuration provided by Yidun.
     */
    fun buildUiConfig(
        context: Context,
        listener: LoginUiHelper.CustomViewListener,
    ): UnifyUiConfig {
        // Width and height are truncated by toInt; for example, a width of 360 gives (360 *
        // 0.8).toInt() = 288.
        val width = (DisplayUtils.getScreenWidthDp(context) * 0.8).toInt()
        val height = (DisplayUtils.getScreenHeightDp(context) * 0.6).toInt()
        // Splits the height left after the 48 passed to setNavigationHeight into ten steps using
        // integer division. A height of 480 gives (480 - 48) / 10 = 43, which puts the number at
        // 111, the slogan at 164, the button at 207 and the custom text at 283.
        val gap = (height - 48) / 10
        val tipsTv = TextView(context)
        tipsTv.text = "为了保证您的资金安全性，现为您做如下手机真实性验证，以确保安全。如号码存在问题，请选择其他手机号验证"
        // Adds 3dp of extra spacing between lines, converted to pixels; the multiplier of 1 leaves
        // the base line height unscaled.
        tipsTv.setLineSpacing(DisplayUtils.dpToPx(3f, context).toFloat(), 1f)
        tipsTv.setTextColor(Color.parseColor("#666666"))
        tipsTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
        val relativeLayout = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.WRAP_CONTENT,
            RelativeLayout.LayoutParams.WRAP_CONTENT
        )
        relativeLayout.setMargins(
            DisplayUtils.dpToPx(15f, context),
            DisplayUtils.dpToPx(5f, context),
            DisplayUtils.dpToPx(15f, context),
            0
        )
        relativeLayout.addRule(RelativeLayout.CENTER_HORIZONTAL)
        tipsTv.setLayoutParams(relativeLayout)
        // Second custom view; it is the one given the listener, so the caller can react to taps on
        // it.
        val mEtBufferTv = TextView(context)
        mEtBufferTv.text = "其他手机认证"
        mEtBufferTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
        mEtBufferTv.setTextColor(Color.parseColor("#3882FF"))
        val layoutParams = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.WRAP_CONTENT,
            RelativeLayout.LayoutParams.WRAP_CONTENT
        )
        // The builder offsets are passed as plain ints, but this top margin goes through dpToPx,
        // so with gap 43 it is 283dp converted to pixels.
        layoutParams.setMargins(
            0,
            DisplayUtils.dpToPx((25 + 6 * gap).toFloat(), context),
            0, 0
        )
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL)
        mEtBufferTv.setLayoutParams(layoutParams)
        // The navigation height of 48 matches the 48 subtracted when computing gap; if one changes
        // without the other, the stacked offsets drift.
        val builder = UnifyUiConfig.Builder()
            .setStatusBarColor(Color.parseColor("#ffffff"))
            .setStatusBarDarkColor(true)
            .setNavigationHeight(48)
            .setNavTitleSize(19)
            .setNavigationTitle("温馨提示")
            .setNavigationIcon("yidun_dialog_close")
            .setNavigationIconGravity(Gravity.RIGHT)
            .setNavigationTitleColor(Color.parseColor("#333333"))
            .setNavTitleBold(false)
            .setNavigationIconMargin(DisplayUtils.dpToPx(16f, context))
            .setHideLogo(true)
            .setMaskNumberColor(Color.parseColor("#333333"))
            .setMaskNumberSize(26)
            .setMaskNumberTypeface(Typeface.SERIF)
            .setMaskNumberTopYOffset(25 + 2 * gap)
            .setSloganSize(12)
            .setSloganColor(Color.parseColor("#999999"))
            .setSloganTopYOffset(35 + 3 * gap)
            .setLoginBtnText("一键认证")
            .setLoginBtnTextColor(Color.WHITE)
            .setLoginBtnBackgroundRes("yidun_dialog_auth_bt")
            .setLoginBtnWidth(200)
            .setLoginBtnHeight(42)
            .setLoginBtnTextSize(15)
            .setLoginBtnTopYOffset(35 + 4 * gap)
            .setPrivacyTextStart("我已阅读并同意")
            .setProtocolText("《用户协议》")
            .setProtocolLink("https://legal.example/xieyi/sdyonghu/index.html?id=149")
            .setProtocol2Text("《隐私政策》")
            .setProtocol2Link("https://legal.example/xieyi/yinsi/index.html?id=149")
            .setPrivacyTextEnd("")
            .setPrivacyTextColor(Color.parseColor("#999999"))
            .setPrivacyProtocolColor(Color.parseColor("#3882FF"))
            .setPrivacySize(13)
            .setPrivacyBottomYOffset(24)
            .setPrivacyMarginLeft(30)
            .setPrivacyMarginRight(30)
            .setPrivacyTextMarginLeft(3)
            .setPrivacyTextGravityCenter(true)
            .setPrivacyTextLayoutGravity(Gravity.CENTER)
            .setPrivacyCheckBoxWidth(20)
            .setPrivacyCheckBoxHeight(20)
            .setCheckBoxGravity(Gravity.TOP)
            .setPrivacyState(false)
            .setHidePrivacySmh(false)
            .setCheckedImageName("yidun_dialog_check_cus")
            .setUnCheckedImageName("yidun_dialog_uncheck_cus")
            .setProtocolPageNavTitle("移动服务及隐私协议", "联通服务及隐私协议", "电信服务及隐私协议")
            .setProtocolPageNavColor(Color.parseColor("#FFFFFF"))
            .setDialogMode(true, width, height, 0, 0, false)
            .setProtocolDialogMode(true)
            .setBackgroundImage("yidun_dialog_bg")
            .setProtocolBackgroundImage("yidun_dialog_bg")
            .setActivityTranslateAnimation(
                "yd_dialog_fade_in",
                "yd_dialog_fade_out"
            )
            .addCustomView(tipsTv, "tipsTv", 0, null)
            .addCustomView(mEtBufferTv, "other_btn", 0, listener)
            .build(
                context
            )
        // Each call returns a config built against the given context, carrying views created for
        // that same context.
        return builder
    }
}
