/*
 * Holds the wallet screen's network state. Each request method calls an ApiClient endpoint bound
 * to this view model and writes the outcome into a private MutableLiveData, which the screen reads
 * through a matching getter. On failure, most calls write null or false into that same LiveData,
 * so observers must treat those values as errors. Withdraw data is wrapped in Resource so that a
 * loaded result survives later failed refreshes. WeChat binding runs in order: startWechatLogin
 * sends an auth request, the returned code goes to fetchWechatInfo, and the resulting profile is
 * passed to requestWechatAuth, whose outcome lands in wechatAuthLiveData.
 */
package com.garrilix.answer.mvvm.viewmodel

import android.content.Context
import android.text.TextUtils
import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.garrilix.common.app.AppConstants
import com.garrilix.common.bean.qcjb.AnswerWithdrawBean
import com.garrilix.common.bean.qcjb.SignupActivityBean
import com.garrilix.common.bean.qcjb.TakeLivesBean
import com.garrilix.common.bean.qcjb.WithdrawResultBean
import com.garrilix.common.bean.qcjb.YiDunVerifyBean
import com.garrilix.common.bean.qcjb.YiDunVerifyErrorBean
import com.garrilix.common.bean.tx.WechatBean
import com.garrilix.common.event.EventCodes
import com.garrilix.common.network.ApiClient
import com.garrilix.common.network.Resource
import com.garrilix.common.utils.ToastUtils
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import unnamed.AppConfigLoader
import unnamed.CallbackObserver
import unnamed.HomePagePresenter
import unnamed.SuccessObserver
import unnamed.UserManager
import unnamed.WechatCallback

class UserWalletViewModel : BaseViewModel() {

    private val signupLiveData = MutableLiveData<String>()
    private val withdrawDataLiveData = MutableLiveData<Resource<AnswerWithdrawBean.Result>>()
    private val withdrawResultLiveData = MutableLiveData<WithdrawResultBean.Result>()
    private val takeLivesLiveData = MutableLiveData<TakeLivesBean.Result>()
    private val wechatAuthLiveData = MutableLiveData<Boolean>()
    private val phoneAuthLiveData = MutableLiveData<Boolean>()
    private val yiDunVerifyErrorLiveData = MutableLiveData<YiDunVerifyErrorBean.Result>()
    private val yiDunVerifyLiveData = MutableLiveData<YiDunVerifyBean.Result>()
    /**
     * Created on the first startWechatLogin call and reused afterwards; it stays null until then.
     */
    private var wxApi: IWXAPI? = null



    /**
     * Sends the current user's id from UserManager along with the validate string and captcha id;
     * a failure posts null.
     */
    fun requestYiDunVerify(validate: String, captcha_id: String) {
        ApiClient.request(this).yiDunVerify(UserManager.getInstance().userId, validate, captcha_id
            , CallbackObserver({
                yiDunVerifyLiveData.value = it
            }, {
                yiDunVerifyLiveData.value = null
            }))
    }

    fun getYiDunVerifyLiveData(): MutableLiveData<YiDunVerifyBean.Result> {
        return yiDunVerifyLiveData
    }

    fun getPhoneAuthLiveData(): MutableLiveData<Boolean> {
        return phoneAuthLiveData
    }

    fun getYiDunVerifyErrorLiveData(): MutableLiveData<YiDunVerifyErrorBean.Result> {
        return yiDunVerifyErrorLiveData
    }

    fun requestWechatAuth(nickName: String, openid: String, province: String, avatarUrl: String, city: String, gender: String, unionid: String) {
        ApiClient.request(this).wechatAuth(nickName, openid, province, avatarUrl, city, gender, unionid, CallbackObserver({
            wechatAuthLiveData.value = true
        }, {
            wechatAuthLiveData.value = false
        }))
    }

    /**
     * Sends the token pair to the phone auth endpoint; observers get only a true or false flag,
     * and any response body is discarded.
     */
    fun requestPhoneAuth(token: String, accessToken: String) {
        ApiClient.request(this).yiDunPhoneAuth(token, accessToken, CallbackObserver({
            phoneAuthLiveData.value = true
        }, {
            phoneAuthLiveData.value = false
        }))
    }

    fun getTakeLivesLiveData(): MutableLiveData<TakeLivesBean.Result> {
        return takeLivesLiveData
    }

    /**
     * Submits the chosen withdrawal with its prepay value and pay type; a failure posts null into
     * the result LiveData.
     */
    fun requestWithdrawResult(prepay: String, withdraw_id: String, pay_type: String) {
        ApiClient.request(this).withdraw(prepay, withdraw_id, pay_type, CallbackObserver({
            withdrawResultLiveData.value = it
        }, {
            withdrawResultLiveData.value = null
        }))
    }

    /**
     * Shows loading only when nothing has been loaded yet, so a refresh over existing data keeps
     * that data on screen instead of switching to a loading state.
     */
    fun requestWithdrawData() {
        val data = withdrawDataLiveData.value?.data
        if (data == null) {
            withdrawDataLiveData.value = Resource.loading(null)
        }
        ApiClient.request(this).withdrawData(
            CallbackObserver({
                withdrawDataLiveData.value = Resource.success(it)
            }, {
                // An error replaces the state only when no data was loaded before; with cached
                // data the failure is dropped and the earlier success stays.
                val existData = withdrawDataLiveData.value?.data
                if (existData == null) {
                    withdrawDataLiveData.value = Resource.error(it.errMsg)
                }
            })
        )
    }

    fun requestTakeLives() {
        ApiClient.request(this).takeLives(
            CallbackObserver({
                takeLivesLiveData.value = it
            }, {
                takeLivesLiveData.value = null
            })
        )
    }

    fun requestSignupActivity() {
        ApiClient.request(this).getSignupActivity(
            SuccessObserver({
                // A missing response or a missing flag becomes "0", which is treated as a failed
                // signup; any other value counts as success.
                signupLiveData.value = it?.bm_is_success ?: "0"

                if (signupLiveData.value == "0") {
                    // Shows the server message when it is non-empty, otherwise a fixed failure
                    // text.
                    ToastUtils.showToast(if (!TextUtils.isEmpty(it?.msg)) it?.msg
                        ?: "" else "报名失败")
                } else {
                    ToastUtils.showToast("报名成功")
                    val app_config = AppConfigLoader.currentConfig
                    val userData = app_config?.userData
                    // Sets the in-memory user config's status to 2, so later reads of the current
                    // config reflect the signup; nothing happens when the config or its user data
                    // is null.
                    userData?.bmCgStatus = 2

                }
            }))
    }

    fun getSignupLiveData(): MutableLiveData<String> {
        return signupLiveData
    }

    fun reportYiDunVerifyError() {
        ApiClient.request(this).reportYiDunVerifyError(
            CallbackObserver({
                yiDunVerifyErrorLiveData.value = it
            }, {
                yiDunVerifyErrorLiveData.value = null
            })
        )
    }

    fun getWechatAuthLiveData(): MutableLiveData<Boolean> {
        return wechatAuthLiveData
    }


    private fun initWxApi(context: Context) {
        wxApi = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID", false)
        wxApi?.registerApp("YOUR_WECHAT_APP_ID")
    }

    // 启动微信登录
    fun startWechatLogin(context: Context) {
        // 准备授权请求
        val req = SendAuth.Req()
        req.scope = "snsapi_userinfo"
        // The state puts EventCodes.POSITION_WALLET after a fixed prefix; WeChat echoes the state
        // back in its auth response, which identifies where the request came from.
        req.state = "wechat_sdk_bind_${EventCodes.POSITION_WALLET}"

        // 初始化微信API并发送授权请求
        if (wxApi == null) {
            // The API is built only when absent, so the context from the first call is the one
            // kept.
            initWxApi(context)
        }
        wxApi?.sendReq(req)

        // 设置SDK等待状态
        AppConstants.instance.setIgnoreSplash(true)
    }

    // 获取微信用户信息
    fun fetchWechatInfo(authCode: String?) {
        // HomePagePresenter takes the auth code via fetchAccessToken; a profile delivered to
        // onWechatInfo is forwarded to requestWechatAuth.
        HomePagePresenter(object : WechatCallback {
            override fun onWechatInfo(wechatBean: WechatBean) {

                Log.d("微信bean", Gson().toJson(wechatBean))
                // Sex code 2 is sent as the first gender string, and every other code, including
                // unknown values, as the second; headimgurl is passed as the avatar URL.
                requestWechatAuth(
                    wechatBean.nickname,
                    wechatBean.openid,
                    wechatBean.province,
                    wechatBean.headimgurl,
                    wechatBean.city,
                    if (wechatBean.sex == 2) "女" else "男",
                    wechatBean.unionid
                )
            }
            override fun onWechatError(errMsg: String) {}
        }).fetchAccessToken(authCode)
    }

    fun getWithdrawDataLiveData(): MutableLiveData<Resource<AnswerWithdrawBean.Result>> {
        return withdrawDataLiveData
    }

    fun getWithdrawResultLiveData(): MutableLiveData<WithdrawResultBean.Result> {
        return withdrawResultLiveData
    }

}
