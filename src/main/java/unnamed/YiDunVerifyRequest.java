/*
 * Posts uid, token and access_token to Yidun/oneclick and maps the answer onto a raw
 * ResultCallback3. Every success becomes onSuccess with the response data and PHONE_VERIFIED.
 * Every failure becomes onError with the server's message and code.
 */
package unnamed;

import com.garrilix.common.network.NetworkClient;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Hands the one-pass login's token and access token to the server, which checks the phone; a
 * passed check comes back under the request type {@link #PHONE_VERIFIED}, a refusal with its code.
 */
public class YiDunVerifyRequest {

    /** Request type of a passed phone check, the one its callers (wallet, withdraw dialog) act on. */
    public static final int PHONE_VERIFIED = 211;

    private final ResultCallback3 callback;
    private final NetworkClient client = new NetworkClient();

    public YiDunVerifyRequest(ResultCallback3 callback) {
        this.callback = callback;
    }

    @SuppressWarnings("unchecked")
    public void verify(String userId, String token, String accessToken) {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("uid", userId);
        params.put("token", token);
        params.put("access_token", accessToken);
        client.postForm("Yidun/oneclick", params, new NetworkClient.ResponseCallback<Object>() {
            @Override
            public void onSuccess(Object data, int code, String msg) {
                // The server's code is replaced by PHONE_VERIFIED, so callers recognise this
                // result by the constant alone. The data is passed through as it came, even when
                // null.
                callback.onSuccess(data, PHONE_VERIFIED);
            }

            @Override
            public void onFailed(boolean serverError, int errCode, String errMsg) {
                callback.onError(errMsg, errCode);
            }
        });
    }
}
