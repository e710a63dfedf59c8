/*
 * Adapts a NetworkClient request for an AnswerPageBean onto a ResultCallback3. load hands the URL
 * to the client made in the constructor, passing this object as the response callback, and the
 * client's result is forwarded as onSuccess or onError with its status code.
 */
package unnamed;

import com.garrilix.common.bean.ccy.AnswerPageBean;
import com.garrilix.common.network.NetworkClient;

public class AnswerPageCallback implements NetworkClient.ResponseCallback<AnswerPageBean> {

    private ResultCallback3<AnswerPageBean> callback;
    private NetworkClient client;

    public AnswerPageCallback(ResultCallback3<AnswerPageBean> callback) {
        this.callback = callback;
        this.client = new NetworkClient();
    }

    @Override
    public void onFailed(boolean isStartRequest, int statusCode, String msg) {
        // With no callback set, failures and successes are dropped without effect.
        if (callback != null) {
            callback.onError(msg, statusCode);
        }
    }

    @Override
    public void onSuccess(AnswerPageBean t, int statusCode, String msg) {
        if (callback != null) {
            callback.onSuccess(t, statusCode);
        }
    }

    public void load(String url) {
        if (client != null) {
            client.request(url, this);
        }
    }
}
