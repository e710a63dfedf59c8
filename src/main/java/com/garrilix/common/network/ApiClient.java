/*
 * Every request method follows the same path: params builds the form map, service() supplies the
 * cached Retrofit proxy, and enqueue records the Call under the owner and sends it. Retrofit
 * delivers on the main thread through the callback executor. There, enqueue first drops the call
 * from the record, then sorts the answer into HTTP error, missing body, envelope error or success.
 * Shared static state is the cached service, with the base URL and OkHttp client it was built
 * from, and the owner-to-calls map, locked on itself. An instance holds only its owner, so
 * request() makes a new one per use.
 */
package com.garrilix.common.network;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import androidx.lifecycle.ViewModel;

import com.google.gson.JsonParseException;
import com.garrilix.common.bean.BaseRequestModel;
import com.garrilix.common.bean.NewSignInResultBean;
import com.garrilix.common.bean.RedFallInfoBean;
import com.garrilix.common.bean.RedFallPackageBean;
import com.garrilix.common.bean.RtaIsTargetBean;
import com.garrilix.common.bean.UpdateInfoBean;
import com.garrilix.common.bean.ccy.AnswerResultBean;
import com.garrilix.common.bean.ccy.AnswerUserInfoBean;
import com.garrilix.common.bean.ccy.LiveBean;
import com.garrilix.common.bean.ccy.QuestionIdiomBean;
import com.garrilix.common.bean.ccy.RedPackageBean;
import com.garrilix.common.bean.cddn.DailyTaskBean;
import com.garrilix.common.bean.qcjb.AlipayAuthBean;
import com.garrilix.common.bean.qcjb.AnswerBackBean;
import com.garrilix.common.bean.qcjb.AnswerHomeBean;
import com.garrilix.common.bean.qcjb.AnswerQYResultBean;
import com.garrilix.common.bean.qcjb.AnswerRollingBean;
import com.garrilix.common.bean.qcjb.AnswerSignInBean;
import com.garrilix.common.bean.qcjb.AnswerWithdrawBean;
import com.garrilix.common.bean.qcjb.ApplyWithdrawBean;
import com.garrilix.common.bean.qcjb.BindMobileBean;
import com.garrilix.common.bean.qcjb.DailyTaskResultBean;
import com.garrilix.common.bean.qcjb.GameTaskBean;
import com.garrilix.common.bean.qcjb.GameTaskResultBean;
import com.garrilix.common.bean.qcjb.RankBean;
import com.garrilix.common.bean.qcjb.SendCodeBean;
import com.garrilix.common.bean.qcjb.SignInResultBean;
import com.garrilix.common.bean.qcjb.SignupActivityBean;
import com.garrilix.common.bean.qcjb.TakeLivesBean;
import com.garrilix.common.bean.qcjb.WechatAuthBean;
import com.garrilix.common.bean.qcjb.WithdrawResultBean;
import com.garrilix.common.bean.qcjb.YIDunAuthBean;
import com.garrilix.common.bean.qcjb.YiDunVerifyBean;
import com.garrilix.common.bean.qcjb.YiDunVerifyErrorBean;
import com.garrilix.common.bean.walk.SignInDataHomeBean;
import com.garrilix.common.bean.walk.WithdrawResult;
import com.garrilix.common.model.callshow.SoundTypeListBean;
import com.garrilix.common.model.callshow.VideoTypeListBean;
import com.garrilix.common.model.walk.ToolWalkUserModel;
import com.zzxy.httplibrary.QdResponse;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import unnamed.UserApi;

/**
 * The view models' client of the backend, over the Retrofit interface {@link UserApi}: one method
 * per server call, each answering a {@link NetworkClient.ResponseCallback} (the app's
 * {@code CallbackObserver}, {@code SuccessObserver} and listeners) on the main thread, with the
 * envelope rules of {@link NetworkClient}: code 200 gives {@code onSuccess(data, code, msg)}, any
 * other code {@code onFailed(true, code, msg)}, failures without a server answer
 * {@code onFailed(false, ...)}.
 * <p>
 * Calls are recorded under the view model that made them, so {@link #cancelAll(ViewModel)} can
 * drop them when it is cleared. The Retrofit instance follows {@link NetworkClient#getBaseUrl()}
 * and shares {@link NetworkClient#getHttpClient()}.
 */
public class ApiClient {

    private static final String TAG = "ApiClient";
    /**
     * Given to Retrofit as the callback executor, so onResponse and onFailure below always run on
     * the main looper.
     */
    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    private static UserApi service;
    /**
     * Key of the cached service: the base URL text and the OkHttp client object it was built with;
     * the client is kept as Object because only its identity is compared.
     */
    private static String serviceBaseUrl;
    private static Object serviceHttpClient;

    /** Running calls of each view model. */
    private static final Map<ViewModel, List<Call<?>>> CALLS = new WeakHashMap<>();

    /**
     * Key under which this instance records calls. null is allowed and means calls are sent but
     * never recorded, so cancelAll cannot reach them.
     */
    private final ViewModel owner;

    private ApiClient(ViewModel owner) {
        this.owner = owner;
    }

    /** Requests made for the given view model (may be null). */
    public static ApiClient request(ViewModel owner) {
        // The only instance state is owner; everything else is static.
        return new ApiClient(owner);
    }

    /** Cancels the running calls made for the view model; their callbacks are not called. */
    public static void cancelAll(ViewModel owner) {
        List<Call<?>> running;
        // CALLS is a WeakHashMap, so an owner that is garbage collected drops its entry too; every
        // access locks on the map itself.
        synchronized (CALLS) {
            // The entry is removed, not just emptied, so later untrack calls for these calls find
            // nothing and return.
            List<Call<?>> calls = CALLS.remove(owner);
            // The copy is cancelled outside the lock; a null owner, or one with nothing running,
            // yields an empty list and no work.
            running = calls == null ? new ArrayList<>() : new ArrayList<>(calls);
        }
        for (Call<?> call : running) {
            // Retrofit still reports a cancelled call to onFailure, where isCanceled keeps the
            // callback from being called.
            call.cancel();
        }
    }

    /** The Retrofit service for the current base URL and OkHttp client. */
    static synchronized UserApi service() {
        String baseUrl = NetworkClient.getBaseUrl();
        Object httpClient = NetworkClient.getHttpClient();
        // Rebuilt on first use, when the base URL text has changed (setBaseUrl), or when another
        // OkHttp client object has been set (setHttpClient); otherwise the cached proxy is reused.
        if (service == null || !baseUrl.equals(serviceBaseUrl) || httpClient != serviceHttpClient) {
            // Gson reads the body of every reply into a QdResponse envelope, and callbacks are
            // posted to the main thread.
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(NetworkClient.getHttpClient())
                    .addConverterFactory(GsonConverterFactory.create())
                    .callbackExecutor(MAIN_HANDLER::post)
                    .build();
            // The three cache fields change together inside this synchronized method, so they
            // always describe the returned proxy.
            service = retrofit.create(UserApi.class);
            serviceBaseUrl = baseUrl;
            serviceHttpClient = httpClient;
        }
        return service;
    }

    // ------------------------------------------------------------------ answer game (成语闯关)

    public void getAnswerUserInfo(NetworkClient.ResponseCallback<AnswerUserInfoBean> callback) {
        // Every call in this class passes null as UserApi's first argument and the form fields
        // second; this one sends no fields.
        enqueue(service().getAnswerUserInfo(null, params()), callback);
    }

    public void getAnswerHome(NetworkClient.ResponseCallback<AnswerHomeBean.Result> callback) {
        enqueue(service().getAnswerHome(null, params()), callback);
    }

    public void answer(String token, String questionsId, String questionsNum, String video,
                       NetworkClient.ResponseCallback<AnswerResultBean> callback) {
        // A null argument is left out of the form by params, so the server sees that field missing
        // rather than empty; for example, a null video sends only the first three fields.
        enqueue(service().answer(null, params("token", token, "questions_id", questionsId,
                "questions_num", questionsNum, "video", video)), callback);
    }

    public void questionIdiom(NetworkClient.ResponseCallback<QuestionIdiomBean> callback) {
        enqueue(service().questionIdiom(null, params()), callback);
    }

    public void addLife(NetworkClient.ResponseCallback<LiveBean> callback) {
        enqueue(service().addLife(null, params()), callback);
    }

    public void takeLives(NetworkClient.ResponseCallback<TakeLivesBean.Result> callback) {
        // Served by UserApi.getUserLives; the envelope's data is read as TakeLivesBean.Result.
        enqueue(service().getUserLives(null, params()), callback);
    }

    public void answerBack(NetworkClient.ResponseCallback<AnswerBackBean> callback) {
        enqueue(service().answerBack(null, params()), callback);
    }

    public void passRed(String token, String passLevel, NetworkClient.ResponseCallback<RedPackageBean> callback) {
        // passLevel is sent exactly as given, under pass_level, next to token.
        enqueue(service().passRed(null, params("token", token, "pass_level", passLevel)), callback);
    }

    public void fastAdPass(NetworkClient.ResponseCallback<BaseRequestModel> callback) {
        enqueue(service().fastAdPass(null, params()), callback);
    }

    public void openNotify(String state, NetworkClient.ResponseCallback<BaseRequestModel> callback) {
        enqueue(service().openNotify(null, params("state", state)), callback);
    }

    public void getAnswerResult(NetworkClient.ResponseCallback<AnswerQYResultBean.Result> callback) {
        enqueue(service().getAnswerResult(null, params()), callback);
    }

    public void getAnswerRolling(NetworkClient.ResponseCallback<AnswerRollingBean.Result> callback) {
        // Served by UserApi.getAnswerBroadcast, with no fields.
        enqueue(service().getAnswerBroadcast(null, params()), callback);
    }

    public void getAnswerSignInList(NetworkClient.ResponseCallback<AnswerSignInBean.Result> callback) {
        // Served by UserApi.getAnswerSignInPage, with no fields.
        enqueue(service().getAnswerSignInPage(null, params()), callback);
    }

    /** Sign-in of the answer game for a day. */
    public void answerSignIn(String type, String day, NetworkClient.ResponseCallback<SignInResultBean.Result> callback) {
        // Goes to UserApi.signIn; the five-argument answerSignIn below goes to a different UserApi
        // call despite sharing the name.
        enqueue(service().signIn(null, params("type", type, "day", day)), callback);
    }

    public void getRank(String type, NetworkClient.ResponseCallback<RankBean.Result> callback) {
        enqueue(service().getRank(null, params("type", type)), callback);
    }

    public void getSignupActivity(NetworkClient.ResponseCallback<SignupActivityBean.Result> callback) {
        // Served by UserApi.signUpActivity, with no fields.
        enqueue(service().signUpActivity(null, params()), callback);
    }

    public void getGameTaskList(String isNew, NetworkClient.ResponseCallback<GameTaskBean.Result> callback) {
        // is_new is sent as text; a null isNew leaves the form empty.
        enqueue(service().getTaskList(null, params("is_new", isNew)), callback);
    }

    public void getGameTaskRed(String taskId, NetworkClient.ResponseCallback<GameTaskResultBean.Result> callback) {
        // Served by UserApi.getTaskReward, with task_id.
        enqueue(service().getTaskReward(null, params("task_id", taskId)), callback);
    }

    /** Withdrawal page data of the answer game. */
    public void withdrawData(NetworkClient.ResponseCallback<AnswerWithdrawBean.Result> callback) {
        // Served by UserApi.answerWithdraw, with no fields.
        enqueue(service().answerWithdraw(null, params()), callback);
    }

    public void withdraw(String prepay, String withdrawId, String payType,
                         NetworkClient.ResponseCallback<WithdrawResultBean.Result> callback) {
        // Fields go out in the order prepay, withdraw_id, pay_type, since params keeps insertion
        // order; any null one is left out.
        enqueue(service().withdrawCash(null, params("prepay", prepay, "withdraw_id", withdrawId,
                "pay_type", payType)), callback);
    }

    public void applyWithdraw(String phone, String payType, NetworkClient.ResponseCallback<ApplyWithdrawBean.Result> callback) {
        // Served by UserApi.applyAnswerWithdraw, with phone and pay_type.
        enqueue(service().applyAnswerWithdraw(null, params("phone", phone, "pay_type", payType)), callback);
    }

    // ------------------------------------------------------------------ account binding

    public void sendVerifyCode(String phone, NetworkClient.ResponseCallback<SendCodeBean.Result> callback) {
        // Served by UserApi.sendCode; a null phone sends an empty form.
        enqueue(service().sendCode(null, params("phone", phone)), callback);
    }

    public void bindMobileNumber(String phone, String yzm, NetworkClient.ResponseCallback<BindMobileBean.Result> callback) {
        // The code entered by the user is sent under the field yzm.
        enqueue(service().bindPhone(null, params("phone", phone, "yzm", yzm)), callback);
    }

    public void getAlipayAuth(NetworkClient.ResponseCallback<AlipayAuthBean.Result> callback) {
        // Served by UserApi.getAlipayAuthStr with no fields; the reply is read as
        // AlipayAuthBean.Result.
        enqueue(service().getAlipayAuthStr(null, params()), callback);
    }

    public void bindAlipayAccount(String userId, String alipayOpenId, String authCode,
                                  NetworkClient.ResponseCallback<BaseRequestModel> callback) {
        // Served by UserApi.alipayUserAuth; userId, alipayOpenId and authCode go out as user_id,
        // alipay_open_id and auth_code.
        enqueue(service().alipayUserAuth(null, params("user_id", userId, "alipay_open_id", alipayOpenId,
                "auth_code", authCode)), callback);
    }

    /** Binds the WeChat profile; the same call and fields as {@link NetworkClient#bindWechat}. */
    public void wechatAuth(String nickName, String openid, String province, String avatarUrl, String city,
                           String gender, String unionid, NetworkClient.ResponseCallback<WechatAuthBean> callback) {
        // Parameter names differ from field names: avatarUrl is sent as headimgurl, gender as sex
        // and nickName as nickname.
        enqueue(service().bindWechat(null, params("nickname", nickName, "openid", openid, "province", province,
                "headimgurl", avatarUrl, "city", city, "sex", gender, "unionid", unionid)), callback);
    }

    public void clearUser(NetworkClient.ResponseCallback<BaseRequestModel> callback) {
        // Served by UserApi.clearUser, with no fields.
        enqueue(service().clearUser(null, params()), callback);
    }

    // ------------------------------------------------------------------ yidun

    public void yiDunVerify(String token, String validate, String captchaId,
                            NetworkClient.ResponseCallback<YiDunVerifyBean.Result> callback) {
        // Served by UserApi.verifyYiDun; captchaId goes out as captcha_id.
        enqueue(service().verifyYiDun(null, params("token", token, "validate", validate,
                "captcha_id", captchaId)), callback);
    }

    public void reportYiDunVerifyError(NetworkClient.ResponseCallback<YiDunVerifyErrorBean.Result> callback) {
        // Served by UserApi.getYiDunErrorRecord, with no fields.
        enqueue(service().getYiDunErrorRecord(null, params()), callback);
    }

    public void yiDunPhoneAuth(String token, String accessToken, NetworkClient.ResponseCallback<YIDunAuthBean.Result> callback) {
        // Served by UserApi.oneClickYiDunAuth; accessToken goes out as access_token.
        enqueue(service().oneClickYiDunAuth(null, params("token", token, "access_token", accessToken)), callback);
    }

    // ------------------------------------------------------------------ daily tasks, sign-in (cddn)

    public void recordTask(String type, NetworkClient.ResponseCallback<BaseRequestModel> callback) {
        // type is sent as given; a null type sends no fields.
        enqueue(service().recordTask(null, params("type", type)), callback);
    }

    public void dailyTaskList(NetworkClient.ResponseCallback<DailyTaskBean> callback) {
        enqueue(service().dailyTaskList(null, params()), callback);
    }

    /** Daily task withdrawal; the same call and fields as {@link NetworkClient#withdraw}. */
    public void dailyTaskWithdraw(String payType, String prepay, String ruleId, String money,
                                  NetworkClient.ResponseCallback<WithdrawResult> callback) {
        // Fields go out in the order pay_type, prepay, rule_id, money; any null one is left out.
        enqueue(service().dailyTaskWithdraw(null, params("pay_type", payType, "prepay", prepay,
                "rule_id", ruleId, "money", money)), callback);
    }

    /** Result of the daily withdrawal task; the same call as {@link NetworkClient#requestDailyTaskResult}. */
    public void finishDailyTask(NetworkClient.ResponseCallback<DailyTaskResultBean.Result> callback) {
        // Served by UserApi.getWithdrawInfo, with no fields.
        enqueue(service().getWithdrawInfo(null, params()), callback);
    }

    /** Sign-in list of the home page. */
    public void signIn(NetworkClient.ResponseCallback<SignInDataHomeBean> callback) {
        // Served by UserApi.signInList; the reply is read as SignInDataHomeBean.
        enqueue(service().signInList(null, params()), callback);
    }

    /** Sign-in with a withdrawal. */
    public void answerSignIn(String type, String money, String withdrawId, String payType, String prepay,
                             NetworkClient.ResponseCallback<NewSignInResultBean> callback) {
        // Served by UserApi.answerSignIn, unlike the two-argument answerSignIn above; withdrawId
        // and payType go out as withdraw_id and pay_type.
        enqueue(service().answerSignIn(null, params("type", type, "money", money, "withdraw_id", withdrawId,
                "pay_type", payType, "prepay", prepay)), callback);
    }

    public void rtaIsTarget(NetworkClient.ResponseCallback<RtaIsTargetBean> callback) {
        enqueue(service().rtaIsTarget(null, params()), callback);
    }

    // ------------------------------------------------------------------ red envelope rain

    public void redFallInfo(NetworkClient.ResponseCallback<RedFallInfoBean> callback) {
        enqueue(service().redFallInfo(null, params()), callback);
    }

    public void hbyMoney(String userId, int redNum, NetworkClient.ResponseCallback<RedFallPackageBean> callback) {
        // Form fields are strings only, so redNum is turned into text with String.valueOf; for
        // example, 5 is sent as "5".
        enqueue(service().hbyMoney(null, params("user_id", userId, "red_num", String.valueOf(redNum))), callback);
    }

    // ------------------------------------------------------------------ charging tool (qccd)

    public void getToolSetting(NetworkClient.ResponseCallback<ToolWalkUserModel.Result> callback) {
        // Served by UserApi.getChargingToolUser; data is read as ToolWalkUserModel.Result.
        enqueue(service().getChargingToolUser(null, params()), callback);
    }

    public void checkNewVersion(String version, NetworkClient.ResponseCallback<UpdateInfoBean> callback) {
        // Served by UserApi.checkAppUpdate, with the version text.
        enqueue(service().checkAppUpdate(null, params("version", version)), callback);
    }

    public void getVideoTypeList(String id, String page, String pageSize,
                                 NetworkClient.ResponseCallback<VideoTypeListBean.Result> callback) {
        // Paging values are strings and are sent unchanged; a null page or pageSize is left out.
        enqueue(service().getVideoTypeList(null, params("id", id, "page", page, "page_size", pageSize)), callback);
    }

    public void getSoundTypeList(String id, String page, String pageSize,
                                 NetworkClient.ResponseCallback<SoundTypeListBean.Result> callback) {
        // Same fields as getVideoTypeList; data is read as SoundTypeListBean.Result.
        enqueue(service().getSoundTypeList(null, params("id", id, "page", page, "page_size", pageSize)), callback);
    }

    // ------------------------------------------------------------------ machinery

    /** Pairs of name and value; null values are left out (Retrofit rejects them in a field map). */
    private static Map<String, String> params(String... keyValues) {
        // LinkedHashMap keeps the given order, so fields go out in argument order; a repeated key
        // keeps its first position but takes the later value.
        Map<String, String> map = new LinkedHashMap<>();
        // Steps over pairs; an odd trailing key has no value and is skipped, so
        // params("a","1","b") gives {a=1}.
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            if (keyValues[i + 1] != null) {
                map.put(keyValues[i], keyValues[i + 1]);
            }
        }
        return map;
    }

    private <T> void enqueue(Call<QdResponse<T>> call, final NetworkClient.ResponseCallback<T> callback) {
        // A null Call is neither recorded nor sent, and the callback never hears of it.
        if (call == null) {
            return;
        }
        // Recorded before enqueue, so a cancelAll right after this method already finds the call.
        track(call);
        call.enqueue(new Callback<QdResponse<T>>() {
            @Override
            public void onResponse(Call<QdResponse<T>> c, Response<QdResponse<T>> response) {
                // Removed from the record first on every outcome, so the record holds only calls
                // still in flight.
                untrack(c);
                // With a null callback the reply is still read, but nobody is told.
                if (c.isCanceled() || callback == null) {
                    return;
                }
                if (!response.isSuccessful()) {
                    // A status outside 200–299 gives onFailed(false, status, text), for example
                    // 502 with its status text, or a fixed message when that text is empty.
                    String message = TextUtils.isEmpty(response.message()) ? "服务器错误" : response.message();
                    callback.onFailed(false, response.code(), message);
                    return;
                }
                QdResponse<T> body = response.body();
                // A 2xx reply without a body, as with 204, or one the converter read as null, is
                // reported as a parse error.
                if (body == null) {
                    callback.onFailed(false, NetworkClient.CODE_PARSE_ERROR, "数据解析失败");
                    return;
                }
                // msg is never null for the callback.
                String msg = body.getMsg() == null ? "" : body.getMsg();
                // QdResponse.CODE_SUCCESS decides success; any other envelope code is the server's
                // own error, hence serverError true.
                if (body.getCode() != QdResponse.CODE_SUCCESS) {
                    callback.onFailed(true, body.getCode(), msg);
                    return;
                }
                // data may still be null when the envelope has none.
                callback.onSuccess(body.getData(), body.getCode(), msg);
            }

            @Override
            public void onFailure(Call<QdResponse<T>> c, Throwable t) {
                untrack(c);
                // Logged before the cancel check, so cancelled calls are logged too.
                Log.w(TAG, "request failed: " + c.request().url(), t);
                if (c.isCanceled() || callback == null) {
                    return;
                }
                // An IOException counts as a network failure unless its cause is a
                // JsonParseException; any other throwable, such as a runtime error from the
                // converter, counts as a parse error.
                if (t instanceof IOException && !(t.getCause() instanceof JsonParseException)) {
                    callback.onFailed(false, NetworkClient.CODE_NETWORK_ERROR, "网络连接失败，请稍后重试");
                } else {
                    callback.onFailed(false, NetworkClient.CODE_PARSE_ERROR, "数据解析失败");
                }
            }
        });
    }

    private void track(Call<?> call) {
        // Without an owner nothing is recorded, matching untrack.
        if (owner == null) {
            return;
        }
        synchronized (CALLS) {
            // The first call for an owner creates its list.
            List<Call<?>> calls = CALLS.get(owner);
            if (calls == null) {
                calls = new ArrayList<>();
                CALLS.put(owner, calls);
            }
            calls.add(call);
        }
    }

    private void untrack(Call<?> call) {
        if (owner == null) {
            return;
        }
        synchronized (CALLS) {
            List<Call<?>> calls = CALLS.get(owner);
            if (calls != null) {
                calls.remove(call);
                // An emptied list is removed, so owners with nothing running leave no entry.
                if (calls.isEmpty()) {
                    CALLS.remove(owner);
                }
            }
        }
    }
}
