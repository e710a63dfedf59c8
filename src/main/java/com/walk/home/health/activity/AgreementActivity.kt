/*
 * Shows the agreement text with the app's name filled in, two links that each open a titled page
 * in the shared web view activity, and two buttons whose results the calling activity reads in
 * onActivityResult. Only the agree button records acceptance through AppKT. It does so before
 * setting RESULT_OK, so a caller that also checks the stored acceptance already finds it set.
 */
package com.walk.home.health.activity

import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.garrilix.common.app.AppKT
import com.garrilix.common.webview.WebViewActivity
import com.walk.home.R

/**
 * First-run agreement: the user agreement and privacy policy open in the web page; "agree" stores
 * the acceptance and starts the SDKs (RESULT_OK), "refuse" closes (RESULT_CANCELED).
 */
class AgreementActivity : AppCompatActivity() {

    companion object {
        /** Built-in pages, the same the login pages fall back to. */
        const val USER_AGREEMENT_URL = "https://company.example/xieyi/sdyonghu/index.html?id=149"
        const val PRIVACY_POLICY_URL = "https://company.example/xieyi/yinsi/index.html?id=149"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_agreement)
        findViewById<TextView>(R.id.agreement_message)!!.text =
            getString(R.string.agreement_message, getString(R.string.app_name))
        findViewById<TextView>(R.id.agreement_user_link)!!.setOnClickListener {
            openPage(USER_AGREEMENT_URL, "用户协议")
        }
        findViewById<TextView>(R.id.agreement_privacy_link)!!.setOnClickListener {
            openPage(PRIVACY_POLICY_URL, "隐私政策")
        }
        findViewById<Button>(R.id.agreement_agree)!!.setOnClickListener {
            AppKT.acceptAgreement()
            setResult(RESULT_OK)
            finish()
        }
        findViewById<Button>(R.id.agreement_refuse)!!.setOnClickListener {
            setResult(RESULT_CANCELED)
            finish()
        }
    }

    /**
     * Starts the web page above this activity without finishing it, so returning from the page
     * lands back on the agreement.
     */
    private fun openPage(url: String, title: String) {
        startActivity(
            Intent(this, WebViewActivity::class.java)
                .putExtra(WebViewActivity.EXTRA_URL, url)
                .putExtra(WebViewActivity.EXTRA_TITLE, title)
        )
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // Back counts as a refusal: the result is set before super finishes the activity, so the
        // caller takes its refusal branch.
        setResult(RESULT_CANCELED)
        @Suppress("DEPRECATION")
        super.onBackPressed()
    }
}
