/*
 * Fetches config for a WithdrawPresenter and forwards the raw response object, together with a
 * request-type tag, to onUserInfo. Errors go to onError with their message and code.
 */
package com.garrilix.walk.home.model;

import com.garrilix.common.network.NetworkClient;
import com.garrilix.walk.home.presenter.WithdrawPresenter;

public class GenericRequestModel implements NetworkClient.ResponseCallback<Object> {

    private WithdrawPresenter presenter;
    private NetworkClient network;
    /**
     * Set before each request so that onSuccess can tell the presenter which request produced the
     * response. 111 is the only value assigned here.
     */
    private int requestType;

    public GenericRequestModel(WithdrawPresenter presenter) {
        this.presenter = presenter;
        this.network = new NetworkClient();
    }

    @Override
    public void onFailed(boolean serverError, int errCode, String errMsg) {
        if (presenter != null) {
            presenter.onError(errMsg,errCode);
        }
    }

    @Override
    public void onSuccess(Object response, int code,String msg) {
         if (presenter == null) return;
         presenter.onUserInfo(response,requestType);
    }

    public void requestConfig(String token, String uid) {
        // 配置请求的类型标识
        requestType = 111;
        if (network != null) {
            network.getConfig(token,uid, this);
        }
    }
}
