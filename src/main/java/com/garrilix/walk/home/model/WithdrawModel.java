/*
 * Submits a cash withdrawal with a pid, a mobile number and a verification code, and reports the
 * typed WithdrawResult to a WithdrawCallback. Both outcomes carry requestType rather than a server
 * status or error code, so the callback can tell which model answered. The server errCode appears
 * only in the log.
 */
package com.garrilix.walk.home.model;

import com.garrilix.common.bean.walk.WithdrawResult;
import com.garrilix.common.network.NetworkClient;
import com.garrilix.walk.consdef.ModelRequestType;

import unnamed.LogUtil;
import unnamed.WithdrawCallback;

public class WithdrawModel implements NetworkClient.ResponseCallback<WithdrawResult> {

    /**
     * Holds the ordinal of NEW_MONEY_TI_XIAN_MODEL. The field is public and mutable, and its
     * current value is what onResult and onError receive.
     */
    public int requestType = ModelRequestType.NEW_MONEY_TI_XIAN_MODEL.ordinal();
    private WithdrawCallback<? super WithdrawResult> callback;
    private NetworkClient requester;

    public WithdrawModel(WithdrawCallback<? super WithdrawResult> callback) {
        this.callback = callback;
        requester = new NetworkClient();
    }

    @Override
    public void onFailed(boolean serverError, int errCode, String errMsg) {
        if (callback != null) {
            callback.onError(errMsg,requestType);
        }
        LogUtil.d("TiXianModel", "serverError = " + serverError + " errCode = " +
                errCode + " errMsg = " + errMsg);
    }


    /**
     * 提现
     */
    public void requestWithdraw(String pid,String mobile,String verifyCode){
        if (requester != null) {
            requester.requestNewMoneyWithdraw(pid,mobile,verifyCode,this);
        }
    }

    @Override
    public void onSuccess(WithdrawResult data, int status, String msg) {
        LogUtil.d("TiXianModel", "status = " + status + " msg = " + msg);
        if (callback != null) {
            callback.onResult(data,requestType);
        }
    }
}
