/*
 * Sends the one-click login form and relays the answer to a WithdrawCallback under this model's
 * request type. login posts the form with the model itself as the response callback, and onSuccess
 * and onFailed forward to onResult or onError.
 */
package unnamed;

import com.garrilix.common.network.NetworkClient;
import com.garrilix.walk.consdef.ModelRequestType;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One-click phone login: hands the operator token to the server, which binds the phone it vouches
 * for. The result goes to the callback under loginRequestType.
 */
public class OneKeyLoginModel implements NetworkClient.ResponseCallback<Object> {

    /**
     * Taken from the enum's ordinal, so the value changes if ModelRequestType's entries are
     * reordered.
     */
    public final int loginRequestType = ModelRequestType.NEW_ONE_KEY_LOGIN_MODEL.ordinal();

    private final WithdrawCallback<Object> callback;
    private final NetworkClient network = new NetworkClient();

    public OneKeyLoginModel(WithdrawCallback<Object> callback) {
        this.callback = callback;
    }

    public void login(String uid, String token, String accessToken) {
        Map<String, String> params = new LinkedHashMap<>();
        // Nulls become "", so the form always carries all three fields; LinkedHashMap keeps them
        // in the order they were put.
        params.put("uid", uid == null ? "" : uid);
        params.put("token", token == null ? "" : token);
        params.put("access_token", accessToken == null ? "" : accessToken);
        network.postForm("Yidun/oneclick", params, this);
    }

    public int getLoginRequestType() {
        return loginRequestType;
    }

    @Override
    public void onSuccess(Object data, int code, String msg) {
        callback.onResult(data, loginRequestType);
    }

    @Override
    public void onFailed(boolean serverError, int errCode, String errMsg) {
        // serverError and errCode are not passed on; the callback sees only the message.
        callback.onError(errMsg, loginRequestType);
    }
}
