/*
 * Posts to Withdraw/cgtxym with no form parameters and turns the NetworkClient result into
 * ResultCallback3 calls. Data goes to onSuccess with the response code. A null body goes to
 * onError with a fixed failure message and the code. A transport or server failure goes to onError
 * with the server's message and code.
 */
package unnamed;

import com.garrilix.common.bean.tx.UserWalletBean;
import com.garrilix.common.network.NetworkClient;

/** Loads the idiom challenge's withdraw page: balance, bindings and the level withdraw tasks. */
public class WalletRequest {

    private final ResultCallback3<UserWalletBean> callback;
    private final NetworkClient client = new NetworkClient();

    public WalletRequest(ResultCallback3<UserWalletBean> callback) {
        this.callback = callback;
    }

    public void load() {
        client.postForm("Withdraw/cgtxym", null, new NetworkClient.ResponseCallback<UserWalletBean>() {
            @Override
            public void onSuccess(UserWalletBean data, int code, String msg) {
                if (data == null) {
                    callback.onError("获取数据失败", code);
                } else {
                    callback.onSuccess(data, code);
                }
            }

            @Override
            public void onFailed(boolean serverError, int errCode, String errMsg) {
                callback.onError(errMsg, errCode);
            }
        });
    }

    /**
     * Cancels every call made through this instance's own client; calls made by other clients are
     * not affected.
     */
    public void cancel() {
        client.cancelAll();
    }
}
