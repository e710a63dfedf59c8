package com.garrilix.walk.home.model;

import com.garrilix.common.bean.walk.WithdrawResult;
import com.garrilix.common.network.NetworkClient;
import com.garrilix.walk.consdef.ModelRequestType;

import unnamed.LogUtil;
import unnamed.ResultCallback3;
import unnamed.WithdrawCallback;

/**
 * Withdrawal submit that can notify two listeners: callback with the server status, and
 * legacyListener with requestType.
 */
public class WithdrawSubmitModel implements NetworkClient.ResponseCallback<WithdrawResult> {

    public int requestType = ModelRequestType.NEW_TI_XIAN_MODEL.ordinal();

    private ResultCallback3<WithdrawResult> callback;
    /**
     * Not set in this class, so the legacy branches below run only if it is assigned elsewhere.
     */
    private WithdrawCallback<WithdrawResult> legacyListener;
    private NetworkClient requester;

    public WithdrawSubmitModel(ResultCallback3<WithdrawResult> callback) {
        this.callback = callback;
        requester = new NetworkClient();
    }



    @Override
    public void onFailed(boolean serverError, int errCode, String errMsg) {
        if (callback != null) {
            // The primary callback receives errCode, while the legacy listener receives
            // requestType, so the two see different second arguments.
            callback.onError(errMsg,errCode);
        }

        if (legacyListener != null) {
            legacyListener.onError(errMsg,requestType);
        }

        LogUtil.d("TiXianModel", "serverError = " + serverError + " errCode = " +
                errCode + " errMsg = " + errMsg);
    }

    /**
     * 提现
     */
    public void requestWithdraw(String type, String pid, String mobile, String verifyCode, String unique, String putFlag){
        if (requester != null) {
            requester.requestNewWithdraw(type,pid,mobile,verifyCode,unique,putFlag,this);
        }
    }

    @Override
    public void onSuccess(WithdrawResult data, int status, String msg) {
        LogUtil.d("TiXianModel", "status = " + status + " msg = " + msg);
        if (callback != null) {
            // callback is notified first, then legacyListener, with the same data object.
            callback.onSuccess(data,status);
        }

        if (legacyListener != null) {
            legacyListener.onResult(data,requestType);
        }
    }
}
