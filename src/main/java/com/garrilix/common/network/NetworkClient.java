/*
 * Endpoint methods reduce to postForm or get, which build an OkHttp Request and hand it to enqueue
 * with an optional fallback bean type and DataReader. enqueue takes the bean type from the
 * callback's class through dataType, records the call with its callback, and sends it on the
 * shared OkHttpClient. handleResponse parses the envelope on OkHttp's thread and posts only the
 * delivery to the main thread. Each delivery first passes finished, which drops the call's record
 * and tells whether it was still there, so cancelling through the same instance silences it.
 * Settings are static and shared with ApiClient; running calls belong to each instance.
 */
package com.garrilix.common.network;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.garrilix.common.bean.YiDunVerifyBean;
import com.garrilix.common.bean.YiDunVerifyErrorBean;
import com.garrilix.common.bean.walk.GIAnswerBean;
import com.garrilix.common.bean.walk.GIPageBean;
import com.garrilix.common.bean.walk.GIQuestionBean;
import com.garrilix.common.bean.walk.HomeWithdrawMoneyInfo;
import com.garrilix.common.bean.walk.SignRewardBean;
import com.garrilix.common.bean.walk.UserInfo;
import com.garrilix.common.bean.walk.ZfbAuthBean;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Client of the app's backend. Every method sends one request to {@link #getBaseUrl()} (form POST
 * unless it takes a ready URL, which is fetched with GET) and answers through a
 * {@link ResponseCallback} on the main thread.
 * <p>
 * The server wraps each reply in an envelope {@code {"code":200,"msg":"...","data":{...}}}. Code
 * {@link #CODE_SUCCESS} gives {@code onSuccess(data, code, msg)} with {@code data} read by Gson into
 * the type argument the callback is declared with (or a method's own bean type when the callback
 * is raw or declared with Object); any other code gives {@code onFailed(true, code, msg)}. Network
 * failures give {@code onFailed(false, CODE_NETWORK_ERROR, ...)}, unreadable replies
 * {@code onFailed(false, CODE_PARSE_ERROR, ...)} and HTTP errors {@code onFailed(false, httpCode, ...)}.
 * Cancelled calls answer nothing.
 */
public class NetworkClient {

    private static final String TAG = "NetworkClient";

    /** Envelope code of a successful reply. */
    public static final int CODE_SUCCESS = 200;
    /** No reply: the request could not be sent or the connection failed. */
    public static final int CODE_NETWORK_ERROR = -1;
    /** The reply could not be read as the envelope or as the expected bean. */
    public static final int CODE_PARSE_ERROR = -2;

    /**
     * Last resort of getBaseUrl, used when setBaseUrl gave nothing and the system property is
     * unset.
     */
    public static final String DEFAULT_BASE_URL = "http://127.0.0.1:8080/";
    /** System property that sets the backend address before the first request (e.g. from a launcher). */
    public static final String BASE_URL_PROPERTY = "backend.url";
    /** WeChat's open API, which the WeChat sign-in and binding read the user's token and profile from. */
    public static final String DEFAULT_WECHAT_API = "https://api.weixin.qq.com/";

    /**
     * Body types for postRequest, picked by the body's first non-blank character.
     */
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static final MediaType TEXT = MediaType.parse("text/plain; charset=utf-8");

    /** The address setBaseUrl gave; null means the start's ({@link #BASE_URL_PROPERTY}, else the default). */
    private static volatile String baseUrl;
    /**
     * Volatile, so an address set on one thread is seen by requests built on another; written only
     * by setWechatApi, which keeps a trailing slash.
     */
    private static volatile String wechatApi = DEFAULT_WECHAT_API;
    /**
     * Built lazily by getHttpClient; null means the default client is built on next use.
     */
    private static volatile OkHttpClient httpClient;
    /**
     * One default Gson serves all replies, so bean field names must match the JSON keys as
     * written.
     */
    private static final Gson GSON = new Gson();
    /**
     * Every callback of this class runs through this main-looper handler.
     */
    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    /**
     * Answer of one request: {@code onSuccess} for an envelope with code 200, {@code onFailed}
     * otherwise. Both run on the main thread; a callback that needs only one overrides only that.
     *
     * @param <T> bean the envelope's {@code data} is read into
     */
    public interface ResponseCallback<T> {
        /**
         * @param data bean read from {@code data}, null when the reply has none
         * @param code envelope code
         * @param msg  envelope message, never null
         */
        default void onSuccess(T data, int code, String msg) {
        }

        /**
         * @param serverError true when the server answered with an error code, false for network,
         *                    HTTP or parse failures
         * @param errCode     envelope code, HTTP status, {@link #CODE_NETWORK_ERROR} or
         *                    {@link #CODE_PARSE_ERROR}
         * @param errMsg      message, never null
         */
        default void onFailed(boolean serverError, int errCode, String errMsg) {
        }
    }

    /** Reads a successful reply's {@code data} when the bean type depends on its content. */
    interface DataReader {
        /**
         * declared is the type dataType worked out, so a reader can fall back to it. data is never
         * null or JSON null here, because handleResponse answers those cases before calling.
         */
        Object read(Gson gson, JsonElement data, Type declared);
    }

    /** Calls of this client still running, oldest first. */
    private final List<Call> calls = new ArrayList<>();
    /** The callback each running call answers. */
    private final Map<Call, ResponseCallback<?>> callbacks = new IdentityHashMap<>();

    /**
     * A new client has no running calls; the cancel methods reach only calls sent through the same
     * instance.
     */
    public NetworkClient() {
    }

    // ------------------------------------------------------------------ settings

    public static String getBaseUrl() {
        // The field is read once into a local, so a concurrent setBaseUrl cannot change it between
        // check and return. While nothing is set, the system property is read on every call, so
        // setting it later still takes effect.
        String url = baseUrl;
        return url != null ? url : System.getProperty(BASE_URL_PROPERTY, DEFAULT_BASE_URL);
    }

    /**
     * Sets the backend address all relative paths are resolved against; a missing trailing "/" is
     * added. Null or empty restores the start's address ({@link #BASE_URL_PROPERTY}, else
     * {@link #DEFAULT_BASE_URL}).
     */
    public static void setBaseUrl(String url) {
        // null and "" both clear the address.
        if (TextUtils.isEmpty(url)) {
            baseUrl = null;
        } else {
            // Example: a base ending in /v1 is stored ending in /v1/, so resolveUrl of api/x ends
            // in /v1/api/x rather than /v1api/x.
            baseUrl = url.endsWith("/") ? url : url + "/";
        }
    }

    public static String getWechatApi() {
        return wechatApi;
    }

    /** Sets WeChat's API address; null or empty restores {@link #DEFAULT_WECHAT_API}. */
    public static void setWechatApi(String url) {
        if (TextUtils.isEmpty(url)) {
            wechatApi = DEFAULT_WECHAT_API;
        } else {
            // Same slash rule as setBaseUrl.
            wechatApi = url.endsWith("/") ? url : url + "/";
        }
    }

    /** The OkHttp client shared by all NetworkClient instances. */
    public static OkHttpClient getHttpClient() {
        // Double-checked locking: the volatile read skips the lock once a client exists, and the
        // second read inside the lock stops two threads from building two clients.
        OkHttpClient client = httpClient;
        if (client == null) {
            synchronized (NetworkClient.class) {
                client = httpClient;
                if (client == null) {
                    // Default timeouts: 15 seconds to connect, and 20 seconds for each read and
                    // each write.
                    client = new OkHttpClient.Builder()
                            .connectTimeout(15, TimeUnit.SECONDS)
                            .readTimeout(20, TimeUnit.SECONDS)
                            .writeTimeout(20, TimeUnit.SECONDS)
                            .build();
                    httpClient = client;
                }
            }
        }
        return client;
    }

    /** Replaces the shared OkHttp client (interceptors, timeouts); null restores the default. */
    public static void setHttpClient(OkHttpClient client) {
        synchronized (NetworkClient.class) {
            // ApiClient.service compares this object by identity, so a new one rebuilds its
            // Retrofit proxy on the next ApiClient request; calls already sent keep the client
            // they were made on.
            httpClient = client;
        }
    }

    /** Absolute URL of a path: full http(s) URLs are kept, others are resolved on the base URL. */
    public static String resolveUrl(String pathOrUrl) {
        // A null path is read as empty, which resolves to the base URL itself.
        if (pathOrUrl == null) {
            pathOrUrl = "";
        }
        // Only http and https count as absolute; any other text, another scheme included, is
        // appended to the base URL.
        if (pathOrUrl.startsWith("http://") || pathOrUrl.startsWith("https://")) {
            return pathOrUrl;
        }
        String path = pathOrUrl;
        // Strips every leading slash (for example, //api/x becomes api/x), because a base set by
        // setBaseUrl or the default already ends in one.
        while (path.startsWith("/")) {
            path = path.substring(1);
        }
        return getBaseUrl() + path;
    }

    // ------------------------------------------------------------------ cancelling

    /** Cancels the most recent call of this client that is still running. */
    public void cancel() {
        Call last;
        synchronized (calls) {
            // The last entry is the newest, since enqueue appends. Calls leave the list once
            // delivered or cancelled, so the newest one still running may be an older request.
            last = calls.isEmpty() ? null : calls.get(calls.size() - 1);
        }
        if (last != null) {
            last.cancel();
            // Dropping the record here makes the posted delivery find the call gone and stay
            // silent, even when its reply was already parsed; an answer already delivered stays
            // delivered.
            finished(last);
        }
    }

    /** Cancels the running calls of this client that answer the given callback. */
    public void cancel(ResponseCallback<?> callback) {
        List<Call> matching = new ArrayList<>();
        synchronized (calls) {
            for (Call call : calls) {
                // Compared by identity: only the same callback object matches, and a null argument
                // matches every call sent with a null callback.
                if (callbacks.get(call) == callback) {
                    matching.add(call);
                }
            }
        }
        // Cancelled outside the lock; finished takes the lock again for each call.
        for (Call call : matching) {
            call.cancel();
            finished(call);
        }
    }

    /** Cancels every running call of this client. */
    public void cancelAll() {
        List<Call> running;
        synchronized (calls) {
            // A copy, so cancelling and finished can change the list while this loop runs.
            running = new ArrayList<>(calls);
        }
        for (Call call : running) {
            call.cancel();
            finished(call);
        }
    }

    // ------------------------------------------------------------------ generic requests

    /** GET of a ready URL or path. */
    public <T> void request(String url, ResponseCallback<T> callback) {
        get(url, callback);
    }

    /** GET of a ready URL or path. */
    public <T> void fetch(String url, ResponseCallback<T> callback) {
        get(url, callback);
    }

    /** GET of a ready URL or path. */
    public <T> void getData(String url, ResponseCallback<T> callback) {
        get(url, callback);
    }

    /** GET of a ready URL or path. */
    public <T> void query(String url, ResponseCallback<T> callback) {
        get(url, callback);
    }

    /** GET of a ready URL or path whose data is a list page. */
    public <T> void getList(String url, ResponseCallback<T> callback) {
        get(url, callback);
    }

    /** GET of a ready URL or path. */
    public <T> void get(String url, ResponseCallback<T> callback) {
        Request request;
        try {
            // Request.Builder.url throws IllegalArgumentException for text that is not an http or
            // https URL; that becomes a network-error answer, and no request is sent.
            request = new Request.Builder().url(resolveUrl(url)).get().build();
        } catch (IllegalArgumentException e) {
            // failLater posts the answer without recording a call, so the cancel methods cannot
            // stop it.
            failLater(callback, false, CODE_NETWORK_ERROR, "请求地址错误");
            return;
        }
        // No fallback type or reader: data is read by the callback's declared type alone, or as
        // Object.
        enqueue(request, callback, null, null);
    }

    /** The idiom answer page's info (lives, red packets to open) of the user. */
    public <T> void getAnswerIdiomPage(String uid, ResponseCallback<T> callback) {
        // A null uid leaves the form empty.
        postForm("api/answerIdiomPage", params("uid", uid), callback, null, null);
    }

    /** The idiom answer page's config, asked before its first question. */
    public <T> void requestAnswerConfig(String uid, ResponseCallback<T> callback) {
        postForm("api/answerConfig", params("uid", uid), callback, null, null);
    }

    /**
     * POST of a raw body to a URL or path: sent as JSON when it is a JSON object or array, as plain
     * text otherwise.
     */
    public <T> void postRequest(String url, String body, ResponseCallback<T> callback) {
        // A null body is sent as empty text.
        String content = body == null ? "" : body;
        String trimmed = content.trim();
        // Only the first non-blank character decides: "  {...}" goes as JSON and "a=1" as plain
        // text, and the untrimmed content is what is sent.
        MediaType type = trimmed.startsWith("{") || trimmed.startsWith("[") ? JSON : TEXT;
        Request request;
        try {
            request = new Request.Builder().url(resolveUrl(url))
                    .post(RequestBody.create(type, content)).build();
        } catch (IllegalArgumentException e) {
            failLater(callback, false, CODE_NETWORK_ERROR, "请求地址错误");
            return;
        }
        enqueue(request, callback, null, null);
    }

    /** Form POST of app id and user token to a URL or path. */
    public <T> void post(String url, String appId, String token, ResponseCallback<T> callback) {
        // Fields app_id and token, each left out when null.
        postForm(url, params("app_id", appId, "token", token), callback, null, null);
    }

    /** Form POST of the given fields (null values left out) to a URL or path. */
    public <T> void postForm(String path, Map<String, String> params, ResponseCallback<T> callback) {
        // A null map sends an empty form.
        postForm(path, params == null ? params() : params, callback, null, null);
    }

    /** Form POST of one field to an api path. */
    public <T> void postSimpleRequest(String api, String key, String value, ResponseCallback<T> callback) {
        Map<String, String> params = new LinkedHashMap<>();
        // A null or empty key sends no field; a key with a null value is dropped later by
        // postForm.
        if (!TextUtils.isEmpty(key)) {
            params.put(key, value);
        }
        postForm(api, params, callback, null, null);
    }

    // ------------------------------------------------------------------ app config, user

    public <T> void getAppConfig(ResponseCallback<T> callback) {
        // No fields, but still sent as POST with an empty form body.
        postForm("api/getAppConfig", params(), callback, null, null);
    }

    public <T> void requestAdIdConfig(ResponseCallback<T> callback) {
        postForm("api/requestAdIdConfig", params(), callback, null, null);
    }

    public <T> void getHomeData(String uid, ResponseCallback<T> callback) {
        postForm("api/getHomeData", params("uid", uid), callback, null, null);
    }

    public <T> void requestTabConfig(String token, ResponseCallback<T> callback) {
        postForm("api/requestTabConfig", params("token", token), callback, null, null);
    }

    /** The user info of the withdraw page; the reply is read as the {@link UserInfo} its presenter takes. */
    public <T> void getConfig(String token, String uid, ResponseCallback<T> callback) {
        // UserInfo applies only when the callback's class gives no usable type; a typed callback
        // still gets its own type.
        postForm("api/getConfig", params("token", token, "uid", uid), callback, UserInfo.class, null);
    }

    public <T> void getUserStatus(String token, ResponseCallback<T> callback) {
        postForm("api/getUserStatus", params("token", token), callback, null, null);
    }

    public <T> void requestDestroyAccount(String token, ResponseCallback<T> callback) {
        // The path is under Users/, not api/, though it is resolved against the same base URL.
        postForm("Users/clearUser", params("token", token), callback, null, null);
    }

    public <T> void requestGuide(String tkId, String appId, String loginId, ResponseCallback<T> callback) {
        postForm("api/requestGuide", params("tk_id", tkId, "app_id", appId, "login_id", loginId),
                callback, null, null);
    }

    public <T> void requestByType(String type, ResponseCallback<T> callback) {
        postForm("api/requestByType", params("type", type), callback, null, null);
    }

    /** Binds the WeChat profile to the account; {@code sex} is the text "男" or "女". */
    public <T> void bindWechat(String token, String unionid, String openid, String nickname,
                               String headimgurl, String sex, String province, String city,
                               ResponseCallback<T> callback) {
        // Eight fields in argument order; any null one is left out rather than sent empty.
        postForm("Users/bindwx", params("token", token, "unionid", unionid, "openid", openid,
                "nickname", nickname, "headimgurl", headimgurl, "sex", sex,
                "province", province, "city", city), callback, null, null);
    }

    /**
     * Binds Alipay with the result of its auth. A reply carrying {@code auth_str} (auth still to
     * be done) is read as {@link ZfbAuthBean}; any other reply as the callback's type.
     */
    public <T> void bindZfb(String authCode, String authResult, String userId, ResponseCallback<T> callback) {
        postForm("api/bindZfb", params("auth_code", authCode, "auth_result", authResult, "user_id", userId),
                callback, null, (gson, data, declared) -> {
                    // Picks the bean by content: an object holding an auth_str key is read as
                    // ZfbAuthBean whatever the callback declares, while arrays, primitives and
                    // objects without that key are read by the declared type.
                    if (data != null && data.isJsonObject() && data.getAsJsonObject().has("auth_str")) {
                        return gson.fromJson(data, ZfbAuthBean.class);
                    }
                    return gson.fromJson(data, declared);
                });
    }

    // ------------------------------------------------------------------ yidun verify

    /** Yidun captcha check of a withdrawal; the reply is a {@link YiDunVerifyBean}. */
    public <T> void postYiDunVerify(String token, String checkData, String validate, ResponseCallback<T> callback) {
        // YiDunVerifyBean applies only when the callback gives no usable type.
        postForm("api/postYiDunVerify", params("token", token, "check_data", checkData, "validate", validate),
                callback, YiDunVerifyBean.class, null);
    }

    /** Yidun verify error record of the user; the reply is a {@link YiDunVerifyErrorBean}. */
    public <T> void getVerifyToken(String token, ResponseCallback<T> callback) {
        // Fallback YiDunVerifyErrorBean, applied the same way.
        postForm("api/getVerifyToken", params("token", token), callback, YiDunVerifyErrorBean.class, null);
    }

    public <T> void requestVerify(String userId, String outTradeNo, String validate, ResponseCallback<T> callback) {
        postForm("api/requestVerify", params("user_id", userId, "out_trade_no", outTradeNo, "validate", validate),
                callback, null, null);
    }

    public <T> void requestCancel(String userId, ResponseCallback<T> callback) {
        postForm("api/requestCancel", params("user_id", userId), callback, null, null);
    }

    // ------------------------------------------------------------------ home, tasks

    public <T> void getHomeTasks(String uid, ResponseCallback<T> callback) {
        postForm("api/getHomeTasks", params("uid", uid), callback, null, null);
    }

    public <T> void getHomeList(String token, String lng, ResponseCallback<T> callback) {
        postForm("api/getHomeList", params("token", token, "lng", lng), callback, null, null);
    }

    public <T> void getHeaderTasks(String uid, ResponseCallback<T> callback) {
        postForm("api/getHeaderTasks", params("uid", uid), callback, null, null);
    }

    public <T> void submitTask(String ruleId, ResponseCallback<T> callback) {
        postForm("api/submitTask", params("rule_id", ruleId), callback, null, null);
    }

    public <T> void requestDailyTaskResult(ResponseCallback<T> callback) {
        // No fields; the path is under Withdraw/.
        postForm("Withdraw/mrrwtxInfo", params(), callback, null, null);
    }

    public <T> void requestSignupActivity(ResponseCallback<T> callback) {
        postForm("chuangguan/baoming", params(), callback, null, null);
    }

    public <T> void requestBaiYuan(String uid, ResponseCallback<T> callback) {
        postForm("api/requestBaiYuan", params("uid", uid), callback, null, null);
    }

    public <T> void requestSubsidy(String uid, ResponseCallback<T> callback) {
        postForm("api/requestSubsidy", params("uid", uid), callback, null, null);
    }

    /** Daily sign reward at a location; the reply is a {@link SignRewardBean}. */
    public <T> void postSignReward(String lng, String lat, ResponseCallback<T> callback) {
        // SignRewardBean is only the fallback; a typed callback decides the bean.
        postForm("api/postSignReward", params("lng", lng, "lat", lat), callback, SignRewardBean.class, null);
    }

    /** Exchanges flow for a finished ad or game; the reply is a {@link SignRewardBean}. */
    public <T> void postExchangeFlow(String adId, String gameId, ResponseCallback<T> callback) {
        postForm("api/postExchangeFlow", params("ad_id", adId, "game_id", gameId), callback,
                SignRewardBean.class, null);
    }

    /** Charging battery: action type "1" switches its state, "2" collects its reward. */
    public <T> void sendRequest(String uid, String requestId, String actionType, ResponseCallback<T> callback) {
        // Fields uid, request_id and action_type, each left out when null.
        postForm("api/sendRequest", params("uid", uid, "request_id", requestId, "action_type", actionType),
                callback, null, null);
    }

    // ------------------------------------------------------------------ gold

    public <T> void requestAddGold(String code, String token, String imei1, String imei2, String uid,
                                   String did, ResponseCallback<T> callback) {
        // Six fields in argument order; null ones are left out, so a null imei2 sends the other
        // five.
        postForm("api/requestAddGold", params("code", code, "token", token, "imei1", imei1,
                "imei2", imei2, "uid", uid, "did", did), callback, null, null);
    }

    public <T> void postAddGold(String did, String uid, ResponseCallback<T> callback) {
        postForm("api/postAddGold", params("did", did, "uid", uid), callback, null, null);
    }

    /** Doubles the gold of an order; {@code time} is the encrypted request time. */
    public <T> void postAddGoldDouble(String orderNo, String time, ResponseCallback<T> callback) {
        postForm("api/postAddGoldDouble", params("order_no", orderNo, "time", time), callback, null, null);
    }

    public <T> void requestGold(String uid, String yeyid, ResponseCallback<T> callback) {
        postForm("api/requestGold", params("uid", uid, "yeyid", yeyid), callback, null, null);
    }

    public <T> void requestSportGold(String token, ResponseCallback<T> callback) {
        postForm("api/requestSportGold", params("token", token), callback, null, null);
    }

    public <T> void postTaskGold(String uid, String did, ResponseCallback<T> callback) {
        postForm("api/postTaskGold", params("uid", uid, "did", did), callback, null, null);
    }

    public <T> void postHomeInfo(String token, ResponseCallback<T> callback) {
        postForm("api/postHomeInfo", params("token", token), callback, null, null);
    }

    public <T> void requestHomeMainReward(String token, String unique, ResponseCallback<T> callback) {
        postForm("api/requestHomeMainReward", params("token", token, "unique", unique), callback, null, null);
    }

    public <T> void requestFloatingHb(ResponseCallback<T> callback) {
        postForm("api/requestFloatingHb", params(), callback, null, null);
    }

    public <T> void getRewardVideo(String token, String videoName, ResponseCallback<T> callback) {
        postForm("api/getRewardVideo", params("token", token, "video_name", videoName), callback, null, null);
    }

    public <T> void getRedPacket(String tgid, ResponseCallback<T> callback) {
        postForm("api/getRedPacket", params("tgid", tgid), callback, null, null);
    }

    public <T> void getDpReward(String uid, ResponseCallback<T> callback) {
        postForm("api/getDpReward", params("uid", uid), callback, null, null);
    }

    public <T> void queryDpReward(String uid, String adId, String sceneId, ResponseCallback<T> callback) {
        postForm("api/queryDpReward", params("uid", uid, "ad_id", adId, "scene_id", sceneId), callback, null, null);
    }

    public <T> void submitDpReward(String uid, String advId, String advName, ResponseCallback<T> callback) {
        postForm("api/submitDpReward", params("uid", uid, "adv_id", advId, "adv_name", advName),
                callback, null, null);
    }

    public <T> void getRecords(String token, String types, ResponseCallback<T> callback) {
        postForm("api/getRecords", params("token", token, "types", types), callback, null, null);
    }

    // ------------------------------------------------------------------ withdraw

    public <T> void withdraw(String payType, String prepay, String ruleId, String money, ResponseCallback<T> callback) {
        postForm("api/withdraw", params("pay_type", payType, "prepay", prepay, "rule_id", ruleId, "money", money),
                callback, null, null);
    }

    /** The answer game's withdrawal: prepay 1 on the first submit, 2 on the retry the server asks for. */
    public <T> void withdrawCash(String token, String withdrawId, String prepay, String payType,
                                 ResponseCallback<T> callback) {
        // Fields token, withdraw_id, prepay and pay_type in that order; the path is under
        // Withdraw/.
        postForm("Withdraw/cycgtx", params("token", token, "withdraw_id", withdrawId, "prepay", prepay,
                "pay_type", payType), callback, null, null);
    }

    public <T> void requestWithdrawMoney(ResponseCallback<T> callback) {
        // WithdrawMoneyModel's callback is typed Any: the reply is still read into its bean
        postForm("api/requestWithdrawMoney", params(), callback, HomeWithdrawMoneyInfo.class, null);
    }

    public <T> void requestRandomWithdraw(ResponseCallback<T> callback) {
        postForm("api/requestRandomWithdraw", params(), callback, null, null);
    }

    public <T> void requestWithdrawStatus(ResponseCallback<T> callback) {
        postForm("api/requestWithdrawStatus", params(), callback, null, null);
    }

    /**
     * The home balance's withdraw, as WithdrawModel's callers send it: the user, the amount (pid, as
     * in requestNewWithdraw) and the pay type (1 WeChat, 2 Alipay).
     */
    public <T> void requestNewMoneyWithdraw(String uid, String money, String payType, ResponseCallback<T> callback) {
        // Only the field names change: money goes out as pid and payType as type.
        postForm("api/requestNewMoneyWithdraw", params("uid", uid, "pid", money, "type", payType),
                callback, null, null);
    }

    public <T> void requestNewWithdraw(String type, String pid, String mobile, String verifyCode, String unique,
                                       String putFlag, ResponseCallback<T> callback) {
        // Six fields; unique and putFlag go out as unique and put_flag.
        postForm("api/requestNewWithdraw", params("type", type, "pid", pid, "mobile", mobile,
                "verify_code", verifyCode, "unique", unique, "put_flag", putFlag), callback, null, null);
    }

    public <T> void requestWithdrawRecords(String pid, String verifyCode, ResponseCallback<T> callback) {
        postForm("api/requestWithdrawRecords", params("pid", pid, "verify_code", verifyCode), callback, null, null);
    }

    public <T> void getWithdrawRecords(String uid, String token, ResponseCallback<T> callback) {
        postForm("api/getWithdrawRecords", params("uid", uid, "token", token), callback, null, null);
    }

    // ------------------------------------------------------------------ plays: answers, red packets, lottery

    /** The idiom answer page's answer: the user, the level whose board is done, the idiom type. */
    public <T> void postAnswer(String uid, String level, String idiomType, ResponseCallback<T> callback) {
        postForm("api/postAnswer", params("uid", uid, "level", level, "type", idiomType), callback, null, null);
    }

    /** The level red packet of the idiom answer page. */
    public <T> void requestAnswerKingRed(String uid, ResponseCallback<T> callback) {
        postForm("api/requestAnswerKingRed", params("uid", uid), callback, null, null);
    }

    /** The answer king's question the user is at. */
    public <T> void requestAnswerKingPage(String uid, ResponseCallback<T> callback) {
        postForm("api/answerKingPage", params("uid", uid), callback, null, null);
    }

    /** The answer king's answer: the question (page) and the option chosen. */
    public <T> void answerKing(String uid, String page, String answer, ResponseCallback<T> callback) {
        postForm("api/answerKing", params("uid", uid, "page", page, "answer", answer), callback, null, null);
    }

    /** Opens the answer king's red packet that the right answers have earned. */
    public <T> void openAnswerKingRed(String uid, ResponseCallback<T> callback) {
        postForm("api/openAnswerKingRed", params("uid", uid), callback, null, null);
    }

    /** The answer king's last red packet opened. */
    public <T> void requestAnswerKingRedRecord(String uid, ResponseCallback<T> callback) {
        postForm("api/answerKingRedRecord", params("uid", uid), callback, null, null);
    }

    /** The guess-idiom page: the ranking and the seconds to the next question. */
    public <T> void getGuessIdiomPage(String uid, ResponseCallback<T> callback) {
        // GIPageBean is the fallback for a raw or Object callback.
        postForm("api/guessIdiomPage", params("uid", uid), callback, GIPageBean.class, null);
    }

    /** The guess-idiom question now open. */
    public <T> void getGuessIdiomQuestion(String uid, ResponseCallback<T> callback) {
        // GIQuestionBean is the fallback for a raw or Object callback.
        postForm("api/guessIdiomQuestion", params("uid", uid), callback, GIQuestionBean.class, null);
    }

    /** The guess-idiom answer: the question and the option chosen. */
    public <T> void postGuessIdiomAnswer(String uid, String questionId, String answer, ResponseCallback<T> callback) {
        // GIAnswerBean is the fallback; questionId goes out as question_id.
        postForm("api/guessIdiomAnswer", params("uid", uid, "question_id", questionId, "answer", answer),
                callback, GIAnswerBean.class, null);
    }

    public <T> void requestCashRedVideoSign(String id, int videoType, ResponseCallback<T> callback) {
        // videoType goes out as its decimal text, so 2 is sent as "2".
        postForm("api/requestCashRedVideoSign", params("id", id, "video_type", String.valueOf(videoType)),
                callback, null, null);
    }

    public <T> void requestCircleLotteryPage(String appId, ResponseCallback<T> callback) {
        postForm("api/requestCircleLotteryPage", params("app_id", appId), callback, null, null);
    }

    public <T> void requestRedList(String adId, ResponseCallback<T> callback) {
        postForm("api/requestRedList", params("ad_id", adId), callback, null, null);
    }

    public <T> void requestData(String id, ResponseCallback<T> callback) {
        postForm("api/requestData", params("id", id), callback, null, null);
    }

    public <T> void requestList(String id, ResponseCallback<T> callback) {
        postForm("api/requestList", params("id", id), callback, null, null);
    }

    /** Red packet list, first page. */
    public <T> void getList(ResponseCallback<T> callback) {
        postForm("api/getList", params(), callback, null, null);
    }

    public <T> void getTypedList(String type, String page, ResponseCallback<T> callback) {
        postForm("api/getTypedList", params("type", type, "page", page), callback, null, null);
    }

    /** TA ad for the device ip; {@code times} is how often it was asked today. */
    public <T> void fetchAd(String ip, int times, ResponseCallback<T> callback) {
        // times is sent as decimal text; ip is left out when null.
        postForm("api/fetchAd", params("ip", ip, "times", String.valueOf(times)), callback, null, null);
    }

    // ------------------------------------------------------------------ machinery

    /** Pairs of name and value; null values are left out of the request. */
    static Map<String, String> params(String... keyValues) {
        // LinkedHashMap keeps argument order; a repeated key keeps its first place but takes the
        // later value.
        Map<String, String> map = new LinkedHashMap<>();
        // Steps over pairs: params("a","1","b") gives {a=1}, since the trailing key has no value.
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            // A null value drops its pair: params("a",null,"b","2") gives {b=2}.
            if (keyValues[i + 1] != null) {
                map.put(keyValues[i], keyValues[i + 1]);
            }
        }
        return map;
    }

    private <T> void postForm(String path, Map<String, String> params, ResponseCallback<T> callback,
                              Type fallbackType, DataReader reader) {
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            // Checked again because the public postForm overload takes any caller map, which may
            // hold null keys or values; FormBody form-encodes each name and value.
            if (entry.getKey() != null && entry.getValue() != null) {
                form.add(entry.getKey(), entry.getValue());
            }
        }
        Request request;
        try {
            // Always POST, even with no fields: an empty form is still a body.
            request = new Request.Builder().url(resolveUrl(path)).post(form.build()).build();
        } catch (IllegalArgumentException e) {
            failLater(callback, false, CODE_NETWORK_ERROR, "请求地址错误");
            return;
        }
        enqueue(request, callback, fallbackType, reader);
    }

    private <T> void enqueue(Request request, final ResponseCallback<T> callback, Type fallbackType,
                             final DataReader reader) {
        // Worked out once, on the caller's thread, before sending.
        final Type dataType = dataType(callback, fallbackType);
        // Uses the shared client of this moment; a later setHttpClient does not move the call.
        final Call call = getHttpClient().newCall(request);
        synchronized (calls) {
            // Both records change under one lock, so the list and the map always agree. The call
            // is recorded before enqueue, so a cancel right after already sees it.
            calls.add(call);
            callbacks.put(call, callback);
        }
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                Log.w(TAG, "request failed: " + c.request().url(), e);
                // A call cancelled through this client, or directly on OkHttp, only drops its
                // record and answers nothing.
                if (c.isCanceled()) {
                    finished(c);
                    return;
                }
                // Any other failure before a reply, such as a timeout or a refused connection, is
                // CODE_NETWORK_ERROR.
                deliverFailure(c, callback, false, CODE_NETWORK_ERROR, "网络连接失败，请稍后重试");
            }

            @Override
            public void onResponse(Call c, Response response) {
                // Runs on an OkHttp worker thread; parsing stays there and only delivery is
                // posted.
                handleResponse(c, response, callback, dataType, reader);
            }
        });
    }

    private <T> void handleResponse(Call call, Response response, ResponseCallback<T> callback, Type dataType,
                                    DataReader reader) {
        String body;
        // try-with-resources closes the body on every path, the HTTP-error return included.
        try (ResponseBody responseBody = response.body()) {
            // A status outside 200–299 is a non-server failure with that status: 404 gives
            // onFailed(false, 404, status text), or a fixed message when that text is blank.
            if (!response.isSuccessful()) {
                String message = TextUtils.isEmpty(response.message()) ? "服务器错误" : response.message();
                deliverFailure(call, callback, false, response.code(), message);
                return;
            }
            // A missing body reads as empty text. Reading can still fail mid-stream, and that
            // IOException is reported as a network error.
            body = responseBody == null ? "" : responseBody.string();
        } catch (IOException e) {
            deliverFailure(call, callback, false, CODE_NETWORK_ERROR, "网络连接失败，请稍后重试");
            return;
        }

        final int code;
        final String msg;
        final Object data;
        try {
            JsonElement root = JsonParser.parseString(body);
            // An empty body, or a bare array, string or number, is not an envelope and counts as a
            // parse error.
            if (!root.isJsonObject()) {
                deliverFailure(call, callback, false, CODE_PARSE_ERROR, "数据解析失败");
                return;
            }
            JsonObject envelope = root.getAsJsonObject();
            // code may be a number or a numeric string. When missing or unreadable it reads as
            // CODE_PARSE_ERROR and, not being 200, goes out as onFailed(true, -2, msg).
            code = readInt(envelope, "code", CODE_PARSE_ERROR);
            // msg falls back to a message key and then to empty, so callbacks never get null.
            msg = readString(envelope, "msg", readString(envelope, "message", ""));
            // Any other code is the server's own error: serverError is true, and data is not read.
            if (code != CODE_SUCCESS) {
                deliverFailure(call, callback, true, code, msg);
                return;
            }
            JsonElement dataElement = envelope.get("data");
            // Absent or JSON-null data gives onSuccess with null, whatever the declared type.
            if (dataElement == null || dataElement.isJsonNull()) {
                data = null;
            } else if (reader != null) {
                // A reader replaces Gson's plain read and may return another class than the
                // declared one.
                data = reader.read(GSON, dataElement, dataType);
            } else {
                // With Object as the type, Gson returns its generic forms: maps, lists, strings,
                // doubles and booleans.
                data = GSON.fromJson(dataElement, dataType);
            }
        } catch (RuntimeException e) {
            // Gson and reader failures are runtime exceptions; they are logged with the full body
            // and reported as parse errors.
            Log.w(TAG, "unreadable reply of " + call.request().url() + ": " + body, e);
            deliverFailure(call, callback, false, CODE_PARSE_ERROR, "数据解析失败");
            return;
        }
        // Only the delivery runs on the main thread; data was already read on the worker.
        MAIN_HANDLER.post(() -> {
            // A cancel through this client that ran before this point has removed the record, so
            // live is false and nothing is delivered.
            boolean live = finished(call);
            // isCanceled covers calls cancelled directly on OkHttp, whose record finished has just
            // removed.
            if (!live || call.isCanceled() || callback == null) {
                return;
            }
            // Unchecked: data is what dataType or the reader produced, which matches T only when
            // the callback's declared type was used.
            @SuppressWarnings("unchecked")
            T typed = (T) data;
            callback.onSuccess(typed, code, msg);
        });
    }

    private void deliverFailure(Call call, ResponseCallback<?> callback, boolean serverError, int code,
                                String msg) {
        // A null message becomes empty, as the callback contract promises.
        final String message = msg == null ? "" : msg;
        MAIN_HANDLER.post(() -> {
            // Same gate as the success path: a call that was cancelled or already forgotten
            // answers nothing.
            boolean live = finished(call);
            if (!live || call.isCanceled() || callback == null) {
                return;
            }
            callback.onFailed(serverError, code, message);
        });
    }

    private static void failLater(ResponseCallback<?> callback, boolean serverError, int code, String msg) {
        // With no callback there is nobody to tell, so nothing is posted.
        if (callback == null) {
            return;
        }
        // Posted rather than called, so even this early failure reaches the callback on the main
        // thread and after the request method has returned.
        MAIN_HANDLER.post(() -> callback.onFailed(serverError, code, msg));
    }

    /** Forgets a call; false when it was already forgotten (cancelled through this client). */
    private boolean finished(Call call) {
        synchronized (calls) {
            // Both records change under the list's lock. List.remove reports whether the call was
            // still there, and that is what marks it live for delivery.
            callbacks.remove(call);
            return calls.remove(call);
        }
    }

    private static int readInt(JsonObject object, String name, int fallback) {
        JsonElement element = object.get(name);
        // Objects, arrays and null give the fallback.
        if (element == null || element.isJsonNull() || !element.isJsonPrimitive()) {
            return fallback;
        }
        try {
            // getAsInt parses numeric strings too: "200" gives 200, while "ok" or a boolean throws
            // and falls back.
            return element.getAsInt();
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    private static String readString(JsonObject object, String name, String fallback) {
        JsonElement element = object.get(name);
        if (element == null || element.isJsonNull()) {
            return fallback;
        }
        // A number becomes its text (5 gives "5"), and an object or array becomes its JSON text.
        return element.isJsonPrimitive() ? element.getAsString() : element.toString();
    }

    // ------------------------------------------------------------------ bean type of a callback

    /**
     * The type {@code data} is read into: the type argument the callback's class gives
     * {@link ResponseCallback}, or {@code fallback} (Object when null) when the callback is raw or
     * declared with Object.
     */
    static Type dataType(Object callback, Type fallback) {
        // Reads the callback's runtime class, so the type must be fixed in a class declaration, as
        // in an anonymous new ResponseCallback<UserInfo>() {}; a type parameter at the call site
        // is erased and cannot be seen.
        Type declared = callback == null ? null : callbackTypeArgument(callback.getClass());
        // Object and unresolved variables give no usable type: a class Foo<T> implementing
        // ResponseCallback<T> yields T, so the fallback, or Object, is used.
        if (declared == null || declared == Object.class || declared instanceof TypeVariable) {
            return fallback != null ? fallback : Object.class;
        }
        return declared;
    }

    /** The type argument a class gives ResponseCallback through its supertypes, or null. */
    static Type callbackTypeArgument(Class<?> type) {
        // Climbs from the callback's class through its superclasses, stopping before Object, and
        // checks each class's interfaces before its superclass.
        for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Type itf : c.getGenericInterfaces()) {
                // A result from an interface is returned even when it is a type variable; dataType
                // then treats it as unusable.
                Type found = argumentThrough(itf);
                if (found != null) {
                    return found;
                }
            }
            Type superType = c.getGenericSuperclass();
            if (superType instanceof ParameterizedType) {
                Type found = argumentThrough(superType);
                // A superclass path that ends in a variable is skipped, so the climb can go on to
                // the superclass itself.
                if (found != null && !(found instanceof TypeVariable)) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Follows one supertype to ResponseCallback, replacing the type variables of generic
     * in-between types (such as {@code AdRequest.Callback<T>}) by their arguments.
     */
    private static Type argumentThrough(Type supertype) {
        Class<?> raw;
        Type[] arguments;
        // A parameterized supertype brings its actual arguments, which stand in for the raw type's
        // variables further down.
        if (supertype instanceof ParameterizedType) {
            ParameterizedType p = (ParameterizedType) supertype;
            raw = (Class<?>) p.getRawType();
            arguments = p.getActualTypeArguments();
        } else if (supertype instanceof Class) {
            // A plain class or interface has no arguments, so a variable found beyond it stays
            // unresolved.
            raw = (Class<?>) supertype;
            arguments = new Type[0];
        } else {
            // Wildcards, arrays and variables are not followed.
            return null;
        }
        // Reached ResponseCallback itself: its one argument is the answer, so
        // ResponseCallback<UserInfo> gives UserInfo.
        if (raw == ResponseCallback.class) {
            return arguments.length == 1 ? arguments[0] : null;
        }
        // Types that do not lead to ResponseCallback end here, which also stops the recursion at
        // Object and at unrelated interfaces.
        if (!ResponseCallback.class.isAssignableFrom(raw)) {
            return null;
        }
        // The raw type's own interfaces are searched before its superclass.
        List<Type> parents = new ArrayList<>();
        for (Type itf : raw.getGenericInterfaces()) {
            parents.add(itf);
        }
        if (raw.getGenericSuperclass() != null) {
            parents.add(raw.getGenericSuperclass());
        }
        for (Type parent : parents) {
            Type found = argumentThrough(parent);
            // Worked example: for supertype Base<UserInfo>, where Base<T> implements
            // ResponseCallback<T>, the parent search returns T; T is Base's variable 0, so
            // argument 0, UserInfo, is returned.
            if (found instanceof TypeVariable) {
                TypeVariable<?>[] variables = raw.getTypeParameters();
                for (int i = 0; i < variables.length && i < arguments.length; i++) {
                    if (variables[i].equals(found)) {
                        return arguments[i];
                    }
                }
                // A variable that is not this type's own cannot be mapped, and the search ends
                // with null.
                return null;
            }
            // The first concrete answer wins, and later parents are not checked.
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
