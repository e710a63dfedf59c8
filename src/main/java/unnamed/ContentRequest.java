/*
 * Sends a signed form-encoded request to the search suggest URL and turns the JSON reply into a
 * ContentResponse. requestCategory builds the request, buildParams supplies the signed parameters,
 * and parseResponse fills the common fields and the data object. Each result reaches the callback
 * as onSuccess or onError.
 */
package unnamed;

import android.text.TextUtils;

import com.bytedance.sdk.dp.core.DevInfo;
import com.bytedance.sdk.dp.utils.JSON;
import com.bytedance.sdk.dp.utils.TimeUtils;
import com.bytedance.sdk.dp.utils.SignUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class ContentRequest {

    /**
     * Common fields come from the top-level object and the rest from its "data" child, which is
     * handed to parseData as JSON.getJsonObject returns it.
     */
    private static ContentResponse parseResponse(JSONObject obj) {
        ContentResponse response = new ContentResponse();
        response.parseCommon(obj);
        JSONObject data = JSON.getJsonObject(obj, "data");
        response.parseData(data);
        return response;
    }

    private static Map<String, String> buildParams(String category, long gid) {
        String nonce = SignUtils.generateNonce();
        // Milliseconds divided by 1000 and truncated, so 12345678 becomes "12345".
        String time = String.valueOf(TimeUtils.getInstance().getCurrentTimeMillis() / 1000);
        // The same nonce and timestamp that go into the signature are also sent as parameters.
        String signature = SignUtils.generateSignature(nonce, DevInfo.sSecureKey, time);
        Map<String, String> params = new HashMap<>();
        params.put("sdk_version", "3.7.0.1");
        params.put("nonce", nonce);
        params.put("timestamp", time);
        params.put("signature", signature);
        params.put("partner", PartnerHelper.getPartner(
                category));
        params.put("access_token", AccountManager2.getInstance().getAccessToken());
        params.put("gid", String.valueOf(gid));
        params.put("category", category);
        return params;
    }

    public static void requestCategory(String category, long gid, final ResultCallback5<ContentResponse> callback) {
        RequestBuilder2 builder = RequestFactory.newBuilder();
        // The casts below need newBuilder to return a FormRequestBuilder, and any other type
        // throws ClassCastException at the first cast.
        builder.setUrl(ApiUrls.searchSuggestUrl());
        ((FormRequestBuilder) builder).addHeader("Content-Type", "application/x-www-form-urlencoded");
        ((FormRequestBuilder) builder).addHeader("Salt", SignUtils.generateSalt());
        ((FormRequestBuilder) builder).setParams(buildParams(category, gid));
        ((FormRequestBuilder) builder).enqueue(new ResponseCallback<String>() {
            @Override
            public void onError(RequestBuilder2 request, int code, String msg, Throwable e) {
                if (callback != null) {
                    callback.onError(code, msg, null);
                }
            }

            @Override
            public void onResponse(RequestBuilder2 request, ApiResponse2<String> response) {
                // Any throw while parsing the body, including malformed JSON, ends in onError with
                // code -2 and a null response.
                try {
                    ContentResponse apiResponse = parseResponse(JSON.build(response.body));
                    if (apiResponse.isSuccess()) {
                        if (callback != null) {
                            callback.onSuccess(apiResponse);
                        }
                    } else {
                        int code = apiResponse.getReturnCode();
                        String message = apiResponse.getMessage();
                        // A failure reply with a null or empty message falls back to the
                        // ErrorMessages text for its return code.
                        if (TextUtils.isEmpty(message)) {
                            message = ErrorMessages.getMessage(code);
                        }
                        if (callback != null) {
                            callback.onError(code, message, apiResponse);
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
