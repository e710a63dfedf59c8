/*
 * Submits a cash withdrawal through NetworkClient.withdrawCash and acts as the response callback
 * itself, forwarding the outcome to a ResultCallback3. A null callback turns every outcome into a
 * no-op.
 */
package unnamed;

import com.garrilix.common.bean.tx.UserWithdrawResultBean;
import com.garrilix.common.network.NetworkClient;

public class WithdrawRequest implements NetworkClient.ResponseCallback<UserWithdrawResultBean> {
    private ResultCallback3<UserWithdrawResultBean> callback;
    private NetworkClient client;


    public WithdrawRequest(ResultCallback3<UserWithdrawResultBean> callback) {
        this.callback = callback;
        this.client = new NetworkClient();
    }

    @Override
    public void onFailed(boolean serverError, int errCode, String errMsg) {
        if (this.callback != null) {
            this.callback.onError(errMsg, errCode);
        }
    }

    public void withdraw(String token, String withdrawId, String prepay, String payType) {
        if (this.client != null) {
            this.client.withdrawCash(token, withdrawId, prepay, payType, this);
        }
    }

    @Override
    public void onSuccess(UserWithdrawResultBean result, int code, String msg) {
        if (this.callback != null) {
            this.callback.onSuccess(result, code);
        }
    }
}
