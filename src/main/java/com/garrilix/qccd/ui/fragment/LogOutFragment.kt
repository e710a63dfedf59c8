/*
 * Shows an account-cancellation page in a WebView and runs the cancellation steps. initData loads
 * a URL read from preferences and registers the fragment as the WebView's loading listener. Of the
 * listener callbacks, only onPageFinished does anything: it sets finished to true. Confirming the
 * tips dialog calls requestClearUser, and when clearUser emits, a success dialog appears whose
 * callback clears UserManager and UserSession.
 */
package com.garrilix.qccd.ui.fragment

import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import com.garrilix.common.app.UserSession
import com.garrilix.mvvm.base.BaseDbFragment
import com.garrilix.qccd.databinding.FragmentLogOutBinding
import com.garrilix.qccd.ui.dialog.LogOutSuccessDialog
import com.garrilix.qccd.ui.dialog.LogOutTipsDialog
import com.garrilix.qccd.viewmodel.LogOutViewModel
import unnamed.BarUtils
import unnamed.SpHelper
import unnamed.UserManager
import unnamed.WebViewCallback

class LogOutFragment :
    BaseDbFragment<LogOutViewModel, FragmentLogOutBinding>(), WebViewCallback {

    override fun createObserver() {
        super.createObserver()
        // Each emission opens a new success dialog. User data is cleared only when the dialog runs
        // its callback, not when the value arrives.
        mViewModel.clearUser.observe(viewLifecycleOwner) {
            activity?.let { actv ->
                LogOutSuccessDialog(actv) {
                    UserManager.getInstance().clearUserData()
                    UserSession.getInstance().clear()
                }.show()
            }
        }
    }

    override fun initData() {
        super.initData()
        // If the preference is missing, the empty-string default is what gets loaded.
        mDatabind.webView.loadUrl(SpHelper.getString("注销", ""))
        mDatabind.webView.setWebLoadingListener(this)
    }

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.setVm(mViewModel)
        mDatabind.setClick(ProxyClick())
        // Light status-bar mode gives dark icons, which keeps them visible on the white bar set
        // just above.
        activity?.apply {
            window.statusBarColor = Color.parseColor("#FFFFFF")
            BarUtils.setStatusBarLightMode(this)
        }
        mDatabind.titleLayout.titleBar.setTitle("注销提醒")
        mDatabind.titleLayout.titleBar.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(titleBar: TitleBar) {
                activity?.finish()
            }
        })
    }

    inner class ProxyClick {
        fun toClearUser() {
            activity?.let { actv ->
                LogOutTipsDialog(actv) {
                    mViewModel.requestClearUser()
                }.show()
            }
        }

        fun toggleAgree() {
            // A null loading value counts as false, so the first tap sets it to true and each
            // later tap flips it.
            val agree = mViewModel.loading.value ?: false
            mViewModel.loading.setValue(!agree)
        }
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {}

    /**
     * finished only ever becomes true here, on every completed page load. Errors and progress
     * changes are ignored by the empty callbacks below.
     */
    override fun onPageFinished(view: WebView?, url: String?) {
        mViewModel.finished.setValue(true)
    }

    override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {

    }

    override fun onReceivedHttpError(view: WebView?, request: WebResourceRequest?, errorResponse: WebResourceResponse?) {

    }

    override fun onProgressChanged(view: WebView?, newProgress: Int) {
    }

    override fun onPageCommit(tag: WebView?, url: String?) {

    }
}
