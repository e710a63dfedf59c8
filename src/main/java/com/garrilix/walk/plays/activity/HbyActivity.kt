/*
 * Opens a screen of its own choosing and never shows one itself. With a url extra it forwards the
 * url and title to WebViewActivity; otherwise it forwards to RedEnvelopesActivity. It finishes in
 * both cases.
 */
package com.garrilix.walk.plays.activity

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.garrilix.common.webview.WebViewActivity

/**
 * The red-packet rain (红包雨) task page: the task's H5 page (extras "url" and "Title") opened in
 * the app's web page; without a url, the app's own rain (its home, RedHomeFragment).
 */
class HbyActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val url = intent.getStringExtra("url")
        if (!url.isNullOrEmpty()) {
            val web = Intent(this, WebViewActivity::class.java)
            web.putExtra(WebViewActivity.EXTRA_URL, url)
            // A missing title is sent as an empty string rather than null.
            web.putExtra(WebViewActivity.EXTRA_TITLE, intent.getStringExtra("Title").orEmpty())
            startActivity(web)
        } else {
            startActivity(Intent(this, RedEnvelopesActivity::class.java))
        }
        // Finishing in both branches keeps this page off the back stack.
        finish()
    }
}
