/*
 * Follows the same adapter pattern: load calls a per-instance NetworkClient with this object as
 * listener, and the results are relayed to the callback.
 */
package unnamed;

import com.garrilix.common.bean.walk.AnswerKingRedBean;
import com.garrilix.common.network.NetworkClient;

/**
 * Opens the answer king's red packet that the right answers have earned and passes the result to a
 * ResultCallback3 (message first, then code, on failure).
 */
public class AnswerKingRedLoader implements NetworkClient.ResponseCallback<AnswerKingRedBean> {
    private final NetworkClient client = new NetworkClient();
    private final ResultCallback3<AnswerKingRedBean> callback;

    public AnswerKingRedLoader(ResultCallback3<AnswerKingRedBean> callback) {
        this.callback = callback;
    }

    @Override
    public void onFailed(boolean serverError, int code, String msg) {
        if (callback != null) {
            callback.onError(msg, code);
        }
    }

    @Override
    public void onSuccess(AnswerKingRedBean data, int code, String msg) {
        // A null callback drops the result; otherwise the data and code go on and msg is
        // discarded.
        if (callback != null) {
            callback.onSuccess(data, code);
        }
    }

    public void cancel() {
        // Affects only the client this loader created, not the clients of other loaders.
        client.cancelAll();
    }

    public void load(String userId) {
        // userId is handed to the client unchanged, without any check here.
        client.openAnswerKingRed(userId, this);
    }
}
