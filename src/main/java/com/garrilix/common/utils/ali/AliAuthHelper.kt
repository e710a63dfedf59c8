/*
 * Runs Alipay's AuthTask on a background thread, parses its result string and reports success or
 * failure on the main thread.
 */
package com.garrilix.common.utils.ali

import android.app.Activity
import android.net.Uri
import android.os.Handler
import android.os.Looper
import com.alipay.sdk.app.AuthTask
import com.garrilix.common.event.AliAuthResultEvent

/** Alipay account auth through the Alipay SDK. */
class AliAuthHelper {

    companion object {

        private val mainHandler = Handler(Looper.getMainLooper())

        /**
         * Runs the auth for [authStr] off the main thread; [onSuccess] gets the auth code, the raw
         * result and the Alipay user id when Alipay answers 9000 with result_code 200, [onFailed]
         * runs otherwise. Both run on the main thread.
         */
        fun auth(activity: Activity, authStr: String?, onSuccess: (AliAuthResultEvent) -> Unit, onFailed: () -> Unit) {
            Thread {
                // authV2 blocks until Alipay answers, which is why it runs on this thread.
                val answer = AuthTask(activity).authV2(authStr, true)
                val raw = answer["result"] ?: ""
                // The result is a key=value&... string; placing it after a dummy query prefix lets
                // Uri.getQueryParameter pick fields from it, and a missing result gives no fields,
                // so ok is false.
                val fields = Uri.parse("alipay://auth?$raw")
                val ok = answer["resultStatus"] == "9000" && fields.getQueryParameter("result_code") == "200"
                val event = AliAuthResultEvent(fields.getQueryParameter("auth_code"), raw,
                    fields.getQueryParameter("user_id"))
                mainHandler.post {
                    // Success also needs a non-empty code; exactly one of the callbacks runs.
                    if (ok && !event.code.isNullOrEmpty()) onSuccess(event) else onFailed()
                }
            }.start()
        }
    }
}
