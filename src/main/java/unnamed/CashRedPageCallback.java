/*
 * Issues a network request for a cash red-packet result and relays the outcome to a
 * ResultCallback3. request hands this object to its own NetworkClient as the response callback,
 * and onSuccess or onFailed then forward the bean or the error to the callback given at
 * construction.
 */
package unnamed;

import com.garrilix.common.bean.yd.CashRedPageBean;
import com.garrilix.common.network.NetworkClient;

/**
 * 描述 :现金红包结果返回
 */
public class CashRedPageCallback implements NetworkClient.ResponseCallback<CashRedPageBean> {

    private NetworkClient networkClient;
    private ResultCallback3<CashRedPageBean> callback;

    public CashRedPageCallback(ResultCallback3<CashRedPageBean> callback) {
        networkClient = new NetworkClient();
        this.callback = callback;
    }

    /**
     * Only errorMsg and code reach the callback, and isBizError is dropped. A null callback makes
     * both outcomes no-ops.
     */
    @Override
    public void onFailed(boolean isBizError, int code, String errorMsg) {
        if (callback != null) {
            callback.onError(errorMsg, code);
        }
    }

    @Override
    public void onSuccess(CashRedPageBean cashRedPageBean, int code, String s) {
        if (callback != null){
            callback.onSuccess(cashRedPageBean,code);
        }
    }

    public void cancel() {
        if (networkClient != null) {
            networkClient.cancel();
        }
    }
    public void request(String url) {
        if (networkClient != null) {
            networkClient.request(url, this);
        }
    }
}
