/*
 * Sends an account-destroy request for a token and relays the result to a DestroyAccountCallback.
 * Failures pass errCode and errMsg unchanged, success passes status and msg, and both paths log.
 * The data object delivered on success is not used.
 */
package com.garrilix.walk.home.model;

import com.garrilix.common.network.NetworkClient;

import unnamed.DestroyAccountCallback;
import unnamed.LogUtil;

public class DestroyAccountModel implements NetworkClient.ResponseCallback {


    private NetworkClient requester;
    private DestroyAccountCallback callback;

    public DestroyAccountModel(DestroyAccountCallback callback) {
        this.requester = new NetworkClient();
        this.callback = callback;
    }

    @Override
    public void onFailed(boolean serverError, int errCode, String errMsg) {
        if (callback != null) {
            //注销失败
            callback.onFail(errCode, errMsg);
        }
        LogUtil.d("DestroyAccountModel", "serverError = " + serverError + " errCode = " +
                errCode + " errMsg = " + errMsg);
    }

    @Override
    public void onSuccess(Object data, int status, String msg) {

        LogUtil.d("DestroyAccountModel", "status = " + status + " msg = " + msg);
        if (callback != null) {
            //注销成功
            callback.onSuccess(status,msg);
        }
    }


    public void requestDestroyAccount(String token) {
        if (requester != null) {
            // The model is its own response callback, so the outcome reaches callback through
            // onSuccess or onFailed after this method returns.
            requester.requestDestroyAccount(token,this);
        }
    }
}
