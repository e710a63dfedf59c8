/*
 * Adapts NetworkClient's response callback to a ResultCallback3. detach() starts the daily-task
 * request on the client made in the constructor and passes this object as the callback, so the
 * reply comes back to onSuccess or onFailed. Those forward it to the stored callback.
 */
package unnamed;

import com.garrilix.common.bean.qcjb.DailyTaskResultBean;
import com.garrilix.common.network.NetworkClient;

public class DailyTaskCallback implements NetworkClient.ResponseCallback<DailyTaskResultBean.Result> {
    private ResultCallback3<DailyTaskResultBean.Result> resultCallback;
    private NetworkClient netClient;

    public DailyTaskCallback(ResultCallback3<DailyTaskResultBean.Result> callback) {
        this.resultCallback = callback;
        netClient = new NetworkClient();
    }

    @Override
    public void onFailed(boolean isCache, int code, String message) {
        if (resultCallback != null) {
            resultCallback.onError(message, code);
        }
    }

    public void detach() {
        if (netClient != null) {
            netClient.requestDailyTaskResult(this);
        }
    }

    @Override
    public void onSuccess(DailyTaskResultBean.Result response, int code, String message) {
        if (resultCallback != null) {
            resultCallback.onSuccess(response, code);
        }
    }
}
