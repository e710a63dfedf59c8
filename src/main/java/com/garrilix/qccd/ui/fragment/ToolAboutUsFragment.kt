/*
 * Runs the about screen. initView binds the view model and a ProxyClick instance to the layout and
 * sets up the title bar and status bar area. initData fills the version and company LiveData
 * values. The click handlers open a logout fragment, open one of two web pages whose URL is read
 * from SpHelper under the same text used as the page title, or show a withdraw-consent dialog that
 * leads to the system settings page for this app.
 */
package com.garrilix.qccd.ui.fragment

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import com.garrilix.common.utils.ClickUtils
import com.garrilix.common.webview.WebViewActivity
import com.garrilix.mvvm.base.BaseDbFragment
import com.garrilix.qccd.databinding.ToolAboutUsFragmentBinding
import com.garrilix.qccd.ui.dialog.WithdrawPrivacyDialog
import com.garrilix.qccd.viewmodel.ToolAboutUsViewModel
import com.lxj.xpopup.XPopup
import unnamed.AppInfoUtils
import unnamed.BarUtils
import unnamed.SpHelper
import unnamed.StatusBarHelper

/**
 *
 * 关于我们
 */
class ToolAboutUsFragment : BaseDbFragment<ToolAboutUsViewModel, ToolAboutUsFragmentBinding>() {

    /**
     * Makes the status bar transparent, then sets flTranslucent's height to the status bar height
     * so that view takes up the strip the bar now covers.
     */
    private fun setStatusBarPadding() {
        BarUtils.transparentStatusBar(activity)
        StatusBarHelper.setHeight(
            mDatabind.flTranslucent,
            BarUtils.getStatusBarHeight(activity)
        )
    }

    override fun initData() {
        // Skipped when the fragment has no activity, leaving both texts unset; a version name of
        // 1.2.0 is shown as v1.2.0.
        activity?.let {
            mViewModel.versionText.value = "v${AppInfoUtils.getVersionName(it)}"
            mViewModel.companyText.value = AppInfoUtils.getCompanyName(context)
        }

    }


    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.viewModel = mViewModel
        // ProxyClick is an inner class, so layout click handlers reach this fragment's mActivity,
        // activity and startFragment.
        mDatabind.click = ProxyClick()
        mDatabind.titleBarLayout.titleBar.setTitle("关于我们")
        //标题栏左侧点击监听
        mDatabind.titleBarLayout.titleBar.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(titleBar: TitleBar) {
                // The back arrow finishes the whole host activity rather than popping this
                // fragment.
                activity?.finish()
            }
        })
        setStatusBarPadding()
    }

    inner class ProxyClick {
        fun openLogOutPage() {
            startFragment(LogOutFragment())
        }

        fun openSdkListPage() {
            // The value stored under the key is passed as the URL, and the key text itself is
            // passed as the title.
            WebViewActivity.start(
                mActivity,
                SpHelper.getString("第三方SDK列表"),
                "第三方SDK列表",
                true
            )
        }

        fun openPermissionPage() {
            WebViewActivity.start(
                mActivity,
                SpHelper.getString("应用权限说明"),
                "应用权限说明",
                true
            )
        }



        fun toBackUserAgreement() {
            // Proceeds only when ClickUtils.canClick() returns true; any other result
            // leaves the dialog unopened.
            if (!ClickUtils.canClick())return
            val xPopup = XPopup.Builder(activity)
            // The dialog's callback ignores its argument and always opens this app's system
            // details settings.
            val WithdrawPrivacyDialog = WithdrawPrivacyDialog(mActivity) { _ ->
                openAppSettings(activity!!)
            }
            xPopup.asCustom(WithdrawPrivacyDialog)
            WithdrawPrivacyDialog.show()
        }

        private fun openAppSettings(context: Activity) {
            // 创建一个Intent，用于打开应用的详细设置界面
            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)

            // 设置Intent的Uri，这里使用应用的包名
            val uri: Uri = Uri.fromParts("package", context.packageName, null)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            intent.data = uri

            // If starting the settings screen throws, the exception is only printed and the user
            // stays on this screen.
            try {
                // 启动设置界面
                context.startActivity(intent)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }

}
