/*
 * Fetches withdrawal status with no arguments and passes the raw reply to a
 * ResultCallback3<Object>. Success forwards data and status unchanged, failure forwards errMsg and
 * errCode, and both are logged. No parsing happens here, so the callback decides how to read data.
 */
package com.garrilix.walk.home.model;

import com.garrilix.common.network.NetworkClient;

import unnamed.LogUtil;
import unnamed.ResultCallback3;

public class WithdrawStatusModel implements NetworkClient.ResponseCallback<Object> {


    private ResultCallback3<Object> callback;
    private NetworkClient requester;

    public WithdrawStatusModel(ResultCallback3<Object> callback) {
        this.callback = callback;
        requester = new NetworkClient();
    }



    @Override
    public void onFailed(boolean serverError, int errCode, String errMsg) {
        if (callback != null) {
            callback.onError(errMsg,errCode);
        }
        LogUtil.d("TiXianModel", "serverError = " + serverError + " errCode = " +
                errCode + " errMsg = " + errMsg);

    }

    @Override
    public void onSuccess(Object data, int status, String msg) {
        LogUtil.d("TiXianModel", "status = " + status + " msg = " + msg);
        if (callback != null) {
            callback.onSuccess(data,status);
        }
    }


    public void requestData(){
        if (requester != null) {
            // The model is its own callback, so results arrive later through onSuccess or
            // onFailed.
            requester.requestWithdrawStatus(this);
        }
    }
}
