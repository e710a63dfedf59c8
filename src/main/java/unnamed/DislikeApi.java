/*
 * Sends a signed "dislike" action for one item to the user-action-log endpoint and reports the
 * outcome through a ResultCallback5. sendDislike builds the request from buildDislikeParams,
 * enqueues it, and parses the string body with parseDislikeResult. A failed transport, a
 * non-success "ret" or any exception while parsing all end in onError, and a null callback is
 * tolerated on every path.
 */
package unnamed;

import android.text.TextUtils;

import com.bytedance.sdk.dp.core.DevInfo;
import com.bytedance.sdk.dp.utils.JSON;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class DislikeApi {

    /**
     * Copies the "ret", "msg" and "req_id" fields of the response root; success is decided later
     * by DislikeResult.isSuccess.
     */
    private static DislikeResult parseDislikeResult(JSONObject d) {
        DislikeResult r = new DislikeResult();
        r.setReturnCode(JSON.getInt(d, "ret"));
        r.setMessage(JSON.getString(d, "msg"));
        r.setRequestId(JSON.getString(d, "req_id"));
        return r;
    }

    private static Map<String, String> buildDislikeParams(String category, long groupId, long itemId) {
        String nonce = com.bytedance.sdk.dp.utils.SignUtils.generateNonce();
        // The timestamp is in whole seconds. The same nonce and timestamp strings are put in the
        // params and fed to generateSignature, so they must not be regenerated separately.
        String ts = String.valueOf(com.bytedance.sdk.dp.utils.TimeUtils.getInstance().getCurrentTimeMillis() / 1000L);
        String signature = com.bytedance.sdk.dp.utils.SignUtils.generateSignature(nonce, DevInfo.sSecureKey, ts);

        Map<String, String> params = new HashMap<>();
        params.put("signature", signature);
        params.put("timestamp", ts);
        params.put("nonce", nonce);
        params.put("partner", PartnerHelper.getPartner(category));
        params.put("access_token", AccountManager2.getInstance().getAccessToken());
        params.put("sdk_version", "3.7.0.1");
        params.put("action", "dislike");
        params.put("category", category);
        params.put("type", "1");
        // groupId is sent as "id" and itemId as "item_id", both as decimal strings.
        params.put("id", String.valueOf(groupId));
        params.put("item_id", String.valueOf(itemId));
        return params;
    }

    public static void sendDislike(String category, long groupId, long itemId, final ResultCallback5<DislikeResult> callback) {
        RequestBuilder2 builder = RequestFactory.newBuilder();
        builder.setUrl(ApiUrls.userActionLogUrl());
        // The cast assumes RequestFactory.newBuilder returns a FormRequestBuilder; any other type
        // would throw ClassCastException here.
        FormRequestBuilder formRequestBuilder = (FormRequestBuilder) builder;
        formRequestBuilder.addHeader("Content-Type", "application/json");
        formRequestBuilder.addHeader("Salt", com.bytedance.sdk.dp.utils.SignUtils.generateSalt());
        formRequestBuilder.setParams(buildDislikeParams(category, groupId, itemId));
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
                    DislikeResult result = DislikeApi.parseDislikeResult(d);
                    if (result.isSuccess()) {
                        if (callback != null) {
                            callback.onSuccess(result);
                        }
                    } else {
                        int errorCode = result.getReturnCode();
                        String msg = result.getMessage();
                        // A blank server message is replaced by the local text for that return
                        // code, so onError always gets a message lookup.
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
