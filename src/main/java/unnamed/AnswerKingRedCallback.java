/*
 * Adapts one NetworkClient response callback to an optional ResultCallback3: load sends
 * requestAnswerKingRedRecord for a token with this object as the receiver, the outcome is
 * forwarded, and cancel calls cancelAll on the same client.
 */
package unnamed;

import com.garrilix.common.bean.walk.AnswerKingRedBean;
import com.garrilix.common.network.NetworkClient;

public class AnswerKingRedCallback implements NetworkClient.ResponseCallback<AnswerKingRedBean> {
    private NetworkClient request = new NetworkClient();

    private ResultCallback3<AnswerKingRedBean> callback;

    public AnswerKingRedCallback(ResultCallback3<AnswerKingRedBean> callback) {
        this.callback = callback;
    }
    @Override
    public void onFailed(boolean isFinal, int code, String msg) {
        // With a null callback, responses are dropped. The isFinal flag is not passed on.
        if (callback != null) {
            // ResultCallback3.onError takes the message first and the code second, the reverse of
            // onFailed's order.
            callback.onError(msg, code);
        }
    }

    @Override
    public void onSuccess(AnswerKingRedBean response, int code, String msg) {
        if (callback != null) {
            callback.onSuccess(response, code);
        }
    }
    public void cancel() {
        if (request != null) {
            request.cancelAll();
        }
    }
    public void load(String token) {
        if (request != null) {
            request.requestAnswerKingRedRecord(token, this);
        }
    }
}
