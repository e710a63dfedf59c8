/*
 * Retrofit service describing the app's backend endpoints. Every method is a form-encoded POST.
 * The first argument becomes a request header literally named HEADER, and the map becomes the form
 * body. The result is an unexecuted Call whose body is converted into a QdResponse around the
 * named bean, so nothing goes over the network until the caller runs execute or enqueue. Paths are
 * relative to the base URL, except checkAppUpdate, whose leading slash makes Retrofit resolve it
 * from the host root. getAlipayAuthStr and getZfbAuth post to the same AliPay/authStr path but
 * convert the reply into different types.
 */
package unnamed

import com.garrilix.common.bean.BaseRequestModel
import com.garrilix.common.bean.NewSignInResultBean
import com.garrilix.common.bean.RedFallInfoBean
import com.garrilix.common.bean.RedFallPackageBean
import com.garrilix.common.bean.RtaIsTargetBean
import com.garrilix.common.bean.UpdateInfoBean
import com.garrilix.common.bean.ccy.AnswerResultBean
import com.garrilix.common.bean.ccy.AnswerUserInfoBean
import com.garrilix.common.bean.ccy.LiveBean
import com.garrilix.common.bean.ccy.QuestionIdiomBean
import com.garrilix.common.bean.ccy.RedPackageBean
import com.garrilix.common.bean.cddn.DailyTaskBean
import com.garrilix.common.bean.qcjb.AlipayAuthBean
import com.garrilix.common.bean.qcjb.AnswerBackBean
import com.garrilix.common.bean.qcjb.AnswerHomeBean
import com.garrilix.common.bean.qcjb.AnswerQYResultBean
import com.garrilix.common.bean.qcjb.AnswerRollingBean
import com.garrilix.common.bean.qcjb.AnswerSignInBean
import com.garrilix.common.bean.qcjb.AnswerWithdrawBean
import com.garrilix.common.bean.qcjb.ApplyWithdrawBean
import com.garrilix.common.bean.qcjb.BindMobileBean
import com.garrilix.common.bean.qcjb.DailyTaskResultBean
import com.garrilix.common.bean.qcjb.GameTaskBean
import com.garrilix.common.bean.qcjb.GameTaskResultBean
import com.garrilix.common.bean.qcjb.RankBean
import com.garrilix.common.bean.qcjb.SendCodeBean
import com.garrilix.common.bean.qcjb.SignInResultBean
import com.garrilix.common.bean.qcjb.SignupActivityBean
import com.garrilix.common.bean.qcjb.TakeLivesBean
import com.garrilix.common.bean.qcjb.WechatAuthBean
import com.garrilix.common.bean.qcjb.WithdrawResultBean
import com.garrilix.common.bean.qcjb.YIDunAuthBean
import com.garrilix.common.bean.qcjb.YiDunVerifyBean
import com.garrilix.common.bean.qcjb.YiDunVerifyErrorBean
import com.garrilix.common.bean.walk.SignInDataHomeBean
import com.garrilix.common.bean.walk.WithdrawResult
import com.garrilix.common.bean.walk.ZfbAuthBean
import com.garrilix.common.model.callshow.SoundTypeListBean
import com.garrilix.common.model.callshow.VideoTypeListBean
import com.garrilix.common.model.walk.ToolWalkUserModel
import com.zzxy.httplibrary.QdResponse

import java.util.Map

import retrofit2.Call
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Header
import retrofit2.http.POST

/**
 * Retrofit's create implements this interface at runtime from these annotations. Each method's
 * annotations are checked when it is first used, unless the Retrofit instance validates eagerly.
 * Nulls follow Retrofit's parameter rules: a null header value leaves the header out. A null map,
 * or a null key or value inside it, makes Retrofit throw IllegalArgumentException when the request
 * is built. Only some KDoc comments name the form fields an endpoint expects, such as token and
 * pass_level for passRed. Several endpoints share response types; for example, signIn and
 * getAnswerSigned both yield SignInResultBean.Result.
 */
interface UserApi {
    @FormUrlEncoded
    @POST("Ranking/getRank")
    fun getRank(
        @Header("HEADER") param1: String?,
        @FieldMap param2: Map<String?, String?>?
    ): Call<QdResponse<RankBean.Result>?>?

    @FormUrlEncoded
    @POST("Yidun/errRecord")
    fun getYiDunErrorRecord(
        @Header("HEADER") param1: String?,
        @FieldMap param2: Map<String?, String?>?
    ): Call<QdResponse<YiDunVerifyErrorBean.Result>?>?

    @FormUrlEncoded
    @POST("Yidun/oneclick")
    fun oneClickYiDunAuth(
        @Header("HEADER") param1: String?,
        @FieldMap param2: Map<String?, String?>?
    ): Call<QdResponse<YIDunAuthBean.Result>?>?

    @FormUrlEncoded
    @POST("Yidun/verify")
    fun verifyYiDun(
        @Header("HEADER") param1: String?,
        @FieldMap param2: Map<String?, String?>?
    ): Call<QdResponse<YiDunVerifyBean.Result>?>?

    @FormUrlEncoded
    @POST("Yidun/sendCode")
    fun sendCode(
        @Header("HEADER") param1: String?,
        @FieldMap param2: Map<String?, String?>?
    ): Call<QdResponse<SendCodeBean.Result>?>?

    @FormUrlEncoded
    @POST("Users/clearUser")
    fun clearUser(
        @Header("HEADER") param1: String?,
        @FieldMap param2: Map<String?, String?>?
    ): Call<QdResponse<BaseRequestModel?>?>?

    @FormUrlEncoded
    @POST("Users/hqsjjetxjh")
    fun refreshUser(
        @Header("HEADER") param1: String?,
        @FieldMap param2: Map<String?, String?>?
    ): Call<QdResponse<BaseRequestModel?>?>?

    @FormUrlEncoded
    @POST("Users/bindPhone")
    fun bindPhone(
        @Header("HEADER") param1: String?,
        @FieldMap param2: Map<String?, String?>?
    ): Call<QdResponse<BindMobileBean.Result>?>?

    @FormUrlEncoded
    @POST("Users/bindwx")
    fun bindWechat(
        @Header("HEADER") param1: String?,
        @FieldMap param2: Map<String?, String?>?
    ): Call<QdResponse<WechatAuthBean?>?>?

    @FormUrlEncoded
    @POST("AliPay/authStr")
    fun getAlipayAuthStr(
        @Header("HEADER") param1: String?,
        @FieldMap param2: Map<String?, String?>?
    ): Call<QdResponse<AlipayAuthBean.Result>?>?

    @FormUrlEncoded
    @POST("AliPay/userAuth")
    fun alipayUserAuth(
        @Header("HEADER") param1: String?,
        @FieldMap param2: Map<String?, String?>?
    ): Call<QdResponse<BaseRequestModel?>?>?

    //-----------------提现----------------
    @FormUrlEncoded
    @POST("Withdraw/cycgtx")
    fun withdrawCash(
        @Header("HEADER") param1: String?,
        @FieldMap param2: Map<String?, String?>?
    ): Call<QdResponse<WithdrawResultBean.Result>?>?

    @FormUrlEncoded
    @POST("/Index/appUpdate")
    fun checkAppUpdate(
        @Header("HEADER") param1: String?,
        @FieldMap param2: Map<String?, String?>?
    ): Call<QdResponse<UpdateInfoBean?>?>?

    //------------------步数钱包-------------
    @FormUrlEncoded
    @POST("AliPay/authStr")
    fun getZfbAuth(
        @Header("HEADER") param1: String?,
        @FieldMap param2: Map<String?, String?>?
    ): Call<QdResponse<ZfbAuthBean?>?>?

    //-----------------------签到---------------
    @FormUrlEncoded
    @POST("Sign/cycgqd")
    fun signIn(
        @Header("HEADER") param1: String?,
        @FieldMap param2: Map<String?, String?>?
    ): Call<QdResponse<SignInResultBean.Result>?>?

    @FormUrlEncoded
    @POST("Withdraw/mrrwtxInfo")
    fun getWithdrawInfo(
        @Header("HEADER") param1: String?,
        @FieldMap param2: Map<String?, String?>?
    ): Call<QdResponse<DailyTaskResultBean.Result>?>?

    //------------------------------------任务--------------
    @FormUrlEncoded
    @POST("Task/taskList")
    fun getTaskList(
        @Header("HEADER") param1: String?,
        @FieldMap param2: Map<String?, String?>?
    ): Call<QdResponse<GameTaskBean.Result>?>?

    @FormUrlEncoded
    @POST("Task/getTaskRed")
    fun getTaskReward(
        @Header("HEADER") param1: String?,
        @FieldMap param2: Map<String?, String?>?
    ): Call<QdResponse<GameTaskResultBean.Result>?>?

    @FormUrlEncoded
    @POST("getuserlive")
    fun getUserLives(
        @Header("HEADER") param1: String?,
        @FieldMap param2: Map<String?, String?>?
    ): Call<QdResponse<TakeLivesBean.Result>?>?

    //---------------答题相关----------------------
    /**
     * 获取答题主页数据
     */
    @FormUrlEncoded
    @POST("chuangguan/userindex")
    fun getAnswerHome(
        @Header("HEADER") param1: String?,
        @FieldMap param2: Map<String?, String?>?
    ): Call<QdResponse<AnswerHomeBean.Result>?>?

    @FormUrlEncoded
    @POST("chuangguan/broadcast")
    fun getAnswerBroadcast(
        @Header("HEADER") param1: String?,
        @FieldMap param2: Map<String?, String?>?
    ): Call<QdResponse<AnswerRollingBean.Result>?>?

    @FormUrlEncoded
    @POST("KeXunCaiLing/qcolres")
    fun getSoundTypeList(
        @Header("HEADER") param1: String?,
        @FieldMap param2: Map<String?, String?>?
    ): Call<QdResponse<SoundTypeListBean.Result>?>?

    @FormUrlEncoded
    @POST("KeXunShiPing/qcolresvr")
    fun getVideoTypeList(
        @Header("HEADER") param1: String?,
        @FieldMap param2: Map<String?, String?>?
    ): Call<QdResponse<VideoTypeListBean.Result>?>?

    @FormUrlEncoded
    @POST("chuangguan/signinpage")
    fun getAnswerSignInPage(
        @Header("HEADER") param1: String?,
        @FieldMap param2: Map<String?, String?>?
    ): Call<QdResponse<AnswerSignInBean.Result>?>?

    @FormUrlEncoded
    @POST("Sign/cycgqdym")
    fun signInByAnswer(
        @Header("HEADER") param1: String?,
        @FieldMap param2: Map<String?, String?>?
    ): Call<QdResponse<AnswerSignInBean.Result>?>?

    @FormUrlEncoded
    @POST("Withdraw/cgtxym")
    fun answerWithdraw(
        @Header("HEADER") param1: String?,
        @FieldMap param2: Map<String?, String?>?
    ): Call<QdResponse<AnswerWithdrawBean.Result>?>?

    @FormUrlEncoded
    @POST("chuangguan/getcgresult")
    fun getAnswerResult(
        @Header("HEADER") param1: String?,
        @FieldMap param2: Map<String?, String?>?
    ): Call<QdResponse<AnswerQYResultBean.Result>?>?

    @FormUrlEncoded
    @POST("chuangguan/baoming")
    fun signUpActivity(
        @Header("HEADER") param1: String?,
        @FieldMap param2: Map<String?, String?>?
    ): Call<QdResponse<SignupActivityBean.Result>?>?

    @FormUrlEncoded
    @POST("chuangguan/txapply")
    fun applyAnswerWithdraw(
        @Header("HEADER") param1: String?,
        @FieldMap param2: Map<String?, String?>?
    ): Call<QdResponse<ApplyWithdrawBean.Result>?>?

    @FormUrlEncoded
    @POST("chuangguan/signed")
    fun getAnswerSigned(
        @Header("HEADER") param1: String?,
        @FieldMap param2: Map<String?, String?>?
    ): Call<QdResponse<SignInResultBean.Result>?>?

    @FormUrlEncoded
    @POST("ChongdianTool/qccdMy")
    fun getChargingToolUser(
        @Header("HEADER") param1: String?,
        @FieldMap param2: Map<String?, String?>?
    ): Call<QdResponse<ToolWalkUserModel.Result>?>?

    //---------------成语闯关----------------------
    /**
     * 答题用户信息
     */
    @FormUrlEncoded
    @POST("api/getAnswerUserInfo")
    fun getAnswerUserInfo(
        @Header("HEADER") param1: String?,
        @FieldMap param2: Map<String?, String?>?
    ): Call<QdResponse<AnswerUserInfoBean?>?>?

    /**
     * 提交答案: token, questions_id, questions_num, video
     */
    @FormUrlEncoded
    @POST("api/answer")
    fun answer(
        @Header("HEADER") param1: String?,
        @FieldMap param2: Map<String?, String?>?
    ): Call<QdResponse<AnswerResultBean?>?>?

    /**
     * 看视频加体力
     */
    @FormUrlEncoded
    @POST("api/addLife")
    fun addLife(
        @Header("HEADER") param1: String?,
        @FieldMap param2: Map<String?, String?>?
    ): Call<QdResponse<LiveBean?>?>?

    /**
     * 答题回归奖励
     */
    @FormUrlEncoded
    @POST("api/answerBack")
    fun answerBack(
        @Header("HEADER") param1: String?,
        @FieldMap param2: Map<String?, String?>?
    ): Call<QdResponse<AnswerBackBean?>?>?

    /**
     * 成语题目
     */
    @FormUrlEncoded
    @POST("api/questionIdiom")
    fun questionIdiom(
        @Header("HEADER") param1: String?,
        @FieldMap param2: Map<String?, String?>?
    ): Call<QdResponse<QuestionIdiomBean?>?>?

    /**
     * 过关红包: token, pass_level
     */
    @FormUrlEncoded
    @POST("api/passRed")
    fun passRed(
        @Header("HEADER") param1: String?,
        @FieldMap param2: Map<String?, String?>?
    ): Call<QdResponse<RedPackageBean?>?>?

    /**
     * 看广告快速闯关
     */
    @FormUrlEncoded
    @POST("api/fastAdPass")
    fun fastAdPass(
        @Header("HEADER") param1: String?,
        @FieldMap param2: Map<String?, String?>?
    ): Call<QdResponse<BaseRequestModel?>?>?

    /**
     * 消息通知开关: state
     */
    @FormUrlEncoded
    @POST("api/openNotify")
    fun openNotify(
        @Header("HEADER") param1: String?,
        @FieldMap param2: Map<String?, String?>?
    ): Call<QdResponse<BaseRequestModel?>?>?

    //---------------每日任务、签到----------------------
    /**
     * 记录任务完成: type
     */
    @FormUrlEncoded
    @POST("api/recordTask")
    fun recordTask(
        @Header("HEADER") param1: String?,
        @FieldMap param2: Map<String?, String?>?
    ): Call<QdResponse<BaseRequestModel?>?>?

    /**
     * 每日任务列表
     */
    @FormUrlEncoded
    @POST("api/dailyTaskList")
    fun dailyTaskList(
        @Header("HEADER") param1: String?,
        @FieldMap param2: Map<String?, String?>?
    ): Call<QdResponse<DailyTaskBean?>?>?

    /**
     * 每日任务提现: pay_type, prepay, rule_id, money
     */
    @FormUrlEncoded
    @POST("api/withdraw")
    fun dailyTaskWithdraw(
        @Header("HEADER") param1: String?,
        @FieldMap param2: Map<String?, String?>?
    ): Call<QdResponse<WithdrawResult?>?>?

    /**
     * 首页签到列表
     */
    @FormUrlEncoded
    @POST("api/signIn")
    fun signInList(
        @Header("HEADER") param1: String?,
        @FieldMap param2: Map<String?, String?>?
    ): Call<QdResponse<SignInDataHomeBean?>?>?

    /**
     * 签到提现: type, money, withdraw_id, pay_type, prepay
     */
    @FormUrlEncoded
    @POST("api/answerSignIn")
    fun answerSignIn(
        @Header("HEADER") param1: String?,
        @FieldMap param2: Map<String?, String?>?
    ): Call<QdResponse<NewSignInResultBean?>?>?

    /**
     * RTA 目标用户
     */
    @FormUrlEncoded
    @POST("api/rtaIsTarget")
    fun rtaIsTarget(
        @Header("HEADER") param1: String?,
        @FieldMap param2: Map<String?, String?>?
    ): Call<QdResponse<RtaIsTargetBean?>?>?

    //---------------红包雨----------------------
    /**
     * 红包雨信息
     */
    @FormUrlEncoded
    @POST("api/redFallInfo")
    fun redFallInfo(
        @Header("HEADER") param1: String?,
        @FieldMap param2: Map<String?, String?>?
    ): Call<QdResponse<RedFallInfoBean?>?>?

    /**
     * 红包雨领取: user_id, red_num
     */
    @FormUrlEncoded
    @POST("api/hbyMoney")
    fun hbyMoney(
        @Header("HEADER") param1: String?,
        @FieldMap param2: Map<String?, String?>?
    ): Call<QdResponse<RedFallPackageBean?>?>?
}
