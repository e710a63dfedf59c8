/*
 * Fetches the red list for an ad id through a NetworkClient and relays each outcome to a
 * ResultCallback3, doing nothing when that callback is null.
 */
package unnamed;

import com.garrilix.common.bean.ccy.RedListBean;
import com.garrilix.common.network.NetworkClient;

public class RedListRequester implements NetworkClient.ResponseCallback<RedListBean> {
    private ResultCallback3<RedListBean> callback;
    private NetworkClient network;

    public RedListRequester(ResultCallback3<RedListBean> callback) {
        this.callback = callback;
        this.network = new NetworkClient();
    }

    @Override
    public void onFailed(boolean isCache, int code, String message) {
        if (callback != null) {
            // Arguments go as message then code, the reverse of the order in onFailed.
            callback.onError(message, code);
        }
    }

    @Override
    public void onSuccess(RedListBean bean, int code, String message) {
        if (callback != null) {
            // The bean is passed on unchecked, so it may be null.
            callback.onSuccess(bean, code);
        }
    }

    public void requestRedList(String adId) {
        if (network != null) {
            network.requestRedList(adId, this);
        }
    }
}
