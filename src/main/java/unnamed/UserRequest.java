/*
 * Sends a signed form request that blocks or unblocks a user and delivers a parsed BlockResponse
 * through a callback. fetchUserInfo picks the URL by flag, adds the form content type and a salt
 * header, and takes its body from buildSignedParams. It then enqueues the request asynchronously.
 * The response body becomes a BlockResponse via parseUserInfo. A success result goes to onSuccess.
 * A server failure goes to onError with the server's message or a looked-up fallback. Any parse
 * exception becomes error -2, and a transport error passes its code through. The callback may be
 * null, and every branch checks it.
 */
package unnamed;

import android.text.TextUtils;

import com.bytedance.sdk.dp.core.DevInfo;
import com.bytedance.sdk.dp.utils.JSON;
import com.bytedance.sdk.dp.utils.TimeUtils;
import com.bytedance.sdk.dp.utils.SignUtils;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * 用户相关的网络请求
 */

public class UserRequest {

    /**
     * block true selects the block URL and false selects the unblock URL; the result arrives later
     * on the request callback.
     */
    public static void fetchUserInfo(String userId, boolean block,
                                     final ResultCallback5<BlockResponse> callback) {
        // The cast assumes the factory returns a FormRequestBuilder; any other type throws
        // ClassCastException here.
        FormRequestBuilder builder = (FormRequestBuilder) RequestFactory.newBuilder();
        builder.setUrl(block ? ApiUrls.blockUrl() : ApiUrls.unblockUrl())
                .addHeader("Content-Type", "application/x-www-form-urlencoded")
                .addHeader("Salt", SignUtils.generateSalt())
                .setParams(buildSignedParams(userId))
                .enqueue(new ResponseCallback<String>() {
                    @Override
                    public void onResponse(RequestBuilder2 builder, ApiResponse2<String> response) {
                        try {
                            // Any Throwable from here on, including one thrown inside
                            // callback.onSuccess, lands in the catch and is reported as -2.
                            JSONObject jsonObject = JSON.build(response.body);
                            BlockResponse result = parseUserInfo(jsonObject);
                            if (result.isSuccess()) {
                                if (callback != null) {
                                    callback.onSuccess(result);
                                }
                            } else {
                                int code = result.getReturnCode();
                                String msg = result.getMessage();
                                // An empty server message falls back to the ErrorMessages text for
                                // the returned code.
                                if (TextUtils.isEmpty(msg)) {
                                    msg = ErrorMessages.getMessage(code);
                                }
                                if (callback != null) {
                                    callback.onError(code, msg, result);
                                }
                            }
                        } catch (Throwable e) {
                            if (callback != null) {
                                callback.onError(-2,
                                        ErrorMessages.getMessage(-2),
                                        null);
                            }
                        }
                    }

                    @Override
                    public void onError(RequestBuilder2 builder, int code, String message, Throwable
                            e) {
                        if (callback != null) {
                            callback.onError(code, message, null);
                        }
                    }
                });
    }

    /**
     * Top-level fields come from parseJson; a new UserDetail is attached whether or not a data
     * object exists.
     */
    private static BlockResponse parseUserInfo(JSONObject jsonUserInfo) {
        BlockResponse userInfo = new BlockResponse();
        userInfo.parseJson(jsonUserInfo);
        JSONObject jsonData = jsonUserInfo.optJSONObject("data");
        UserDetail detail = new UserDetail();
        if (jsonData != null) {
            boolean create = jsonData.optBoolean("create");
            String description = jsonData.optString("description");
            boolean block = jsonData.optBoolean("block");
            String userId = jsonData.optString("user_id");
        }
        userInfo.setDetail(detail);

        return userInfo;
    }

    /**
     * Builds the signed form body. The signature is computed from nonce, secure key and timestamp.
     * The nonce and timestamp are sent alongside it, but the key is not.
     */
    private static HashMap<String, String> buildSignedParams(String userId) {
        HashMap<String, String> params = new HashMap<>();
        String nonce = SignUtils.generateNonce();
        // Timestamp is in whole seconds, e.g. 12,345,678 ms becomes "12345".
        String timestamp = String.valueOf(TimeUtils.getInstance().getCurrentTimeMillis() / 1000);
        String signature = SignUtils.generateSignature(nonce, DevInfo.sSecureKey, timestamp);
        params.put("signature", signature);
        params.put("timestamp", timestamp);
        params.put("nonce", nonce);
        params.put("user_id", userId);
        params.put("sdk_version", "3.7.0.1");
        params.put("partner", PartnerHelper.getPartner(null));
        // The access token is read from the AccountManager2 singleton at build time.
        params.put("access_token", AccountManager2.getInstance().getAccessToken());
        return params;
    }

}
