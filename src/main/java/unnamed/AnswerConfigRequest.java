/*
 * Each instance owns its own NetworkClient and registers itself as the response callback, so the
 * results of request arrive at onFailed or onSuccess here and go on to the result callback.
 */
package unnamed;

import com.garrilix.common.network.NetworkClient;

/**
 * Adapts NetworkClient results to a ResultCallback3. A null result callback silently drops both
 * outcomes.
 */
public class AnswerConfigRequest implements NetworkClient.ResponseCallback<Object> {
    private ResultCallback3<Object> resultCallback;
    private NetworkClient networkClient;

    public AnswerConfigRequest(ResultCallback3<Object> resultCallback) {
        this.resultCallback = resultCallback;
        // Created once per adapter, so several request calls on one adapter share the same client.
        networkClient = new NetworkClient();
    }

    @Override
    public void onFailed(boolean netThrowable, int code, String info) {
        if(resultCallback != null){
            // Passes only the info text and code; the netThrowable flag is not forwarded.
            resultCallback.onError(info,code);
        }
    }

    @Override
    public void onSuccess(Object beanResponse, int code, String info) {
        if(resultCallback != null){
            resultCallback.onSuccess(beanResponse,code);
        }
    }

    /**
     * Every request reports back to this same object.
     */
    public void request(String url){
        if(networkClient != null){
            networkClient.requestAnswerConfig(url,this);
        }
    }
}
