/*
 * Runs the WeChat OAuth exchange against the WeChat API base URL. fetchAccessToken trades an
 * authorization code for an openid and access token, then calls fetchUserInfo, which loads the
 * profile and passes it to the WechatCallback. Both requests are asynchronous OkHttp calls. Each
 * reads its body on the OkHttp callback thread and hands it to ThreadUtils.runOnUiThread, so
 * parsing and delivery happen there.
 */
package unnamed;

import android.util.Log;

import com.google.gson.Gson;
import com.garrilix.common.bean.tx.WechatBean;
import com.garrilix.common.utils.ToastUtils;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class HomePagePresenter {

    private String tag = "DT-HomePagePresenter";
    /**
     * May be null; the parsed profile is then simply dropped.
     */
    private WechatCallback callback;

    public HomePagePresenter(WechatCallback callback) {
        this.callback = callback;
    }

    /**
     * Builds a new client for each request; its interceptor adds the same content-type, connection
     * and accept headers to every outgoing request before passing it on.
     */
    private OkHttpClient createHttpClient() {
        return new OkHttpClient.Builder().addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request.Builder requestBuilder = chain.request().newBuilder()
                        .addHeader("Content-Type", "application/json;charset=UTF-8")
                        .addHeader("Connection", "keep-alive")
                        .addHeader("Accept", ":application/json");
                Request request = requestBuilder.build();
                return chain.proceed(request);
            }
        }).build();
    }

    /**
     * 请求用户信息
     */
    public void fetchUserInfo(String openid, String acctoken) {

        OkHttpClient client = createHttpClient();
        String url = com.garrilix.common.network.NetworkClient.getWechatApi() + "sns/userinfo" + "?lang=zh_CN&access_token=" + acctoken + "&openid=" + openid;
        Request request = new Request.Builder().url(url).get().build();
        // A network failure only shows a toast on the UI thread; the callback is never told.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                ThreadUtils.runOnUiThread(new NamedRunnable() {
                    @Override
                    public void run() {
                        ToastUtils.showToast("网络连接失败，请重试...");
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                // The status code is not examined; whatever body arrives is handed on for parsing.
                String responseStr = response.body().string();
                responseStr = new String(responseStr.getBytes("UTF-8"), "UTF-8");
                final String finalResponseStr = responseStr;
                ThreadUtils.runOnUiThread(new NamedRunnable() {
                    @Override
                    public void run() {
                        Log.d(tag, "---------- responseStr getThirdPartBindInfo =" + finalResponseStr);
                        Gson gson = new Gson();
                        WechatBean userInfoResult = gson.fromJson(finalResponseStr, WechatBean.class);
                        // Gson yields null for an empty body, and then nothing is delivered.
                        if (userInfoResult == null) {
                            return;
                        }
                        if (callback != null) {
                            callback.onWechatInfo(userInfoResult);
                        }
                    }
                });
            }
        });
    }

    /**
     * 获取token
     */
    public void fetchAccessToken(String code) {

        OkHttpClient client = createHttpClient();

        String APPID = "YOUR_WECHAT_APP_ID";
        String APPSECRET = "YOUR_WECHAT_APP_SECRET";
        // Authorization-code grant: appid, secret and the received code go as query parameters.
        String url = com.garrilix.common.network.NetworkClient.getWechatApi() + "sns/oauth2/access_token" +
                "?appid=" +
                APPID +
                "&secret=" +
                APPSECRET +
                "&code=" +
                code +
                "&grant_type=authorization_code";

        Request request = new Request.Builder().url(url).get().build();

        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Failure here is only logged; unlike fetchUserInfo, no toast is shown and no
                // callback fires.
                Log.d("TAG", "网络连接失败，请重试...");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String infoStr = response.body().string();
                infoStr = new String(infoStr.getBytes("UTF-8"), "UTF-8");
                final String finalResponseStr = infoStr;
                ThreadUtils.runOnUiThread(new NamedRunnable() {
                    @Override
                    public void run() {
                        // the response carries the access token, so its body is not logged
                        Log.d(tag, "responseStr getWeiXinInfo received");
                        // A reply without openid or access_token makes getString throw; the
                        // exception is caught and printed, so fetchUserInfo is not called and the
                        // flow stops with no user-visible sign.
                        try {
                            JSONObject object = new JSONObject(finalResponseStr);
                            String openId = object.getString("openid");
                            String acctoken = object.getString("access_token");
                            // Called on the UI thread, but enqueue keeps the second network
                            // request off it.
                            fetchUserInfo(openId, acctoken);
                        }
                        catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        });
    }
}
