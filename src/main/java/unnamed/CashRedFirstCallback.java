/*
 * Adapts a NetworkClient response callback to a ResultCallback3. load fetches the URL with this
 * object as the listener. Results come back through onSuccess with the bean and code, or through
 * onError with the message and code. The success message and the cache flag are dropped, and a
 * null callback drops results.
 */
package unnamed;

import com.garrilix.common.bean.yd.CashRedFirstBean;
import com.garrilix.common.network.NetworkClient;

public class CashRedFirstCallback implements NetworkClient.ResponseCallback<CashRedFirstBean> {

    private NetworkClient networkClient = new NetworkClient();
    private ResultCallback3<CashRedFirstBean> callback;

    public CashRedFirstCallback(ResultCallback3<CashRedFirstBean> callback) {
        this.callback = callback;
    }

    @Override
    public void onFailed(boolean isCache, int errorCode, String errorMessage) {
        if (callback != null) {
            callback.onError(errorMessage, errorCode);
        }
    }

    public void load(String url) {
        if (networkClient != null) {
            networkClient.fetch(url, this);
        }
    }

    @Override
    public void onSuccess(CashRedFirstBean bean, int code, String message) {
        if (callback != null) {
            callback.onSuccess(bean, code);
        }
    }
}
