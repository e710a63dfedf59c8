/*
 * Posts YiDun captcha results to the server through one NetworkClient and passes every answer to
 * one ResultCallback3. verify sends the validate value, the captcha id and the user's id. cancel
 * posts to the error record endpoint with no form fields. Both success types reach the same
 * onSuccess as Object, so the caller tells them apart by type.
 */
package unnamed;

import com.garrilix.common.bean.YiDunVerifyBean;
import com.garrilix.common.bean.YiDunVerifyErrorBean;
import com.garrilix.common.network.NetworkClient;

/**
 * Server side of the YiDun captcha: {@link #verify} checks a validate token (a
 * {@link YiDunVerifyBean} comes back), {@link #cancel} reports a failed or abandoned captcha and
 * gets the lock-out state (a {@link YiDunVerifyErrorBean}).
 */
public class CaptchaVerifier {

    private final ResultCallback3<Object> callback;
    private final NetworkClient client = new NetworkClient();

    public CaptchaVerifier(ResultCallback3<Object> callback) {
        this.callback = callback;
    }

    public void verify(String validate, String captchaId) {
        // A LinkedHashMap keeps the fields in insertion order; the token field carries
        // UserManager's user id.
        java.util.Map<String, String> params = new java.util.LinkedHashMap<>();
        params.put("token", UserManager.getInstance().getUserId());
        params.put("validate", validate);
        params.put("captcha_id", captchaId);
        client.postForm("Yidun/verify", params, new NetworkClient.ResponseCallback<YiDunVerifyBean>() {
            @Override
            public void onSuccess(YiDunVerifyBean data, int code, String msg) {
                callback.onSuccess(data, code);
            }

            @Override
            public void onFailed(boolean serverError, int errCode, String errMsg) {
                // Failures pass the message and the code on; serverError is not forwarded.
                callback.onError(errMsg, errCode);
            }
        });
    }

    public void cancel() {
        client.postForm("Yidun/errRecord", null, new NetworkClient.ResponseCallback<YiDunVerifyErrorBean>() {
            @Override
            public void onSuccess(YiDunVerifyErrorBean data, int code, String msg) {
                callback.onSuccess(data, code);
            }

            @Override
            public void onFailed(boolean serverError, int errCode, String errMsg) {
                callback.onError(errMsg, errCode);
            }
        });
    }
}
