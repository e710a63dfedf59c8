/*
 * Collects a phone number and an SMS code. The send button checks the number locally and then asks
 * the server to text a code. The confirm button submits both to bind the number. Only a successful
 * bind sets verified, posts the result and finishes the screen. onDestroy reads that flag, so a
 * screen closed any other way reports a close instead. Failed requests only show a toast and leave
 * the screen open, so the user can try again.
 */
package com.garrilix.walk.auth.activity

import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.alibaba.android.arouter.facade.annotation.Route
import com.garrilix.common.bean.qcjb.BindMobileBean
import com.garrilix.common.bean.qcjb.SendCodeBean
import com.garrilix.common.bean.walk.UserVerityEvent
import com.garrilix.common.event.CloseMessageAuthEvent
import com.garrilix.common.helper.ToastHelper
import com.garrilix.common.network.ApiClient
import com.garrilix.common.network.NetworkClient
import com.walk.home.R
import org.greenrobot.eventbus.EventBus

/**
 * SMS verification of the user's phone, the fallback when the one-pass phone check cannot run.
 * A verified phone posts [UserVerityEvent] for the caller's [EXTRA_POSITION]; leaving without one
 * posts [CloseMessageAuthEvent].
 */
@Route(path = "/b_walk_feed/MessageAuthActivity")
class MessageAuthActivity : AppCompatActivity() {

    /**
     * Set only by a successful bind. onDestroy reads it to pick which event to post, so a verified
     * exit never also reports a close.
     */
    private var verified = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_message_auth)
        val phoneView = findViewById<EditText>(R.id.et_phone)!!
        val codeView = findViewById<EditText>(R.id.et_code)!!
        findViewById<View>(R.id.iv_back)!!.setOnClickListener { finish() }
        findViewById<TextView>(R.id.tv_send_code)!!.setOnClickListener {
            val phone = phoneView.text.toString().trim()
            // The check is local only. The number must be a 1 followed by exactly ten more digits,
            // so a 10-digit number or one starting with 2 is refused and no request is sent.
            if (!phone.matches(Regex("1\\d{10}"))) {
                ToastHelper.showToast("请输入正确的手机号")
                return@setOnClickListener
            }
            ApiClient.request(null).sendVerifyCode(phone, object : NetworkClient.ResponseCallback<SendCodeBean.Result> {
                override fun onSuccess(data: SendCodeBean.Result?, code: Int, msg: String?) {
                    ToastHelper.showToast("验证码已发送")
                }

                override fun onFailed(serverError: Boolean, errCode: Int, errMsg: String?) {
                    ToastHelper.showToast(if (errMsg.isNullOrEmpty()) "发送失败，请稍后重试" else errMsg)
                }
            })
        }
        findViewById<View>(R.id.tv_confirm)!!.setOnClickListener {
            val phone = phoneView.text.toString().trim()
            val code = codeView.text.toString().trim()
            // Unlike the send button, this button does not check the number's format. It only
            // refuses empty fields and leaves the rest to the server.
            if (phone.isEmpty() || code.isEmpty()) {
                ToastHelper.showToast("请输入手机号和验证码")
                return@setOnClickListener
            }
            ApiClient.request(null).bindMobileNumber(phone, code, object : NetworkClient.ResponseCallback<BindMobileBean.Result> {
                override fun onSuccess(data: BindMobileBean.Result?, code: Int, msg: String?) {
                    // The reply can arrive after the user has already left. Without this check, a
                    // screen that already reported a close would also set verified and post a
                    // success.
                    if (isFinishing || isDestroyed) {
                        return
                    }
                    verified = true
                    // A missing position extra is sent as an empty string, never as null.
                    EventBus.getDefault().post(UserVerityEvent(intent.getStringExtra(EXTRA_POSITION) ?: "", true))
                    finish()
                }

                override fun onFailed(serverError: Boolean, errCode: Int, errMsg: String?) {
                    ToastHelper.showToast(if (errMsg.isNullOrEmpty()) "验证失败，请重试" else errMsg)
                }
            })
        }
    }

    override fun onDestroy() {
        // isFinishing tells a real exit (back arrow, system back or finish()) apart from a destroy
        // for a configuration change, which should not report a close.
        if (!verified && isFinishing) {
            EventBus.getDefault().post(CloseMessageAuthEvent(true))
        }
        super.onDestroy()
    }

    companion object {
        /** Who asked for the check; the [UserVerityEvent] carries it back. */
        const val EXTRA_POSITION = "position"
    }
}
