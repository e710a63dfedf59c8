/*
 * A ViewModel for sign-in network calls. Each public method sends one request through ApiClient
 * bound to this ViewModel and posts the outcome to a matching LiveData that the UI observes. Most
 * calls publish the response on success and null or false on failure, so observers must handle
 * null. requestIsRtaTarget also writes its flag into the app config.
 */
package com.garrilix.cddn.signin

import androidx.lifecycle.MutableLiveData

import com.garrilix.common.bean.NewSignInResultBean
import com.garrilix.common.bean.RtaIsTargetBean
import com.garrilix.common.bean.qcjb.YIDunAuthBean
import com.garrilix.common.bean.qcjb.YiDunVerifyBean
import com.garrilix.common.bean.qcjb.YiDunVerifyErrorBean
import com.garrilix.common.network.ApiClient

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

import unnamed.AppConfigLoader
import unnamed.CallbackObserver
import unnamed.UserManager

class SignInViewModel : BaseViewModel() {

    /**
     * The UI can observe this but cannot replace it; only this class reassigns the value.
     */
    var signInResult = MutableLiveData<NewSignInResultBean>()
        private set

    val phoneAuthResult = MutableLiveData<Boolean>()

    val verifyErrorResult = MutableLiveData<YiDunVerifyErrorBean.Result>()
    val verifyResult = MutableLiveData<YiDunVerifyBean.Result>()
    val rtaTargetResult = MutableLiveData<Boolean>()

    /**
     * Sends the current user id from UserManager together with the captcha result.
     */
    fun requestYiDunVerify(validate: String, captcha_id: String) {
        ApiClient.request(this).yiDunVerify(
            UserManager.getInstance().userId, validate, captcha_id, CallbackObserver<YiDunVerifyBean.Result>({
                verifyResult.value = it
            }, {
                verifyResult.value = null
            })
        )
    }
    /**
     * On failure the empty callback leaves both the config and rtaTargetResult unchanged, so
     * observers receive nothing.
     */
    fun requestIsRtaTarget() {
        ApiClient.request(this).rtaIsTarget(CallbackObserver<RtaIsTargetBean>({
            // A null response or flag is stored as false in the config, but the LiveData gets the
            // raw value, which may be null.
            AppConfigLoader.currentConfig.isIs_rta_target = (it?.is_rta_target ?: false)
            rtaTargetResult.value = it?.is_rta_target
        }, {
        }))
    }
    fun reportYiDunVerifyError() {
        ApiClient.request(this).reportYiDunVerifyError(CallbackObserver<YiDunVerifyErrorBean.Result>({
            verifyErrorResult.value = it
        }, {
            verifyErrorResult.value = null
        }))
    }

    /**
     * The response body is ignored; only success (true) or failure (false) is reported.
     */
    fun requestYiDunPhoneAuth(token: String, accessToken: String) {
        ApiClient.request(this).yiDunPhoneAuth(token, accessToken, CallbackObserver<YIDunAuthBean.Result>({
            phoneAuthResult.value = true
        }, {
            phoneAuthResult.value = false
        }))
    }

    fun requestAnswerSignIn(type: String, money: String, withdraw_id: String, pay_type: String, prepay: String) {
        ApiClient.request(this).answerSignIn(type, money, withdraw_id, pay_type, prepay, CallbackObserver<NewSignInResultBean>({
            signInResult.value = it
        }, {
            signInResult.value = null
        }))
    }
}
