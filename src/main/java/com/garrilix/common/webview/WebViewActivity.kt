/*
 * Shows one web page full screen in a JLWebView and turns that view's events into title and
 * progress updates. onCreate reads the extras, builds the title bar, progress line and web view in
 * code, registers itself as the WebViewCallback and loads the URL. The page events then control
 * whether the progress bar is visible and, when no fixed title was passed, the title text. Back
 * navigation, from both the bar button and the system key, steps through the WebView history
 * before the activity closes. onDestroy detaches the WebView and destroys it.
 */
package com.garrilix.common.webview

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.garrilix.common.helper.TitleHelper
import unnamed.WebViewCallback

/**
 * Full-screen web page with a title bar (back, title, optional close) and a load progress line.
 * The layout is built in code.
 *
 * Extras: [EXTRA_URL] the page, [EXTRA_TITLE] a fixed title (the page's own title when empty),
 * [EXTRA_SHOW_CLOSE] whether a close button leaves the page at once while back walks the page
 * history.
 */
class WebViewActivity : AppCompatActivity(), WebViewCallback {

    /**
     * These three are assigned in buildLayout and are lateinit, so nothing may touch them before
     * setContentView(buildLayout(...)) runs in onCreate.
     */
    private lateinit var webView: JLWebView
    private lateinit var titleView: TextView
    private lateinit var progressBar: ProgressBar
    /**
     * Null or empty means the title follows the page; any other value stays fixed.
     */
    private var fixedTitle: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportActionBar?.hide()
        // A missing extra becomes an empty string, which skips loadUrl and leaves the page blank.
        val url = intent.getStringExtra(EXTRA_URL).orEmpty()
        fixedTitle = intent.getStringExtra(EXTRA_TITLE)
        val showClose = intent.getBooleanExtra(EXTRA_SHOW_CLOSE, false)

        // Must run before titleView or webView are used, because buildLayout is where they are
        // assigned.
        setContentView(buildLayout(showClose))
        titleView.text = fixedTitle.orEmpty()
        // Registered before loadUrl so the first onPageStarted already reaches this activity.
        webView.setWebLoadingListener(this)
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url)
        }
    }

    private fun buildLayout(showClose: Boolean): View {
        val root = LinearLayout(this)
        root.orientation = LinearLayout.VERTICAL
        root.setBackgroundColor(Color.WHITE)

        val bar = FrameLayout(this)
        bar.setBackgroundColor(Color.WHITE)
        val back = barButton("返回", Gravity.START or Gravity.CENTER_VERTICAL)
        back.setOnClickListener { goBack() }
        bar.addView(back)
        titleView = TextView(this).apply {
            setTextColor(Color.BLACK)
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 17f)
            maxLines = 1
            gravity = Gravity.CENTER
        }
        // Centred in the whole bar, so the title keeps its place whether or not the close button
        // is added.
        bar.addView(titleView, FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER
        ))
        if (showClose) {
            val close = barButton("关闭", Gravity.END or Gravity.CENTER_VERTICAL)
            // Close finishes the activity at once and skips any remaining page history.
            close.setOnClickListener { finish() }
            bar.addView(close)
        }
        root.addView(bar, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(48)))

        // Horizontal style with max 100, matching the 0 to 100 values from onProgressChanged;
        // stays hidden until a page starts.
        progressBar = ProgressBar(this, null, android.R.attr.progressBarStyleHorizontal).apply {
            max = 100
            visibility = View.GONE
        }
        root.addView(progressBar, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(2)))

        webView = JLWebView(this)
        // Height 0 with weight 1 gives the WebView all the height left under the 48dp bar and the
        // 2dp progress line.
        root.addView(webView, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
        return root
    }

    private fun barButton(text: String, gravity: Int): TextView {
        return TextView(this).apply {
            this.text = text
            setTextColor(Color.DKGRAY)
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
            this.gravity = Gravity.CENTER
            setPadding(dp(16), 0, dp(16), 0)
            layoutParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, gravity
            )
        }
    }

    /**
     * Converts dp to px for the current density; for example, 48 at density 2.0 gives 96, and
     * toInt truncates any fraction.
     */
    private fun dp(value: Int): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value.toFloat(), resources.displayMetrics).toInt()

    /** Back walks the page history first and leaves the activity at its first page. */
    private fun goBack() {
        if (webView.canGoBack()) {
            webView.goBack()
        } else {
            finish()
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // The system back key follows the same rule as goBack.
        if (webView.canGoBack()) {
            webView.goBack()
        } else {
            @Suppress("DEPRECATION")
            super.onBackPressed()
        }
    }

    override fun onResume() {
        super.onResume()
        // Pause and resume are forwarded so the WebView suspends and resumes its own work with the
        // activity; pause reaches the WebView before super, resume after it.
        webView.onResume()
    }

    override fun onPause() {
        webView.onPause()
        super.onPause()
    }

    override fun onDestroy() {
        // The listener is cleared first so no late callback reaches the finished activity; the
        // view is then removed from its parent before destroy.
        webView.setWebLoadingListener(null)
        (webView.parent as? ViewGroup)?.removeView(webView)
        webView.destroy()
        super.onDestroy()
    }

    private fun showPageTitle(view: WebView) {
        // Runs only when no fixed title was given; a null page title gives an empty title, and any
        // other title is passed through TitleHelper.formatTitle.
        if (TextUtils.isEmpty(fixedTitle)) {
            titleView.text = view.title?.let { TitleHelper.formatTitle(it) }.orEmpty()
        }
    }

    override fun onPageStarted(webView: WebView, str: String?, bitmap: Bitmap?) {
        progressBar.visibility = View.VISIBLE
    }

    /**
     * The page title may already be known when content first shows, so it is set here and again on
     * finish.
     */
    override fun onPageCommit(webView: WebView, str: String?) {
        showPageTitle(webView)
    }

    override fun onPageFinished(webView: WebView, str: String?) {
        progressBar.visibility = View.GONE
        showPageTitle(webView)
    }

    override fun onProgressChanged(webView: WebView, i: Int) {
        progressBar.progress = i
        // The bar stays visible from 0 to 99; at 100 it hides even if onPageFinished has not
        // arrived yet.
        progressBar.visibility = if (i in 0..99) View.VISIBLE else View.GONE
    }

    override fun onReceivedError(
        webView: WebView,
        webResourceRequest: WebResourceRequest?,
        webResourceError: WebResourceError?
    ) {
        // Errors of subresources are ignored; only a failed main-frame request hides the progress
        // bar.
        if (webResourceRequest?.isForMainFrame == true) {
            progressBar.visibility = View.GONE
        }
    }

    override fun onReceivedHttpError(
        webView: WebView,
        webResourceRequest: WebResourceRequest?,
        webResourceResponse: WebResourceResponse?
    ) {
    }

    companion object {
        /**
         * Extra keys written by start and read in onCreate.
         */
        const val EXTRA_URL = "Url"
        const val EXTRA_TITLE = "Title"
        const val EXTRA_SHOW_CLOSE = "isShowClose"

        /** Opens the page; [showClose] adds the close button. */
        @JvmStatic
        fun start(context: Context, url: String?, title: String?, showClose: Boolean) {
            val intent = Intent(context, WebViewActivity::class.java)
                .putExtra(EXTRA_URL, url)
                .putExtra(EXTRA_TITLE, title)
                .putExtra(EXTRA_SHOW_CLOSE, showClose)
            // A context that is not an activity needs the new-task flag to start an activity.
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }
}
