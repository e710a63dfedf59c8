/*
 * Posts a single key/value pair to a caller-chosen API path and passes the raw result, or the
 * error message and code, straight to a ResultCallback3<Object> without any parsing.
 */
package com.garrilix.walk.home.model;

import com.garrilix.common.network.NetworkClient;

import unnamed.ResultCallback3;

public class SimpleRequestModel implements NetworkClient.ResponseCallback<Object> {
    private NetworkClient network;
    private ResultCallback3<Object> callback;

    public SimpleRequestModel(ResultCallback3<Object> callback) {
        this.callback = callback;
        network = new NetworkClient();
    }

    @Override
    public void onFailed(boolean serverError, int errCode, String errMsg) {
        if (callback != null) {
            callback.onError(errMsg, errCode);
        }
    }

    @Override
    public void onSuccess(Object result, int status, String msg) {
        if (callback != null) {
            callback.onSuccess(result, status);
        }
    }

    public void requestData(String api, final String key, final String value) {
        if (network != null) {
            // No argument is checked here; api, key and value go to NetworkClient exactly as
            // passed.
            network.postSimpleRequest(api, key, value, this);
        }
    }

}
