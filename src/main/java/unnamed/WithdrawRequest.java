package unnamed;

import com.garrilix.common.bean.tx.UserWithdrawResultBean;
import com.garrilix.common.network.NetworkClient;

public class WithdrawRequest implements NetworkClient.ResponseCallback<UserWithdrawResultBean> {
    private ResultCallback3<UserWithdrawResultBean> callback;
    private NetworkClient client;


    public WithdrawRequest(ResultCallback3<UserWithdrawResultBean> resultCallback3) {
        this.callback = resultCallback3;
        this.client = new NetworkClient();
    }

    @Override
    public void onFailed(boolean z, int i, String str) {
        ResultCallback3<UserWithdrawResultBean> resultCallback3 = this.callback;
        if (resultCallback3 != null) {
            resultCallback3.onError(str, i);
        }
    }

    public void withdraw(String str, String str2, String str3, String str4) {
        if (this.client != null) {
            this.client.withdrawCash(str, str2, str3, str4, this);
        }
    }

    @Override
    public void onSuccess(UserWithdrawResultBean userWithdrawResultBean, int i, String str) {
        ResultCallback3<UserWithdrawResultBean> resultCallback3 = this.callback;
        if (resultCallback3 != null) {
            resultCallback3.onSuccess(userWithdrawResultBean, i);
        }
    }
}
