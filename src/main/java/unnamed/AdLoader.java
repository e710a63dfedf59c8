/*
 * Requests an access token: load signs a form request with a secret, nonce and seconds timestamp,
 * adds the account's partner id and extra parameters, and enqueues it. The reply body goes through
 * parseResponse into an AdResult, which is routed to the callback's onSuccess or onError.
 */
package unnamed;

import android.text.TextUtils;

import com.bytedance.sdk.dp.utils.JSON;

import org.json.JSONObject;

public class AdLoader {

    public static final String REGISTER_URL = SdkConfig.Host.getBaseUrl() + "/access_token/register/wap/v4/";

    public static void load(ResultCallback5<AdResult> callback) {
        String secret;
        // Without account info the secret comes from the SDK utility call, else from the account;
        // on success this same secret is set as the result's token.
        if (AccountManager2.getInstance().getAccountInfo() == null) {
            secret = com.bytedance.sdk.dp.utils.u97a.ໄ();
        } else {
            secret = AccountManager2.getInstance().getAccountInfo().getSecret();
        }
        final String token = secret;
        String nonce = com.bytedance.sdk.dp.utils.SignUtils.generateNonce();
        // Milliseconds become whole seconds, e.g. 12345678 ms gives "12345".
        String timestamp = String.valueOf(com.bytedance.sdk.dp.utils.TimeUtils.getInstance().getCurrentTimeMillis() / 1000L);
        String sign = com.bytedance.sdk.dp.utils.SignUtils.generateSignature(nonce, com.bytedance.sdk.dp.utils.SignUtils.DEFAULT_SECURE_KEY, timestamp, secret);
        // Nonce, timestamp and signature must be the values signed together above.
        String url = REGISTER_URL + "?nonce=" + nonce + "&timestamp=" + timestamp + "&signature=" + sign
                + "&partner=" + AccountManager2.getInstance().getAccountInfo().getPartnerId();
        FormRequestBuilder builder = (FormRequestBuilder) RequestFactory.newBuilder();
        builder.setUrl(url)
                .addHeader("Content-Type", "application/x-www-form-urlencoded")
                .addHeader("Salt", com.bytedance.sdk.dp.utils.SignUtils.generateSalt())
                .addParam("sdk_version", "3.7.0.1");
        // Each extra account parameter becomes a form field; its value is cast to String.
        for (String key : AccountManager2.getInstance().getAccountInfo().getExtraParams().keySet()) {
            builder.addParam(key, (String) AccountManager2.getInstance().getAccountInfo().getExtraParams().get(key));
        }
        builder.enqueue(new ResponseCallback<String>() {
            @Override
            public void onResponse(RequestBuilder2 builder, ApiResponse2<String> response) {
                try {
                    // Any exception here, including from a null parse result or from the
                    // callback's own onSuccess, is reported as code -2 with no result.
                    AdResult result = AdLoader.parseResponse(JSON.build(response.body));
                    if (result.isSuccess()) {
                        result.setToken(token);
                        if (callback != null) {
                            callback.onSuccess(result);
                        }
                    } else {
                        int code = result.getReturnCode();
                        String msg = result.getMessage();
                        // An empty server message is replaced with the ErrorMessages text for the
                        // return code.
                        if (TextUtils.isEmpty(msg)) {
                            msg = ErrorMessages.getMessage(code);
                        }
                        if (callback != null) {
                            callback.onError(code, msg, result);
                        }
                    }
                } catch (Throwable e) {
                    if (callback != null) {
                        callback.onError(-2, ErrorMessages.getMessage(-2), null);
                    }
                }
            }

            // Transport failures forward the request's code and message with no result.
            @Override
            public void onError(RequestBuilder2 builder, int requestCode, String errorMsg, Throwable e) {
                if (callback != null) {
                    callback.onError(requestCode, errorMsg, null);
                }
            }
        });
    }

    /**
     * Maps ret, msg and req_id onto the result and packs the data object's access_token,
     * expires_in, user_id and user_type into a FileRecord; a null object gives null.
     */
    private static AdResult parseResponse(JSONObject json) {
        if (json != null) {
            AdResult result = new AdResult();
            result.setReturnCode(JSON.getInt(json, "ret"));
            result.setMessage(JSON.getString(json, "msg"));
            result.setRequestId(JSON.getString(json, "req_id"));
            JSONObject data = JSON.getJsonObject(json, "data");
            String token = JSON.getString(data, "access_token");
            long expire = JSON.getLong(data, "expires_in");
            String userId = JSON.getString(data, "user_id");
            int userRole = JSON.getInt(data, "user_type");
            result.setData(new FileRecord(token, expire, userId, userRole));
            return result;
        }
        return null;
    }

}
