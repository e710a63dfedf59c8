/*
 * Sends the cash red video sign request through its own NetworkClient and forwards the outcome to
 * a ResultCallback3. On failure it passes the message and code, on success the bean and code, and
 * cancel stops the client's pending work.
 */
package unnamed;

import com.garrilix.common.bean.yd.CashRedVideoSignBean;
import com.garrilix.common.network.NetworkClient;
import com.garrilix.common.utils.ClickUtils;

public class CashRedVideoSignCallback implements NetworkClient.ResponseCallback<CashRedVideoSignBean> {
    private ResultCallback3<CashRedVideoSignBean> callback;
    private NetworkClient client = new NetworkClient();

    public CashRedVideoSignCallback(ResultCallback3<CashRedVideoSignBean> callback) {
        this.callback = callback;
    }

    @Override
    public void onFailed(boolean fail, int code, String message) {
        if (callback != null) {
            callback.onError(message, code);
        }
    }

    @Override
    public void onSuccess(CashRedVideoSignBean cashRedVideoSignBean, int code, String message) {
        if (callback != null) {
            callback.onSuccess(cashRedVideoSignBean, code);
        }
    }

    public void cancel() {
        if (client != null) {
            client.cancel();
        }
    }

    public void request(String obj, int videoType) {
        // When ClickUtils.canClick() returns false the request is skipped and neither callback
        // method ever runs for this call.
        if (client == null || !ClickUtils.canClick()) {
            return;
        }
        client.requestCashRedVideoSign(obj, videoType, this);
    }
}
