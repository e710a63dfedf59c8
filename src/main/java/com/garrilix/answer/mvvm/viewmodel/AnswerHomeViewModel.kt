/*
 * Holds the LiveData that the answer-game screens observe, and fills it from one ApiClient request
 * per public method, with this view model passed as the request owner. Screen loads (home, rank,
 * task list) are wrapped in Resource states. One-shot actions report a Boolean, and plain queries
 * post null on failure, so observers must handle null. WeChat login runs in steps: sendWechatAuth
 * sends the SDK auth request, loginWechat later turns the returned code into a WechatBean through
 * HomePagePresenter, and submitWechatAuth posts that profile to the backend. Values are assigned
 * with setValue, which LiveData only accepts on the main thread.
 */
package com.garrilix.answer.mvvm.viewmodel

import android.content.Context
import android.text.TextUtils
import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.garrilix.common.app.AppConstants
import com.garrilix.common.bean.BaseRequestModel
import com.garrilix.common.bean.qcjb.AlipayAuthBean
import com.garrilix.common.bean.qcjb.AnswerHomeBean
import com.garrilix.common.bean.qcjb.AnswerQYResultBean
import com.garrilix.common.bean.qcjb.AnswerRollingBean
import com.garrilix.common.bean.qcjb.AnswerSignInBean
import com.garrilix.common.bean.qcjb.GameTaskBean
import com.garrilix.common.bean.qcjb.GameTaskResultBean
import com.garrilix.common.bean.qcjb.RankBean
import com.garrilix.common.bean.qcjb.SendCodeBean
import com.garrilix.common.bean.qcjb.SignInResultBean
import com.garrilix.common.bean.qcjb.TakeLivesBean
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
import unnamed.RequestCallback
import unnamed.SuccessObserver
import unnamed.WechatCallback
import unnamed.HomePagePresenter

class AnswerHomeViewModel: BaseViewModel() {

    /**
     * Backing holder for the home screen; the public getter returns this same instance, so
     * requestAnswerHome writes through it.
     */
    private val answerHomeData = MutableLiveData<Resource<AnswerHomeBean.Result>>()
    val answerHome: MutableLiveData<Resource<AnswerHomeBean.Result>> get() =  answerHomeData

    /**
     * Sign-up flag string from requestSignupActivity, set to "0" when the response carries no
     * bm_is_success.
     */
    val bmSuccess = MutableLiveData<String>()
    private val rankData = MutableLiveData<Resource<RankBean.Result>>()
    val rank: MutableLiveData<Resource<RankBean.Result>> get() =  rankData

    private val answerSignInData = MutableLiveData<AnswerSignInBean.Result>()
    val answerSignInResult: MutableLiveData<AnswerSignInBean.Result> get() =  answerSignInData

    private val signInResultData = MutableLiveData<SignInResultBean.Result>()
    val signInResult: MutableLiveData<SignInResultBean.Result> get() =  signInResultData

    private val answerRollingData = MutableLiveData<AnswerRollingBean.Result>()
    val answerRolling: MutableLiveData<AnswerRollingBean.Result> get() =  answerRollingData

    private val answerQYResultData = MutableLiveData<AnswerQYResultBean.Result>()
    val answerQYResult: MutableLiveData<AnswerQYResultBean.Result> get() =  answerQYResultData

    private val alipayAuthData = MutableLiveData<AlipayAuthBean.Result>()
    val alipayAuth: MutableLiveData<AlipayAuthBean.Result> get() =  alipayAuthData

    /**
     * True only when bindAlipay's success callback also reports code 200; any failure or other
     * code gives false.
     */
    val bindAliResult = MutableLiveData<Boolean>()

    private val takeLivesData = MutableLiveData<TakeLivesBean.Result>()
    val takeLives: MutableLiveData<TakeLivesBean.Result> get() =  takeLivesData

    val applyWithdrawResult = MutableLiveData<Boolean>()

    /**
     * Task-list screen state, moving from loading to empty, success or error in
     * requestGameTaskList.
     */
    val gameTaskData = MutableLiveData<Resource<GameTaskBean.Result>>()
    /**
     * Cache keyed by the integer value of is_new; requestGameTaskList reads it as a fallback when
     * its request fails.
     */
    val gameTaskMap = mutableMapOf<Int?,List<GameTaskBean.Result.TaskItemBean>?>()
    private val gameTaskRedData = MutableLiveData<GameTaskResultBean.Result>()
    val gameTaskRed: MutableLiveData<GameTaskResultBean.Result> get() =  gameTaskRedData

    private val sendCodeData = MutableLiveData<SendCodeBean.Result>()
    val sendCodeResult: MutableLiveData<SendCodeBean.Result> get() =  sendCodeData

    val bindMobileResult = MutableLiveData<Boolean>()
    val verifyCodeMessage = MutableLiveData<String>()

    val authMessage = MutableLiveData<String>()
    val extraMessage = MutableLiveData<String>()
    val wechatLoginMessage = MutableLiveData<String>()
    val wechatMessage = MutableLiveData<String>()
    val wechatAuthResult = MutableLiveData<Boolean>()

    /**
     * Created on the first sendWechatAuth call and reused by later calls.
     */
    private var wxApi: IWXAPI? = null

    private fun registerWxApi(context: Context) {
        // If createWXAPI returns null, apply is skipped and wxApi stays null, so sendWechatAuth
        // sends nothing.
        wxApi = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID", false)?.apply {
            registerApp("YOUR_WECHAT_APP_ID")
        }
    }

    fun bindAlipay(user_id:String, alipay_open_id:String, auth_code:String) {
        // Reaching onSuccess is not enough; the code is checked again, so a success callback with,
        // say, code 500 still posts false.
        ApiClient.request(this).bindAlipayAccount(user_id, alipay_open_id, auth_code,
            object : RequestCallback.Listener<BaseRequestModel> {
                override fun onFailed(isError: Boolean, code: Int, message: String?) {
                    bindAliResult.value = false
                }

                override fun onSuccess(model: BaseRequestModel?, code: Int, msg: String?) {
                    bindAliResult.value = code == 200
                }
            })
    }

    fun applyWithdraw(phone:String, pay_type:String) {
        // CallbackObserver takes the success lambda first and the failure lambda second, as in
        // every request below.
        ApiClient.request(this).applyWithdraw(phone, pay_type, CallbackObserver( {
            applyWithdrawResult.value = true
        }, {
            applyWithdrawResult.value = false
        }))
    }

    fun bindMobile(phone:String, yzm:String) {
        ApiClient.request(this).bindMobileNumber(phone, yzm, CallbackObserver( {
            bindMobileResult.value = true
        }, {
            bindMobileResult.value = false
        }))
    }

    fun answerSignIn(type:String, day:String) {
        // On failure, null is posted, so observers of signInResult see null rather than the
        // previous result.
        ApiClient.request(this).answerSignIn(type, day, CallbackObserver( {
            signInResult.value = it
        }, {
            signInResult.value = null
        }))
    }

    /**
     * 问答首页信息
     */
    fun requestAnswerHome(){
        // Loading is shown only before any data exists, so a refresh keeps the previous content on
        // screen instead of a spinner.
        if (answerHome.value?.data == null){
            answerHome.value = Resource.loading(null)
        }
        ApiClient.request(this).getAnswerHome(CallbackObserver({
                answerHome.value = Resource.success(it)
            }
        ) {
            // An error is posted only when no data was loaded before; a failed refresh after a
            // success leaves the old success in place.
            if (answerHome.value?.data == null){
                answerHome.value = Resource.error(it.errMsg)
            }
        }
        )
    }

    fun requestGameTaskList(is_new:String){
        if (gameTaskData.value?.data == null){
            gameTaskData.value = Resource.loading(null)
        }
        ApiClient.request(this).getGameTaskList(is_new,CallbackObserver({
            // A null result or a null or empty taskList becomes Resource.empty(it), where it may
            // itself be null.
            if (it?.taskList.isNullOrEmpty()){
                gameTaskData.value = Resource.empty(it)
            }else
            {
                gameTaskData.value = Resource.success(it)
            }
        }
        ) {
            // On failure, cached items for the same is_new are tried first; is_new must parse as
            // an Int here.
            val itemList = gameTaskMap[is_new.toInt()]
            if (!itemList.isNullOrEmpty()){
                // The cached list is wrapped in a new Result, so the screen treats it as a normal
                // success.
                gameTaskData.value = Resource.success(GameTaskBean.Result(itemList))
            }else{
                gameTaskData.value = Resource.error(it.errMsg)
            }
        }
        )
    }

    fun requestAlipayAuth() {
        ApiClient.request(this).getAlipayAuth(CallbackObserver( {
            alipayAuth.value = it
        }, {
            alipayAuth.value = null
        }))
    }

    fun requestAnswerRollingList() {
        ApiClient.request(this).getAnswerRolling(CallbackObserver( {
            answerRolling.value = it
        }, {
            answerRolling.value = null
        }))
    }

    fun requestGameTaskRed(task_id:String) {
        ApiClient.request(this).getGameTaskRed(task_id, CallbackObserver( {
            gameTaskRed.value = it
        }, {
            gameTaskRed.value = null
        }))
    }

    fun requestAnswerSignInList() {
        // The failure lambda is empty, so answerSignInResult keeps whatever value it held before.
        ApiClient.request(this).getAnswerSignInList(CallbackObserver( {
            answerSignInResult.value = it
        }, {}))
    }

    fun requestAnswerResult() {
        ApiClient.request(this).getAnswerResult(CallbackObserver( {
            answerQYResult.value = it
        }, {
            answerQYResult.value = null
        }))
    }

    fun requestSendVerifyCode(phone:String) {
        ApiClient.request(this).sendVerifyCode(phone, CallbackObserver( {
            sendCodeResult.value = it
        }, {
            sendCodeResult.value = null
        }))
    }

    fun loginWechat(authCode:String?) {
        // The presenter is given authCode through fetchAccessToken and answers through this
        // callback; only onWechatInfo leads on to submitWechatAuth.
        HomePagePresenter(object : WechatCallback {
            override fun onWechatInfo(wechatBean: WechatBean) {
                Log.d("微信bean", Gson().toJson(wechatBean))
                // Gender is mapped from the numeric sex field: 2 becomes "女", and any other value,
                // e.g. 1 or 0, becomes "男".
                submitWechatAuth(
                    wechatBean.nickname,
                    wechatBean.openid,
                    wechatBean.province,
                    wechatBean.headimgurl,
                    wechatBean.city,
                    if (wechatBean.sex == 2) "女" else "男",
                    wechatBean.unionid
                )
            }

            // Errors are dropped here, so wechatAuthResult is not updated when the presenter
            // fails.
            override fun onWechatError(errMsg: String) {}

        }).fetchAccessToken(authCode)
    }

    fun requestSignupActivity() {
        ApiClient.request(this).getSignupActivity(SuccessObserver( {
            // A null response or null bm_is_success falls back to "0", which the next line treats
            // as failure.
            bmSuccess.value = it?.bm_is_success?:"0"
            if (bmSuccess.value == "0"){
                // it!! only runs when msg is non-empty, which needs it to be non-null; otherwise
                // the fixed failure text is shown.
                ToastUtils.showToast(if (!TextUtils.isEmpty(it?.msg)) it!!.msg else "报名失败")
            }else{
                ToastUtils.showToast("报名成功")
                // Writes into the shared config in place, so other readers of currentConfig see
                // status 2; with no config or user data loaded, the safe calls skip the write.
                AppConfigLoader.currentConfig?.userData?.bmCgStatus = 2
            }
        }))
    }

    /**
     * 排行榜信息
     */
    fun requestRank(type:String){
        // Same loading rule as requestAnswerHome: only shown while no rank data exists.
        if (rank.value?.data == null){
            rank.value = Resource.loading(null)
        }
        ApiClient.request(this).getRank(type,CallbackObserver({
            rank.value = Resource.success(it)
        }
        ) {
            // Keeps earlier rank data visible when a refresh fails.
            if (rank.value?.data == null){
                rank.value = Resource.error(it.errMsg)
            }
        }
        )
    }

    fun submitWechatAuth(
        nickName: String,
        openid: String,
        province: String,
        avatarUrl: String,
        city: String,
        gender: String,
        unionid: String
    ) {
        // Last step of the WeChat flow; the Boolean tells the screen whether the backend accepted
        // the profile.
        ApiClient.request(this).wechatAuth(nickName, openid, province, avatarUrl, city, gender, unionid, CallbackObserver( {
            wechatAuthResult.value = true
        }, {
            wechatAuthResult.value = false
        }))
    }

    /**
     * 微信授权获取用户信息
     */
    fun sendWechatAuth(context: Context) {
        val req = SendAuth.Req()
        // snsapi_userinfo is the WeChat OAuth scope that asks for the user's profile, not only the
        // openid.
        req.scope = "snsapi_userinfo"
        // The state string carries EventCodes.WITHDRAW_BIND_WX_POSITION so the WeChat response handler can tell
        // this bind request apart from other auth flows.
        req.state = "wechat_sdk_bind_${EventCodes.WITHDRAW_BIND_WX_POSITION}"

        // The API is registered lazily, so the first call pays for creation and registration.
        if (wxApi == null) registerWxApi(context)
        wxApi?.sendReq(req)

        // Set on every call, even when wxApi is null and no request went out.
        AppConstants.instance.setIgnoreSplash(true)
    }

    fun requestTakeLives() {
        // Failure posts null, which observers of takeLives must handle.
        ApiClient.request(this).takeLives(CallbackObserver( {
            takeLives.value = it
        }, {
            takeLives.value = null
        }))
    }
}
