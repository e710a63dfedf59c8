/*
 * Shows the progress of the hundred-yuan red packet. onCreate sends one requestBaiYuan with the
 * current user id. The answer's finish flag picks one of two format strings, and its money and
 * target fill it. The NetworkClient belongs to this activity and is cancelled in onDestroy.
 */
package com.garrilix.walk.plays.activity

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.garrilix.common.helper.ToastHelper
import com.garrilix.common.network.NetworkClient
import com.garrilix.walk.R
import org.json.JSONObject
import unnamed.UserManager

/**
 * The 百元红包 (hundred-yuan red packet) activity: joining it is one request to the server, which
 * answers with the cash gathered so far against the 100 元 target.
 */
class CashRedEnvelopeActivity : AppCompatActivity() {

    private val network = NetworkClient()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_cash_red_envelope)
        // The back arrow only finishes the page.
        findViewById<View>(R.id.iv_back)!!.setOnClickListener { finish() }
        val progressView = findViewById<TextView>(R.id.tv_progress)!!
        network.requestBaiYuan(UserManager.getInstance().getUserId(), object : NetworkClient.ResponseCallback<Any> {
            override fun onSuccess(data: Any?, code: Int, msg: String?) {
                // The answer can land after the user has left, and the views are then not touched.
                if (isFinishing || isDestroyed || data == null) {
                    return
                }
                // The data arrives untyped, so Gson writes it to JSON text and JSONObject reads it
                // back. Missing fields fall back to 0.00 and 100.00, and a missing finish counts
                // as false.
                val json = JSONObject(com.google.gson.Gson().toJson(data))
                val money = json.optString("money", "0.00")
                val target = json.optString("target", "100.00")
                progressView.text = getString(
                    if (json.optBoolean("finish")) R.string.home_cash_red_finish else R.string.home_cash_red_progress,
                    money, target
                )
            }

            override fun onFailed(serverError: Boolean, errCode: Int, errMsg: String?) {
                if (!isFinishing) {
                    // A null or empty message falls back to the fixed retry text.
                    ToastHelper.showToast(if (errMsg.isNullOrEmpty()) "加载失败，请稍后重试" else errMsg)
                }
            }
        })
    }

    override fun onDestroy() {
        network.cancel()
        super.onDestroy()
    }
}
