/*
 * Sends like and unlike actions for a content item and reports the parsed outcome. digg and undigg
 * differ only in the action value they pass to postDiggAction. postDiggAction builds a
 * form-encoded POST to ApiUrls.itemActionUrl() with a Salt header and the signed parameters from
 * buildParams, then enqueues it. The response body becomes a DiggResultBean through
 * parseDiggResult. Every outcome goes to the caller's callback, which may be null.
 */
package unnamed;

import android.text.TextUtils;

import com.bytedance.sdk.dp.core.DevInfo;
import com.bytedance.sdk.dp.utils.JSON;
import com.bytedance.sdk.dp.utils.SignUtils;
import com.bytedance.sdk.dp.utils.TimeUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class DiggApi {
    private static void postDiggAction(String scene, String action, long groupId, final ResultCallback5<DiggResultBean> callback) {
        RequestBuilder2 request = RequestFactory.newBuilder();
        request.setUrl(ApiUrls.itemActionUrl());
        FormRequestBuilder formRequest = (FormRequestBuilder) request;
        formRequest.addHeader("Content-Type", "application/x-www-form-urlencoded");
        formRequest.addHeader("Salt", SignUtils.generateSalt());
        formRequest.setParams(buildParams(scene, action, groupId));
        formRequest.enqueue(new ResponseCallback<String>() {
            @Override
            public void onError(RequestBuilder2 requestBuilder, int code, String message, Throwable th) {
                if (callback != null) {
                    callback.onError(code, message, null);
                }
            }

            @Override
            public void onResponse(RequestBuilder2 requestBuilder, ApiResponse2<String> apiResponse) {
                try {
                    DiggResultBean result = DiggApi.parseDiggResult(JSON.build(apiResponse.body));
                    // A non-success result still reaches the callback with its bean, so callers
                    // can read counts or the request id. An empty msg is replaced by the
                    // ErrorMessages text for the return code.
                    if (result.isSuccess()) {
                        if (callback != null) {
                            callback.onSuccess(result);
                        }
                        return;
                    }
                    int returnCode = result.getReturnCode();
                    String message = result.getMessage();
                    if (TextUtils.isEmpty(message)) {
                        message = ErrorMessages.getMessage(returnCode);
                    }
                    if (callback != null) {
                        callback.onError(returnCode, message, result);
                    }
                } catch (Throwable th) {
                    if (callback != null) {
                        callback.onError(-2, ErrorMessages.getMessage(-2), null);
                    }
                }
            }
        });
    }

    private static DiggResultBean parseDiggResult(JSONObject jSONObject) {
        DiggResultBean diggResultBean = new DiggResultBean();
        diggResultBean.setReturnCode(JSON.getInt(jSONObject, "ret"));
        diggResultBean.setMessage(JSON.getString(jSONObject, "msg"));
        diggResultBean.setRequestId(JSON.getString(jSONObject, "req_id"));
        diggResultBean.setActionExist(JSON.getString(jSONObject, "action_exist"));
        diggResultBean.setDiggCount(JSON.getInt(jSONObject, "digg_count"));
        diggResultBean.setBuryCount(JSON.getInt(jSONObject, "bury_count"));
        return diggResultBean;
    }

    private static Map<String, String> buildParams(String scene, String action, long groupId) {
        // The timestamp is in whole seconds; 12,345,678 ms becomes "12345". The signature is
        // derived from the nonce, DevInfo.sSecureKey and that same timestamp string, so the sent
        // nonce and timestamp must be the ones signed.
        String generateNonce = SignUtils.generateNonce();
        String valueOf = String.valueOf(TimeUtils.getInstance().getCurrentTimeMillis() / 1000);
        String generateSignature = SignUtils.generateSignature(generateNonce, DevInfo.sSecureKey, valueOf);
        HashMap hashMap = new HashMap();
        hashMap.put("sdk_version", "3.7.0.1");
        hashMap.put("nonce", generateNonce);
        hashMap.put("timestamp", valueOf);
        hashMap.put("signature", generateSignature);
        // The partner depends on the scene argument. The access token is read from AccountManager2
        // at call time.
        hashMap.put("partner", PartnerHelper.getPartner(scene));
        hashMap.put("access_token", AccountManager2.getInstance().getAccessToken());
        hashMap.put("group_id", String.valueOf(groupId));
        hashMap.put("action", action);
        return hashMap;
    }

    public static void digg(String scene, long groupId, ResultCallback5<DiggResultBean> callback) {
        postDiggAction(scene, "digg", groupId, callback);
    }

    public static void undigg(String scene, long groupId, ResultCallback5<DiggResultBean> callback) {
        postDiggAction(scene, "undigg", groupId, callback);
    }
}
