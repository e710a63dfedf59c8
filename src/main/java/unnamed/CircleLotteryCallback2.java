/*
 * Requests circle lottery page data through its own NetworkClient, with this object as the
 * response callback, and relays the result to a LotteryResultListener. Failures pass the message
 * to onNamedItemChanged and non-null data goes to onItemChanged, both tagged 1. cancelRequest
 * calls cancelAll on that same client.
 */
package unnamed;

import android.os.Bundle;

import com.garrilix.common.bean.walk.CircleLotteryPageData;
import com.garrilix.common.network.NetworkClient;

public class CircleLotteryCallback2 implements NetworkClient.ResponseCallback<CircleLotteryPageData> {

    private LotteryResultListener callback;
    private NetworkClient network;

    public CircleLotteryCallback2(LotteryResultListener callback) {
        this.callback = callback;
        network = new NetworkClient();
    }

    @Override
    public void onFailed(boolean isMock, int code, String message) {
        if (callback != null) {
            callback.onNamedItemChanged(message, 1);
        }
    }

    @Override
    public void onSuccess(CircleLotteryPageData data, int code, String message) {
        // Null data is dropped, so the listener hears nothing for that response.
        if (data == null) {
            return;
        }
        if (callback != null) {
            callback.onItemChanged(data, 1);
        }
    }

    public void loadCircleLottery(String appId) {
        if (network != null) {
            network.requestCircleLotteryPage(appId, this);
        }
    }

    public void onCreate(Bundle savedInstanceState) {

    }

    public void onStart() {

    }

    public void cancelRequest() {
        if (network != null) {
            network.cancelAll();
        }
    }
}
