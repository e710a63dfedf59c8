/*
 * refresh sends the request with this object as its callback. The answer comes back through
 * onSuccess or onFailed and is passed on to the RtaCallback.
 */
package unnamed;

import com.garrilix.common.bean.RtaIsTargetBean;
import com.garrilix.common.network.ApiClient;
import com.garrilix.common.network.NetworkClient;

/**
 * Re-reads whether the user is an RTA target, keeps the answer in the app config and reports it.
 */
public class RefreshHelper implements NetworkClient.ResponseCallback<RtaIsTargetBean> {

    private final RtaCallback callback;

    public RefreshHelper(RtaCallback callback) {
        this.callback = callback;
    }

    public void refresh() {
        ApiClient.request(null).rtaIsTarget(this);
    }

    @Override
    public void onSuccess(RtaIsTargetBean data, int code, String msg) {
        // A success with no body is treated as a failure and reported with the server's message.
        if (data == null) {
            callback.onRequestFail(msg);
            return;
        }
        // The flag is stored only when a config is loaded; the callback runs either way.
        if (AppConfigLoader.currentConfig != null) {
            AppConfigLoader.currentConfig.setIs_rta_target(data.getIs_rta_target());
        }
        callback.onRtaTarget(data);
    }

    @Override
    public void onFailed(boolean serverError, int errCode, String errMsg) {
        callback.onRequestFail(errMsg);
    }
}
