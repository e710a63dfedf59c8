/*
 * Fetches guide data for a tkId, appId and loginId through its own NetworkClient, with this object
 * as the response callback. It relays failures to a ResultCallback3 as onError(message, code) and
 * successes as onSuccess(data, code), even when data is null. With no callback set, results are
 * dropped.
 */
package unnamed;

import com.garrilix.common.bean.GuideBean;
import com.garrilix.common.network.NetworkClient;

public class GuideBeanCallback implements NetworkClient.ResponseCallback<GuideBean> {

    private ResultCallback3<GuideBean> callback;
    private NetworkClient network;

    public GuideBeanCallback(ResultCallback3<GuideBean> callback) {
        this.callback = callback;
        network = new NetworkClient();
    }

    @Override
    public void onFailed(boolean isMock, int code, String message) {
        if (callback != null) {
            callback.onError(message, code);
        }
    }

    @Override
    public void onSuccess(GuideBean data, int code, String message) {
        if (callback != null) {
            callback.onSuccess(data, code);
        }
    }

    public void loadGuide(String tkId, String appId, String loginId) {
        if (network != null) {
            network.requestGuide(tkId, appId, loginId, this);
        }
    }
}
