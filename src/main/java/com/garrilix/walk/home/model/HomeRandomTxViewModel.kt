/*
 * Each request method makes one call and writes its answer into one private MutableLiveData, which
 * is exposed through a getter. A screen observes the getter and then calls the method. Values are
 * assigned with value, and setValue must run on the main thread, so these callbacks rely on being
 * delivered there. A failure stores null or false, so observers cannot tell a failure from a
 * successful answer with no body.
 */
package com.garrilix.walk.home.model

import androidx.lifecycle.MutableLiveData
import com.garrilix.common.bean.RandomTxResultBean
import com.garrilix.common.bean.qcjb.YIDunAuthBean
import com.garrilix.common.bean.qcjb.YiDunVerifyBean
import com.garrilix.common.bean.qcjb.YiDunVerifyErrorBean
import com.garrilix.common.network.ApiClient
import com.garrilix.common.network.NetworkClient
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import unnamed.UserManager

/**
 * The home header's random withdraw: the two-round withdraw request (round "1" checks, round "2"
 * pays out), the one-pass phone check and the Yidun captcha check. Each answer is posted to its
 * LiveData; a failure posts null (false for the phone check).
 */
class HomeRandomTxViewModel : BaseViewModel() {

    private val client = NetworkClient()
    /**
     * Null for a failed request and also for a success with no body.
     */
    private val randomTxResult = MutableLiveData<RandomTxResultBean?>()
    /**
     * True for any success whatever the body, and false for any failure.
     */
    private val phoneVerify = MutableLiveData<Boolean>()
    private val captchaVerify = MutableLiveData<YiDunVerifyBean.Result?>()
    private val captchaVerifyError = MutableLiveData<YiDunVerifyErrorBean.Result?>()

    fun randomTxResultData(): MutableLiveData<RandomTxResultBean?> = randomTxResult

    fun phoneVerifyData(): MutableLiveData<Boolean> = phoneVerify

    fun captchaVerifyData(): MutableLiveData<YiDunVerifyBean.Result?> = captchaVerify

    fun captchaVerifyErrorData(): MutableLiveData<YiDunVerifyErrorBean.Result?> = captchaVerifyError

    /**
     * Nothing is checked or formatted here. The caller passes the round in type and the amount
     * already as text.
     */
    fun randomWithdraw(type: String, money: String, withdrawId: String, payType: String, prepay: String) {
        val params = mapOf("type" to type, "money" to money, "withdraw_id" to withdrawId,
            "pay_type" to payType, "prepay" to prepay)
        // The relative path goes through this model's own client. If two calls overlap, the
        // LiveData keeps whichever answer lands last.
        client.postForm("api/randomWithdraw", params, object : NetworkClient.ResponseCallback<RandomTxResultBean> {
            override fun onSuccess(data: RandomTxResultBean?, code: Int, msg: String?) {
                randomTxResult.value = data
            }

            override fun onFailed(serverError: Boolean, errCode: Int, errMsg: String?) {
                randomTxResult.value = null
            }
        })
    }

    fun verifyPhoneNumber(token: String, accessToken: String) {
        ApiClient.request(this).yiDunPhoneAuth(token, accessToken, object : NetworkClient.ResponseCallback<YIDunAuthBean.Result> {
            override fun onSuccess(data: YIDunAuthBean.Result?, code: Int, msg: String?) {
                // The body is ignored; only success or failure reaches the observer.
                phoneVerify.value = true
            }

            override fun onFailed(serverError: Boolean, errCode: Int, errMsg: String?) {
                phoneVerify.value = false
            }
        })
    }

    fun verifyCaptcha(validate: String, captchaId: String) {
        // The user id is read from UserManager when the call is made, so the check applies to
        // whoever is signed in at that moment.
        ApiClient.request(this).yiDunVerify(UserManager.getInstance().userId, validate, captchaId,
            object : NetworkClient.ResponseCallback<YiDunVerifyBean.Result> {
                override fun onSuccess(data: YiDunVerifyBean.Result?, code: Int, msg: String?) {
                    captchaVerify.value = data
                }

                override fun onFailed(serverError: Boolean, errCode: Int, errMsg: String?) {
                    captchaVerify.value = null
                }
            })
    }

    /** A captcha that gave no validate string: the server's error record says whether to stop. */
    fun onCaptchaFailed() {
        ApiClient.request(this).reportYiDunVerifyError(object : NetworkClient.ResponseCallback<YiDunVerifyErrorBean.Result> {
            override fun onSuccess(data: YiDunVerifyErrorBean.Result?, code: Int, msg: String?) {
                // A null body and a failed report both reach observers as null.
                captchaVerifyError.value = data
            }

            override fun onFailed(serverError: Boolean, errCode: Int, errMsg: String?) {
                captchaVerifyError.value = null
            }
        })
    }

    override fun onCleared() {
        // Cancels pending randomWithdraw calls so their answers don't reach a cleared view model.
        client.cancelAll()
        super.onCleared()
    }
}
