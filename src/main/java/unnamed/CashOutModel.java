/*
 * Posts a withdrawal of the given amount, with the token and ticket, to api/cashOut. This object
 * acts as its own response callback and forwards the result or error to an optional
 * ResultCallback3.
 */
package unnamed;

import com.garrilix.common.bean.walk.WithdrawResult;
import com.garrilix.common.network.NetworkClient;

import java.util.LinkedHashMap;
import java.util.Map;

/** Withdraws an amount to the bound account; the ticket keeps one tap from paying twice. */
public class CashOutModel implements NetworkClient.ResponseCallback<WithdrawResult> {

    private final ResultCallback3<WithdrawResult> callback;
    private final NetworkClient client = new NetworkClient();

    public CashOutModel(ResultCallback3<WithdrawResult> callback) {
        this.callback = callback;
    }

    public void requestCashOut(String token, String amount, String ticket) {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("token", token);
        // The amount is sent as given, as a string, under the key money.
        params.put("money", amount);
        params.put("ticket", ticket);
        client.postForm("api/cashOut", params, this);
    }

    @Override
    public void onSuccess(WithdrawResult data, int code, String msg) {
        // A null callback is allowed; the answer is then dropped.
        if (callback != null) {
            callback.onSuccess(data, code);
        }
    }

    @Override
    public void onFailed(boolean serverError, int errCode, String errMsg) {
        if (callback != null) {
            callback.onError(errMsg, errCode);
        }
    }
}
