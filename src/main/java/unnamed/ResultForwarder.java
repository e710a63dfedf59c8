/*
 * Adapts NetworkClient callbacks to a ResultListener. fetch and fetchList send a request with this
 * object as the callback. onSuccess forwards non-null data and onFailed forwards the error
 * message, both with a fixed second argument of 1. cancel calls cancelAll on the client this
 * forwarder created for itself.
 */
package unnamed;

import com.garrilix.common.network.NetworkClient;

public class ResultForwarder implements NetworkClient.ResponseCallback<Object> {
    private ResultListener listener;
    private NetworkClient client;

    public ResultForwarder(ResultListener listener) {
        this.listener = listener;
        client = new NetworkClient();
    }

    @Override
    public void onFailed(boolean isFallback, int statusCode, String errorMsg) {
        if(listener != null) {
            listener.fail(errorMsg, 1);
        }
    }

    @Override
    public void onSuccess(Object data, int statusCode, String message) {
        // Null data is dropped silently, so the listener hears neither success nor failure for
        // that response.
        if (data != null && listener != null) {
            listener.success(data, 1);
        }
    }

    public void fetch(String url) {
        if(client == null) {
            return;
        }

        client.getData(url, this);
    }

    public void fetchList(String url) {
        if(client == null) {
            return;
        }

        client.getList(url, this);
    }

    public void cancel() {
        if (client != null) {
            client.cancelAll();
        }
    }
}
