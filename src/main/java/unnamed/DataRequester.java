/*
 * Adapts NetworkClient's response callback to a DataListener. loadData and loadList start requests
 * on a client this object creates itself, and this object receives the result. Success goes to
 * onDataLoaded and failure forwards only the message to onDataFailed, each with the fixed value 1;
 * cancel drops all outstanding requests.
 */
package unnamed;

import com.garrilix.common.network.NetworkClient;

public class DataRequester implements NetworkClient.ResponseCallback<Object> {

    private NetworkClient networkClient;
    private DataListener callback;

    public DataRequester(DataListener callback) {
        this.callback = callback;
        networkClient = new NetworkClient();
    }

    @Override
    public void onFailed(boolean isDegraded, int errCode, String errMsg) {
        if (callback != null) {
            callback.onDataFailed(errMsg, 1);
        }
    }

    @Override
    public void onSuccess(Object response, int code, String msg) {
        // A successful call with a null response notifies nothing.
        if (response != null && callback != null) {
            callback.onDataLoaded(response, 1);
        }
    }

    public void loadData(String id) {
        if (networkClient == null) {
            return;
        }
        networkClient.requestData(id, this);
    }

    public void loadList(String id) {
        if (networkClient == null) {
            return;
        }
        networkClient.requestList(id, this);
    }

    public void cancel() {
        if (networkClient != null) {
            networkClient.cancelAll();
        }
    }

}
