/*
 * Sends either a withdrawal request or an account-binding form and reports the WithdrawResult to
 * up to two listeners. callback, set in the constructor, gets status or errCode. legacyListener,
 * when set, gets the same outcome tagged with requestType. Both requests use this object as their
 * response handler, so a reply does not show which of the two methods sent it.
 */
package com.garrilix.walk.home.model;

import com.garrilix.common.bean.walk.WithdrawResult;
import com.garrilix.common.network.NetworkClient;
import com.garrilix.walk.consdef.ModelRequestType;

import java.util.LinkedHashMap;
import java.util.Map;

import unnamed.LogUtil;
import unnamed.ResultCallback3;
import unnamed.WithdrawCallback;

public class WithdrawSubmitModel implements NetworkClient.ResponseCallback<WithdrawResult> {

    /**
     * Holds the ordinal of NEW_TI_XIAN_MODEL, which is passed only to legacyListener.
     */
    public int requestType = ModelRequestType.NEW_TI_XIAN_MODEL.ordinal();

    private ResultCallback3<WithdrawResult> callback;
    private WithdrawCallback<WithdrawResult> legacyListener;
    private NetworkClient requester;

    public WithdrawSubmitModel(ResultCallback3<WithdrawResult> callback) {
        this.callback = callback;
        requester = new NetworkClient();
    }



    @Override
    public void onFailed(boolean serverError, int errCode, String errMsg) {
        // The two listeners are told independently, so one being null does not stop the other from
        // hearing the failure.
        if (callback != null) {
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

    /**
     * 绑定提现账号：支付宝账号和真实姓名，或微信号和昵称
     */
    public void submitBindInfo(String token, String alipayNo, String realName, String wxNo, String wxNickName, String ticket) {
        if (requester != null) {
            // LinkedHashMap keeps the fields in the order they are put, and it accepts null
            // values, so absent arguments are still added under their keys.
            Map<String, String> params = new LinkedHashMap<>();
            params.put("token", token);
            params.put("alipay_no", alipayNo);
            params.put("real_name", realName);
            params.put("wx_no", wxNo);
            params.put("wx_nickname", wxNickName);
            params.put("ticket", ticket);
            requester.postForm("api/submitBindInfo", params, this);
        }
    }

    @Override
    public void onSuccess(WithdrawResult data, int status, String msg) {
        LogUtil.d("TiXianModel", "status = " + status + " msg = " + msg);
        if (callback != null) {
            callback.onSuccess(data,status);
        }

        if (legacyListener != null) {
            legacyListener.onResult(data,requestType);
        }
    }
}
