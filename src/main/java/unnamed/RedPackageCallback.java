/*
 * Passes the result of one POST request to a ResultCallback3, acting both as the requester and as
 * NetworkClient's response callback. Failures forward the message and code, and successes forward
 * the bean and code; isNetReason and the success message are not passed on.
 */
package unnamed;

import com.garrilix.common.bean.ccy.RedPackageBean;
import com.garrilix.common.network.NetworkClient;

public class RedPackageCallback implements NetworkClient.ResponseCallback<RedPackageBean> {

    private NetworkClient requestClient;
    private ResultCallback3<RedPackageBean> callback;

    public RedPackageCallback(ResultCallback3<RedPackageBean> callback) {
        this.callback = callback;
        requestClient = new NetworkClient();
    }

    @Override
    public void onFailed(boolean isNetReason, int code, String message) {
        if (callback != null) {
            // Arguments are passed message first, then code, in the order ResultCallback3.onError
            // takes them.
            callback.onError(message, code);
        }
    }

    public void requestRedPackage(String url, String body) {
        if (requestClient != null) {
            // Passes itself as the callback, so the response comes back through onFailed or
            // onSuccess below.
            requestClient.postRequest(url, body, this);
        }
    }

    @Override
    public void onSuccess(RedPackageBean item, int code, String message) {
        if (callback != null) {
            callback.onSuccess(item, code);
        }
    }
}
