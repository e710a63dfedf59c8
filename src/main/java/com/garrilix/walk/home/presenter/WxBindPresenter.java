/*
 * Binds a WeChat account in a chain of asynchronous steps. requestWxLogin sends an OAuth
 * authorization request through the WeChat SDK. The caller later passes the returned code to
 * fetchAccessToken, which trades it for an openid and access token. fetchWxUserInfo then loads the
 * profile, and saveWechatBind sends it to the backend and reports the result to the
 * WechatCallback. OkHttp delivers responses off the main thread, so each handler posts its work to
 * the UI thread through ThreadUtils before it parses the data or touches the view. The stored
 * context must be an Activity, because the liveness check casts it.
 */
package com.garrilix.walk.home.presenter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.garrilix.common.app.AppConstants;
import com.garrilix.common.bean.tx.WechatBean;
import com.garrilix.common.utils.ToastUtils;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.DestroyAccountCallback;
import unnamed.NamedRunnable;
import unnamed.SpHelper;
import unnamed.ThreadUtils;
import unnamed.UserManager;
import unnamed.WechatBindRequest;
import unnamed.WechatCallback;

public class WxBindPresenter {

    private IWXAPI wxApi;
    private String logTag = "BindWxPresenter";
    private Context appContext;
    private WechatCallback bindView;

    public WxBindPresenter(Context context, WechatCallback view) {
        this.appContext = context;
        this.bindView = view;
    }

    /**
     * 判断页面是否被销毁
     */
    private boolean isActivityGone(){
        // A null context counts as gone. A context that is not an Activity makes the cast fail.
        return  appContext == null || ((Activity) appContext).isFinishing() || ((Activity) appContext).isDestroyed();
    }

    private OkHttpClient createHttpClient(){
        // A new client is built for every request. The interceptor adds the same JSON and
        // keep-alive headers to each outgoing call.
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Request original = chain.request();

                        Request request = original.newBuilder()
                                .addHeader("Content-Type", "application/json;charset=UTF-8")
                                .addHeader("Connection", "keep-alive")
                                .addHeader("Accept", ":application/json")
                                .build();
                        return chain.proceed(request);
                    }
                })
                .build();
        return okHttpClient;
    }

    private void saveWechatBind(WechatBean info){
        WechatBindRequest request = new WechatBindRequest(new DestroyAccountCallback() {
            @Override
            public void onSuccess(int errCode, String errMsg) {
                // The request reports through onSuccess even when the backend refuses. Only
                // errCode 200 counts as bound, and any other code is shown as a failure.
                if(errCode != 200) {
                    if (bindView != null) {
                        bindView.onWechatError("绑定失败，请稍后再试！");
                    }
                } else {
                    // On success, a finished or destroyed Activity stops everything: the toast,
                    // the callback and the profile update in UserManager.
                    if (isActivityGone()) return;
                    ToastUtils.showToast("绑定成功！");
                    if (bindView != null) {
                        bindView.onWechatInfo(info);
                    }
                    if (info != null) {
                        // Only non-empty profile fields replace the avatar URL and nickname stored
                        // in UserManager.
                        if (!TextUtils.isEmpty(info.getHeadimgurl())) {
                            UserManager.getInstance().setHeadImgUrl(info.getHeadimgurl());
                        }
                        if (!TextUtils.isEmpty(info.getNickname())) {
                            UserManager.getInstance().setNickname(info.getNickname());
                        }

                    }
                }
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                if (bindView != null) {
                    bindView.onWechatError("绑定失败，请稍后再试！");
                }
            }
        });
        // The user id is read from UserManager when the request is sent, not when the presenter is
        // created.
        request.bindWechat(UserManager.getInstance().getUserId(), info);
    }

    private void registerWxApi(){
        // Runs at most once per presenter, because requestWxLogin calls it only while wxApi is
        // null.
        wxApi = WXAPIFactory.createWXAPI(appContext, "YOUR_WECHAT_APP_ID", false);
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
    }

    private void fetchWxUserInfo(String WxUid, String accessToken){

            String url = com.garrilix.common.network.NetworkClient.getWechatApi() + "sns/userinfo";
            // The openid and token from the code exchange are added to the query, with the
            // language fixed to zh_CN.
            String param = "?lang=zh_CN" + "&access_token=" + accessToken + "&openid=" + WxUid;

            OkHttpClient httpClient = createHttpClient();
            Request request = new Request.Builder().url(url + param).get().build();

            final Call call = httpClient.newCall(request);
            call.enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {

                    // A network failure only shows a toast, and only while the Activity is alive.
                    // The callback is not told.
                    ThreadUtils.runOnUiThread(new NamedRunnable() {
                        @Override
                        public void run() {
                            if (isActivityGone()) return;
                            ToastUtils.showToast("网络连接失败，请重试...");
                        }
                    });
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {

                    // The body is read here on the OkHttp thread, because it can be consumed only
                    // once and the UI-thread runnable needs the text.
                    final String responseStr = new String(response.body().string().getBytes("UTF-8"), "UTF-8") ;

                    ThreadUtils.runOnUiThread(new NamedRunnable() {
                        @Override
                        public void run() {

                            Log.d(logTag, "responseStr getThirdPartBindInfo =" + responseStr);

                            Gson gson = new Gson();
                            // Gson returns null for an empty body, and the check below stops the
                            // chain in that case.
                            WechatBean info = gson.fromJson(responseStr, WechatBean.class);

                            if (info == null) return;

                            WxBindPresenter.this.saveWechatBind(info);

                        }
                    });
                }
            });
    }

    public void fetchAccessToken(String authCode){

        String url = com.garrilix.common.network.NetworkClient.getWechatApi() + "sns/oauth2/access_token";
        String param = "?appid=YOUR_WECHAT_APP_ID&secret=YOUR_WECHAT_APP_SECRET&code=" + authCode + "&grant_type=authorization_code";

        OkHttpClient httpClient = createHttpClient();
        Request request = new Request.Builder().url(url + param).get().build();

        final Call call = httpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A failure here is only logged. The caller and the view get no notice, and the
                // chain ends.
                Log.d("TAG","网络连接失败，请重试...");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                final String responseStr = new String(response.body().string().getBytes("UTF-8"), "UTF-8") ;

                ThreadUtils.runOnUiThread(new NamedRunnable() {
                    @Override
                    public void run() {
                        // the response carries the access token, so its body is not logged
                        Log.d(logTag, "responseStr getWeiXinInfo received");
                        try {
                            JSONObject jo = new JSONObject(responseStr);
                            // getString throws when a key is missing, for example in an error
                            // body. The catch below then ends the chain without fetching the
                            // profile or saving the openid.
                            String tmpOpenId = jo.getString("openid");
                            String accessToken = jo.getString("access_token");

                            // The profile request starts before the openid is saved. Saving does
                            // not wait for it or depend on it.
                            WxBindPresenter.this.fetchWxUserInfo(tmpOpenId, accessToken);

                            if (!TextUtils.isEmpty(tmpOpenId)) {
                                SpHelper spHelper = SpHelper.INSTANCE;
                                // The openid is saved only when it is non-empty, so an empty value
                                // never overwrites a stored one.
                                spHelper.putString("KEY_WX_OPEN_ID", tmpOpenId);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        });
    }

    public void requestWxLogin(String scene){
        /*利用微信进行授权登录*/
        SendAuth.Req req = new SendAuth.Req();
        // 授权读取用户信息 在微信开放平台注册的权限Scope
        req.scope = "snsapi_userinfo";
        // The scene is put into state, which the OAuth flow returns with the authorization result.
        req.state = "wechat_sdk_bind_" + scene;
        // The SDK handle is created lazily on the first login request and then reused.
        if (wxApi == null) {
            registerWxApi();
        }
        wxApi.sendReq(req);
        // The flag is set right after the request is sent, before any authorization result can
        // come back.
        AppConstants.instance.setIgnoreSplash(true);
    }

}
