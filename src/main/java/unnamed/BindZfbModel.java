/*
 * Binds an account through NetworkClient.bindZfb and passes the response to a WithdrawVerifier
 * presenter. The model registers itself as the response callback, so bindZfb starts the request
 * and onSuccess or onFailed ends it. cancel passes the same instance to NetworkClient so that
 * pending request can be dropped. A ZfbAuthBean payload means authorization continues through
 * startAuth, any other payload ends with onFinish, and failures go to onError with the server
 * message.
 */
package unnamed;

import com.garrilix.common.bean.walk.ZfbAuthBean;
import com.garrilix.common.network.NetworkClient;

public class BindZfbModel implements NetworkClient.ResponseCallback<Object> {
    private NetworkClient client = new NetworkClient();
    private WithdrawVerifier presenter;


    public BindZfbModel(WithdrawVerifier withdrawVerifier) {
        this.presenter = withdrawVerifier;
    }

    @Override
    public void onFailed(boolean z, int i, String str) {
        LogUtil.e("BindZfbModel", "serverError = " + z + " errCode = " + i + " errMsg = " + str);
        WithdrawVerifier withdrawVerifier = this.presenter;
        if (withdrawVerifier != null) {
            withdrawVerifier.onError(str);
        }
    }

    @Override
    public void onSuccess(Object obj, int i, String str) {
        // Logs only when LogUtil.errorEnabled is set; a null presenter makes every outcome a
        // no-op.
        LogUtil.e("BindZfbModel", "status = " + i + " msg = " + str);
        if (obj instanceof ZfbAuthBean) {
            WithdrawVerifier withdrawVerifier = this.presenter;
            if (withdrawVerifier != null) {
                withdrawVerifier.startAuth((ZfbAuthBean) obj);
                return;
            }
            return;
        }
        LogUtil.e("BindZfbModel", "绑定支付宝");
        WithdrawVerifier withdrawVerifier2 = this.presenter;
        if (withdrawVerifier2 != null) {
            withdrawVerifier2.onFinish();
        }
    }

    public void cancel() {
        NetworkClient networkClient = this.client;
        if (networkClient != null) {
            networkClient.cancel(this);
        }
    }

    public void bindZfb(String str, String str2, String str3) {
        NetworkClient networkClient = this.client;
        if (networkClient != null) {
            networkClient.bindZfb(str, str2, str3, this);
        }
    }
}
