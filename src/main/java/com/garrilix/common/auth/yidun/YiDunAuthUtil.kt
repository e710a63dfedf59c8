/*
 * Wraps NetEase QuickLogin one-tap login in a lazily created singleton. initQuickLogin must run
 * first: it creates the SDK instance for the configured business id, installs the UI config and
 * starts prefetching the phone number. A successful prefetch sets mobilePrefetched. loginOnePass
 * requests a token only after that prefetch has succeeded; otherwise, and on a token error or an
 * empty result, it closes the login screen and reports two empty strings.
 */
package com.garrilix.common.auth.yidun

import android.app.Activity
import android.text.TextUtils
import android.util.Log

import com.garrilix.common.YiDunConfig
import com.netease.nis.quicklogin.QuickLogin
import com.netease.nis.quicklogin.listener.QuickLoginPreMobileListener
import com.netease.nis.quicklogin.listener.QuickLoginTokenListener

import unnamed.Logger
import unnamed.QuickLoginUiFactory

class YiDunAuthUtil private constructor() {
    /**
     * Null until initQuickLogin runs, so every ?. call before then does nothing.
     */
    private var quickLogin: QuickLogin? = null
    /**
     * Set only in the prefetch success callback and never reset.
     */
    private var mobilePrefetched = false
    private val tag: String = YiDunAuthUtil::class.java.simpleName

    // 默认的空回调
    private val callback: (String, String) -> Unit = { _, _ -> }


    /**
     * 一键登录
     *
     * @param callback <token: String, accessCode: String>，失败时均为空字符串
     */
    fun loginOnePass(
        callback: (String, String) -> Unit
    ) {
        if (mobilePrefetched) {
            quickLogin?.onePass(object : QuickLoginTokenListener {
                override fun onGetTokenError(YDToken: String, msg: String) {
                    Logger.i(tag, "onGetTokenError YDToken==$YDToken,msg==$msg")
                    Log.d("一键登录失败", "${YDToken}  $msg")
                    quickLogin?.quitActivity()
                    callback.invoke("", "")
                }

                override fun onGetTokenSuccess(YDToken: String, accessCode: String) {
                    Logger.i(tag, "onGetTokenSuccess")
                    quickLogin?.quitActivity()
                    Log.d("一键登录成功", "")
                    // Both values must be non-empty; otherwise the caller gets the same empty pair
                    // as on failure.
                    if (!TextUtils.isEmpty(YDToken) && !TextUtils.isEmpty(accessCode)) {
                        callback.invoke(YDToken, accessCode)
                    } else {
                        callback.invoke("", "")
                    }
                }

                // Cancelling does not invoke the callback at all.
                override fun onCancelGetToken() {
                    Log.d("一键登录取消", "")
                }

            })
        } else {
            quickLogin?.quitActivity()
            callback.invoke("", "")
        }
    }

    fun initQuickLogin(activity: Activity, callback: () -> Unit) {
        //初始化一键登录
        quickLogin = QuickLogin.getInstance(
            activity, YiDunConfig.businessId.trim()
        )
        // The UI handler ignores its two arguments, closes the login screen and runs the init
        // callback.
        quickLogin?.setUnifyUiConfig(QuickLoginUiFactory.buildUiConfig(activity) { _, _ ->
            quickLogin?.quitActivity()
            callback.invoke()
        })
        //预取号
        quickLogin?.prefetchMobileNumber(object : QuickLoginPreMobileListener {
            override fun onGetMobileNumberError(YDToken: String, msg: String) {
                Logger.i(tag, "预取号失败")
                Log.d("一键登录预取号失败", "${YDToken}  $msg")
            }

            override fun onGetMobileNumberSuccess(YDToken: String, mobileNumber: String) {
                Logger.i(tag, "预取号成功")
                Log.d("一键登录预取号成功", "${YDToken}  $mobileNumber")
                mobilePrefetched = true
            }
        })
    }

    companion object {
        private var instance: YiDunAuthUtil? = null

        private val orCreateInstance: YiDunAuthUtil?
            get() {
                if (instance == null) {
                    instance = YiDunAuthUtil()
                }
                return instance
            }

        /**
         * 获取实例
         */
        @JvmStatic
        @Synchronized
        fun getInstance(): YiDunAuthUtil {
            // orCreateInstance always assigns before returning, and @Synchronized makes concurrent
            // first calls share one instance.
            return orCreateInstance!!
        }
    }
}
