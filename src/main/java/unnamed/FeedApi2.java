/*
 * Requests the refresh-tip information for the article feed and reports it through a
 * ResultCallback5. buildCommonParams gathers signed request parameters along with device, network
 * and SDK details. requestFeed posts them as a form to the refresh-tip URL and passes the string
 * body to parseFeed, which builds a FeedResult with a FeedInfo attached. Transport errors,
 * non-success results and parse exceptions each end in onError, and a null callback is tolerated.
 */
package unnamed;

import android.os.Build;
import android.text.TextUtils;

import com.bytedance.sdk.dp.core.DevInfo;
import com.bytedance.sdk.dp.utils.InnerManager;
import com.bytedance.sdk.dp.utils.JSON;
import com.bytedance.sdk.dp.utils.NetworkUtils;
import com.bytedance.sdk.dp.utils.service.ServiceManager;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class FeedApi2 {
    /**
     * Base result fields come from FeedResult.parseJson on the root object, while the feed details
     * come from its "data" object.
     */
    private static FeedResult parseFeed(JSONObject d) {
        FeedResult r = new FeedResult();
        r.parseJson(d);

        FeedInfo info = new FeedInfo();
        // The FeedInfo is attached before the "data" check, so a result returned without "data"
        // still carries an empty info object.
        r.setInfo(info);

        JSONObject data = JSON.getJsonObject(d, "data");
        if (data == null) {
            return r;
        }

        String reqId = JSON.getString(data, "req_id");
        // The request id from "data" replaces any value set by parseJson only when it is
        // non-empty.
        if (!TextUtils.isEmpty(reqId)) {
            r.setRequestId(reqId);
        }
        info.setCount(JSON.getInt(data, "count"));
        info.setTip(JSON.getString(data, "tip"));
        return r;
    }
    private static Map<String, String> buildCommonParams() {
        Map<String, String> params = new HashMap<>();

        String nonce = com.bytedance.sdk.dp.utils.SignUtils.generateNonce();
        // The timestamp is in seconds, and the same nonce and timestamp go both into the signature
        // and into the params.
        String ts = String.valueOf(com.bytedance.sdk.dp.utils.TimeUtils.getInstance().getCurrentTimeMillis() / 1000L);
        String signature = com.bytedance.sdk.dp.utils.SignUtils.generateSignature(nonce, DevInfo.sSecureKey, ts);

        String token = AccountManager2.getInstance().getAccessToken();

        // A null category is passed, so the partner value is the one PartnerHelper gives when no
        // category is supplied.
        params.put("partner", PartnerHelper.getPartner(null));
        params.put("access_token", token);
        params.put("os_version", com.bytedance.sdk.dp.utils.u97a.ᐧ());
        params.put("sdk_version", "3.7.0.1");
        // Fetches the VodService from ServiceManager on every call to read its version.
        params.put("vod_version",
                ServiceManager.getInstance().getService(VodService.class).getVodVersion());
        // String concatenation turns the returned value into text, as with os_api below.
        params.put("type", "" + com.bytedance.sdk.dp.utils.u97a.ᘷ(InnerManager.getContext()));
        params.put("os", "Android");
        params.put("ac", NetworkUtils.getNetworkTypeString(InnerManager.getContext()));
        params.put("dt", com.bytedance.sdk.dp.utils.u97a.ᒺ());
        params.put("os_api", "" + Build.VERSION.SDK_INT);
        params.put("signature", signature);
        params.put("timestamp", ts);
        params.put("nonce", nonce);
        return params;
    }

    public static void requestFeed(final ResultCallback5<FeedResult> callback) {
        RequestBuilder2 builder = RequestFactory.newBuilder();
        builder.setUrl(ApiUrls.articleRefreshTipUrl());
        // Depends on RequestFactory.newBuilder returning a FormRequestBuilder; otherwise the cast
        // throws.
        FormRequestBuilder formRequestBuilder = (FormRequestBuilder) builder;
        formRequestBuilder.addHeader("Content-Type", "application/x-www-form-urlencoded");
        formRequestBuilder.addHeader("Salt", com.bytedance.sdk.dp.utils.SignUtils.generateSalt());
        formRequestBuilder.setParams(buildCommonParams());
        formRequestBuilder.enqueue(new ResponseCallback<String>() {
            @Override
            public void onError(RequestBuilder2 builder, int errorCode, String message, Throwable error) {
                if (callback != null) {
                    callback.onError(errorCode, message, null);
                }
            }

            @Override
            public void onResponse(RequestBuilder2 builder, ApiResponse2<String> response) {
                try {
                    JSONObject d = JSON.build(response.body);
                    FeedResult result = FeedApi2.parseFeed(d);
                    if (result.isSuccess()) {
                        if (callback != null) {
                            callback.onSuccess(result);
                        }
                    } else {
                        int errorCode = result.getReturnCode();
                        String msg = result.getMessage();
                        // A blank server message falls back to the local text for the return code.
                        if (TextUtils.isEmpty(msg)) {
                            msg = ErrorMessages.getMessage(errorCode);
                        }
                        if (callback != null) {
                            callback.onError(errorCode, msg, result);
                        }
                    }
                } catch (Throwable e) {
                    if (callback != null) {
                        callback.onError(-2, ErrorMessages.getMessage(-2), null);
                    }
                }
            }
        });
    }
}
