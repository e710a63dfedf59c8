/*
 * Fetches an ad and reports ad shows and clicks on behalf of an AdFetchCallback. requestAd goes
 * through NetworkClient with this object as its callback. The reply arrives in onSuccess or
 * onFailed, which pick the listener method by requestType. reportAdShow and reportAdClick instead
 * send an OkHttp GET to the given string and only log the outcome; they neither set requestType
 * nor call the listener.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Log;

import com.garrilix.common.bean.TAAdBean;
import com.garrilix.common.network.NetworkClient;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class TAAdModel implements NetworkClient.ResponseCallback<TAAdBean> {

    private static final String TAG = "TAAdModel";
    private AdFetchCallback listener;
    // 111: 请求广告, 112: 上报展示, 113: 上报点击
    private int requestType;

    public TAAdModel(AdFetchCallback listener) {
        this.listener = listener;
    }

    @Override
    public void onFailed(boolean isTimeOut, int errCode, String errMsg) {
        // The isTimeOut flag is logged under the label serverError.
        LogUtil.d(TAG, "errMsg = " + errMsg + " errCode = " + errCode + " serverError = " + isTimeOut);
        if (listener != null) {
            switch (requestType) {
                case 111:
                    listener.onFetchFail(errMsg, errCode);
                    break;
                case 112:
                    listener.onReportShowFail();
                    break;
                case 113:
                    listener.onReportClickFail();
                    break;
            }
        }
    }

    /**
     * Assigned at construction and never reassigned, so the null check in requestAd passes.
     */
    private NetworkClient client = new NetworkClient();

    /**
     * 请求广告
     */
    public void requestAd(String ip, int times) {
        if (client != null) {
            // Set before the fetch so the reply is routed to the fetch callbacks.
            requestType = 111;
            client.fetchAd(ip, times,TAAdModel.this);
            // The ip argument is logged under the label adId.
            LogUtil.d(TAG, "requestAd adId = " + ip);
        }
    }

    /**
     * 上报广告点击
     */
    public void reportAdClick(String adId) {
        LogUtil.d(TAG, "reportAdClick adId = " + adId);

        // A null or empty value returns before any request is made.
        if (TextUtils.isEmpty(adId)) {
            return;
        }
        // A new client is built for each report, with a 60-second connect timeout and library
        // defaults for the other timeouts.
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(60, TimeUnit.SECONDS)
                .build();
        // The adId string is used as the full URL of a GET; OkHttp's url() throws
        // IllegalArgumentException for a string that is not an http or https URL.
        Request request = new Request.Builder()
                .get()
                .url(adId)
                .build();
        Call call = okHttpClient.newCall(request);
        // 异步的方式
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // 请求失败
                Log.e(TAG, "reportAdClick onFailure ");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // 请求成功
                Log.e(TAG, "reportAdClick onResponse ");
                if (call != null) {
                    ResponseBody responseBody = null;
                    try {
                        // Returning here still runs the finally block, which does nothing while
                        // the body is null.
                        if (call.isCanceled() || response == null) {
                            return;
                        }
                        responseBody = response.body();
                        // The whole body is read into a string for logging; any exception while
                        // reading is swallowed, and the finally block closes the body.
                        Log.e(TAG, responseBody.string());
                    } catch (Exception e) {
                    } finally {
                        if (responseBody != null) {
                            responseBody.close();
                        }
                    }
                }

            }
        });

    }

    @Override
    public void onSuccess(TAAdBean adBean, int errCode, String errMsg) {
        LogUtil.d(TAG, "onSuccess  ");
        // A null bean means no listener call at all, whatever the requestType.
        if (adBean == null || listener == null) {
            return;
        }
        switch (requestType) {
            case 111:
                listener.onFetchSuccess(adBean, errMsg);
                break;
            case 112:
                listener.onReportShowSuccess();
                break;
            case 113:
                listener.onReportClickSuccess();
                break;
        }
    }

    /**
     * 上报广告展示
     */
    public void reportAdShow(String adId) {
        LogUtil.d(TAG, "reportAdShow adId = " + adId);
        // Same flow as reportAdClick; only the log text differs.
        if (TextUtils.isEmpty(adId)) {
            return;
        }
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(60, TimeUnit.SECONDS)
                .build();
        Request request = new Request.Builder()
                .get()
                .url(adId)
                .build();
        Call call = okHttpClient.newCall(request);
        // 异步的方式
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // 请求失败
                Log.e(TAG, "reportAdShow onFailure ");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // 请求成功
                Log.e(TAG, "reportAdShow onResponse ");
                if (call != null) {
                    ResponseBody responseBody = null;
                    try {
                        if (call.isCanceled() || response == null) {
                            return;
                        }
                        responseBody = response.body();
                        Log.e(TAG, responseBody.string());
                    } catch (Exception e) {
                    } finally {
                        if (responseBody != null) {
                            responseBody.close();
                        }
                    }
                }

            }
        });
    }
}
