/*
 * Bridges a NetworkClient request for an AnswerKingPageBean to a ResultCallback3. The load method
 * starts the request with this object as the response callback, and the client's success or
 * failure reply is forwarded to the held callback. Each instance creates its own NetworkClient,
 * and cancel is passed to that same client.
 */
package unnamed;

import com.garrilix.common.bean.walk.AnswerKingPageBean;
import com.garrilix.common.network.NetworkClient;

public class AnswerKingPageCallback implements NetworkClient.ResponseCallback<AnswerKingPageBean> {

    private ResultCallback3<AnswerKingPageBean> callback;

    public AnswerKingPageCallback(ResultCallback3<AnswerKingPageBean> callback) {
        this.callback = callback;
    }

    private NetworkClient client = new NetworkClient();

    @Override
    public void onFailed(boolean IsPortException, int errorCode, String errorMessage) {
        if (callback != null) {
            callback.onError(errorMessage, errorCode);
        }
    }

    @Override
    public void onSuccess(AnswerKingPageBean dataBean, int retCode, String retMessage) {
        if (callback != null) {
            callback.onSuccess(dataBean, retCode);
        }
    }

    public void cancel() {
        if (client != null) {
            client.cancel();
        }
    }

    public void load(String url) {
        if (client != null) {
            client.requestAnswerKingPage(url, this);
        }
    }
}
