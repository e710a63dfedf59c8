/*
 * Requests the ad-id configuration through a NetworkClient and acts as its response callback. A
 * non-null result is saved through AdIdUtils before the DestroyAccountCallback hears of the
 * success. Failures pass on their code and message.
 */
package unnamed;

import com.garrilix.common.bean.AdIdConfigBean;
import com.garrilix.common.network.NetworkClient;

public class AdIdConfigRequester implements NetworkClient.ResponseCallback<AdIdConfigBean> {
    private DestroyAccountCallback callback;
    private NetworkClient network;

    public AdIdConfigRequester(DestroyAccountCallback callback) {
        this.callback = callback;
        this.network = new NetworkClient();
    }

    @Override
    public void onFailed(boolean isCache, int code, String message) {
        if (callback == null) {
            return;
        }
        callback.onFail(code, message);
    }

    @Override
    public void onSuccess(AdIdConfigBean bean, int code, String message) {
        // A null bean is neither saved nor reported, so the callback then receives no call at all.
        if (bean == null) {
            return;
        }
        AdIdUtils.saveConfig(bean);
        if (callback == null) {
            return;
        }
        callback.onSuccess(code, message);
    }

    public void requestConfig() {
        if (network != null) {
            network.requestAdIdConfig(this);
        }
    }
}
