/*
 * Shows a page from the launching Intent in a WebView, and the title, progress bar and error text
 * follow the WebView callbacks through mDatabind. initView reads the "web_url", "web_title" and
 * "web_titlebar_bg_is_alpha" extras, records an analytics event, attaches the listeners and loads
 * the URL. retry, from RetryCallback, reloads that stored URL. onCreate hides the action bar and
 * makes the status bar transparent. When the alpha flag is set, it also lays the content under a
 * transparent toolbar. finish steps back through WebView history before closing, and downloads are
 * handed to an external app.
 */
package com.garrilix.answer.mvvm.ui.activity

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.webkit.DownloadListener
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import androidx.constraintlayout.widget.ConstraintLayout
import com.garrilix.answer.R
import com.garrilix.answer.databinding.ActivityWebBinding
import com.garrilix.common.helper.TitleHelper
import com.garrilix.common.helper.ToolbarHelper
import com.garrilix.common.network.RetryCallback
import com.garrilix.common.webview.WebViewViewModel
import com.garrilix.mvvm.base.BaseDbActivity
import me.hgj.jetpackmvvm.ext.view.gone
import unnamed.Analytics
import unnamed.BarUtils
import unnamed.intDpToPx
import unnamed.StatusBarHelper
import unnamed.WebViewCallback

class WebActivity : BaseDbActivity<WebViewViewModel, ActivityWebBinding>(), RetryCallback,DownloadListener{

    /**
     * Becomes null when the Intent has no "web_url", and loadUrl then loads nothing.
     */
    private var url: String? = ""


    /**
     * Set in initView but checked in onCreate after super.onCreate, so the transparent layout
     * applies only if initView has already run by that point.
     */
    private var titleBarBgIsAlpha: Boolean = false

    private fun loadUrl() {
        url?.let {

            mDatabind.webView.loadUrl(it)

        }
    }

    /**
     * 初始化 WebView
     */
    private fun setupWebView() {
        val webView = mDatabind.webView
        webView.setDownloadListener(this)
        webView.setWebLoadingListener(object : WebViewCallback {
            override fun onPageCommit(webView: WebView, title: String) {
            }

            override fun onPageFinished(webView: WebView, url: String?) {
                mDatabind.includeTitleBar.tvTitle.text = webView.title?.let { TitleHelper.formatTitle(it) }
            }

            override fun onPageStarted(webView: WebView, url: String?, favicon: Bitmap?) {
                // Clearing errorMessage whenever a page starts removes the previous error as soon
                // as a new load or retry begins.
                mDatabind.errorMessage = ""
                mDatabind.includeTitleBar.tvTitle.text = webView.title?.let { TitleHelper.formatTitle(it) }
            }

            override fun onReceivedError(
                view: WebView?,
                request: WebResourceRequest?,
                error: WebResourceError?,
            ) {
                mDatabind.errorMessage = error?.description.toString()
            }

            override fun onReceivedHttpError(
                view: WebView?,
                request: WebResourceRequest?,
                errorResponse: WebResourceResponse?,
            ) {
            }

            override fun onProgressChanged(webView: WebView, newProgress: Int) {
                mDatabind.loadProgress.progress = newProgress
                // Progress below 100 shows the bar and 100 hides it. For example, 40 shows the bar
                // at 40, and it hides at 100 until the next page starts.
                if (newProgress >= 100) {
                    mDatabind.loadProgress.visibility = View.GONE
                } else {
                    mDatabind.loadProgress.visibility = View.VISIBLE
                }
            }
        })
    }


    /**
     * 绑定事件视图的处理器
     */
    private fun bindEventHandler() {

        // Exposes this activity to the layout's binding expressions as eventHandler.
        mDatabind.eventHandler = this

    }

    /**
     * 手动设置用默认浏览器打开
     */
    private fun openInBrowser(url: String) {

        Log.d("跳转浏览器", url)
        // CATEGORY_BROWSABLE limits the target to activities that accept browser links.
        // startActivity throws ActivityNotFoundException if no app matches.
        val intent = Intent(Intent.ACTION_VIEW)
        intent.addCategory(Intent.CATEGORY_BROWSABLE)
        intent.data = Uri.parse(url)
        startActivity(intent)
    }


    /**
     * Every call to finish first goes back one WebView history entry when it can, and the activity
     * closes only once there is no history left.
     */
    override fun finish() {
        if (mDatabind.webView.canGoBack()) {
            mDatabind.webView.goBack()
        } else {
            super.finish()
        }
    }

    override fun initView(savedInstanceState: Bundle?) {

        mDatabind.includeTitleBar.root.setBackgroundColor(Color.WHITE)
        val bar = mDatabind.includeTitleBar.tbTitleBar
        ToolbarHelper.setupToolbar(this, bar)

        intent?.let {

            url = it.getStringExtra("web_url")
            val title = it.getStringExtra("web_title")
            titleBarBgIsAlpha = it.getBooleanExtra("web_titlebar_bg_is_alpha", false)
        }

        Analytics.getInstance().onEvent(this, "count_into_webview")
        setupWebView()
        loadUrl()
    }

    override fun layoutId(): Int {
        return R.layout.activity_web
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        /**
        隐藏actionBar
         */
        val actionbar = supportActionBar
        if (actionbar != null && actionbar.isShowing) {
            actionbar.hide()
        }

        BarUtils.transparentStatusBar(this)

        val root = mDatabind.flTranslucent


        // flTranslucent is given the status bar's height, so the views below it begin under the
        // status bar.
        StatusBarHelper.setHeight(root, BarUtils.getStatusBarHeight(this))

        //标题栏背景透明时，内容铺到顶部
        if (titleBarBgIsAlpha) {
            BarUtils.transparentStatusBar(this)

            mDatabind.flTranslucent.setBackgroundColor(Color.TRANSPARENT)

            mDatabind.includeTitleBar.tvTitle.gone()
            val ownToolbar = mDatabind.includeTitleBar.tbTitleBar
            ownToolbar.apply {
                setBackgroundColor(Color.TRANSPARENT)
                setNavigationIcon(R.mipmap.arrow_left_game)
            }

            val layoutParams = mDatabind.contentLayout.layoutParams as ConstraintLayout.LayoutParams
            // The content is anchored to the parent top instead of below the title bar.
            layoutParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
            mDatabind.contentLayout.layoutParams = layoutParams

            val emptyVH = mDatabind.includeTitleBar.tbTitleBar.layoutParams
            // The toolbar height is 37 dp, converted to pixels here.
            emptyVH.height = intDpToPx(37)
            mDatabind.includeTitleBar.tbTitleBar.layoutParams = emptyVH

        }

        bindEventHandler()
    }

    override fun onDestroy() {
        // The WebView is cleared and destroyed before super.onDestroy, while the binding still
        // holds it.
        mDatabind.webView.apply {
            removeAllViews()
            destroy()
        }
        super.onDestroy()
    }


    override fun onDownloadStart(
        url: String?,
        userAgent: String?,
        contentDisposition: String?,
        mimetype: String?,
        contentLength: Long,
    ) {
        // A null or empty URL is ignored, and this check is what makes the !! below hold. Other
        // downloads go to an external app and are not loaded in the WebView.
        if (!TextUtils.isEmpty(url)) {
            openInBrowser(url!!)
        }
    }


    override fun onPause() {
        super.onPause()
        // Pause and resume are forwarded so that the WebView's timers and media follow the
        // activity's lifecycle.
        mDatabind.webView.onPause()

    }

    override fun onResume() {
        super.onResume()
        mDatabind.webView.onResume()
    }

    /**
     * The stored url is reloaded, not the page the WebView is currently showing.
     */
    override fun retry() {
        loadUrl()
    }
}
