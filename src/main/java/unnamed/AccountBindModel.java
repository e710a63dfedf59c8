/*
 * Posts the token and the typed account as a form to api/bindAccount. It acts as the client's
 * callback itself and hands the results on to the caller's ResultCallback3.
 */
package unnamed;

import com.garrilix.common.network.NetworkClient;

import java.util.LinkedHashMap;
import java.util.Map;

/** Binds the Alipay account the user typed in to the user. */
public class AccountBindModel implements NetworkClient.ResponseCallback<Object> {

    private final ResultCallback3<Object> callback;
    private final NetworkClient client = new NetworkClient();

    public AccountBindModel(ResultCallback3<Object> callback) {
        this.callback = callback;
    }

    public void requestBind(String token, String account) {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("token", token);
        params.put("account", account);
        client.postForm("api/bindAccount", params, this);
    }

    @Override
    public void onSuccess(Object data, int code, String msg) {
        if (callback != null) {
            // The server message is dropped; only the data and the code go on.
            callback.onSuccess(data, code);
        }
    }

    @Override
    public void onFailed(boolean serverError, int errCode, String errMsg) {
        if (callback != null) {
            // The serverError flag is not passed on, and here the message comes before the code.
            callback.onError(errMsg, errCode);
        }
    }
}
