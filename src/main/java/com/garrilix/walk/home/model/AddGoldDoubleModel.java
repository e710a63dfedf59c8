/*
 * Sends a request to double the gold for an order and relays the reply to a ResultCallback3.
 * requestAddGoldDouble posts the order number with an encrypted current-time string and registers
 * this object as the response handler. NetworkClient then calls onSuccess or onFailed here, which
 * pass the bean or the error message and code on.
 */
package com.garrilix.walk.home.model;

import com.garrilix.common.bean.GoldBean;
import com.garrilix.common.network.NetworkClient;

import unnamed.EncryptUtils;
import unnamed.LogUtil;
import unnamed.ResultCallback3;

public class AddGoldDoubleModel implements NetworkClient.ResponseCallback<GoldBean> {
    private ResultCallback3 callback;
    private NetworkClient network;

    public AddGoldDoubleModel(ResultCallback3 callback) {
        this.callback = callback;
        network = new NetworkClient();
    }

    @Override
    public void onFailed(boolean serverError, int errCode, String errMsg) {
        LogUtil.d("AddGoldDoubleModel", "onFailed serverError = " + serverError + " errCode = " + errCode + " errMsg = " + errMsg);
        if (callback != null) {
            callback.onError(errMsg, errCode);
        }
    }

    @Override
    public void onSuccess(GoldBean goldBean, int status, String msg) {
        LogUtil.d("AddGoldDoubleModel", " status = " + status);
        // A null bean produces no callback at all, so the caller hears of neither success nor
        // error in that case.
        if (goldBean == null  || callback == null)
            return;

        LogUtil.d("AddGoldDoubleModel", " gold  = " + goldBean.getGold());
        callback.onSuccess(goldBean, status);
    }

    public void requestAddGoldDouble(String orderNo) {
        if (network != null) {
            network.postAddGoldDouble(orderNo, EncryptUtils.getInstance().encrypt("" + System.currentTimeMillis()), this);
        }
    }

}
