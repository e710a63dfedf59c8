/*
 * Owns a private NetworkClient, starts the request in load with itself as listener, and relays the
 * result to the callback it was given; cancel stops what that client has in flight.
 */
package unnamed;

import com.garrilix.common.bean.walk.AnswerKingAnswerBean;
import com.garrilix.common.network.NetworkClient;

/**
 * Sends the answer king's answer (the question's page and the option chosen) and passes the result
 * to a ResultCallback3 (message first, then code, on failure).
 */
public class AnswerKingAnswerCallback implements NetworkClient.ResponseCallback<AnswerKingAnswerBean> {
    private final NetworkClient client = new NetworkClient();
    private final ResultCallback3<AnswerKingAnswerBean> callback;

    public AnswerKingAnswerCallback(ResultCallback3<AnswerKingAnswerBean> callback) {
        this.callback = callback;
    }

    @Override
    public void onFailed(boolean serverError, int code, String msg) {
        if (callback != null) {
            callback.onError(msg, code);
        }
    }

    @Override
    public void onSuccess(AnswerKingAnswerBean data, int code, String msg) {
        if (callback != null) {
            callback.onSuccess(data, code);
        }
    }

    /**
     * Reaches only the client this object created, so other adapters' requests are untouched.
     */
    public void cancel() {
        client.cancelAll();
    }

    public void load(String userId, String page, String answer) {
        // userId, page and answer go to the client unchanged, and the result returns to this
        // object's onSuccess or onFailed.
        client.answerKing(userId, page, answer, this);
    }
}
