/*
 * Adapts NetworkClient's response callbacks to a ResultCallback3. request starts the
 * answer-king-red call with this object as the listener, and each outcome is forwarded to the
 * wrapped callback.
 */
package unnamed;

import com.garrilix.common.bean.walk.AnswerKingRedBean;
import com.garrilix.common.network.NetworkClient;

public class AnswerKingRedCallback2 implements NetworkClient.ResponseCallback<AnswerKingRedBean> {
    private ResultCallback3<AnswerKingRedBean> callback;
    private NetworkClient client = new NetworkClient();

    public AnswerKingRedCallback2(ResultCallback3<AnswerKingRedBean> callback) {
        this.callback = callback;
    }

    @Override
    public void onFailed(boolean fail, int code, String message) {
        if (callback != null) {
            callback.onError(message, code);
        }
    }

    @Override
    public void onSuccess(AnswerKingRedBean answerKingRedBean, int code, String message) {
        if (callback != null) {
            callback.onSuccess(answerKingRedBean, code);
        }
    }

    public void request(String obj) {
        if (client != null) {
            client.requestAnswerKingRed(obj, this);
        }
    }
}
