/*
 * Sends verification data and token requests for the current user and routes replies to a
 * WithdrawPresenter or a WithdrawCallback, depending on which constructor built it. The user id is
 * read from UserManager at call time. onSuccess tells the two reply kinds apart by the runtime
 * class of the data, YiDunVerifyBean or YiDunVerifyErrorBean, and tags callback results with one
 * of two ordinal request types.
 */
package com.garrilix.walk.home.model;

import com.garrilix.common.bean.YiDunVerifyBean;
import com.garrilix.common.bean.YiDunVerifyErrorBean;
import com.garrilix.common.network.NetworkClient;
import com.garrilix.walk.consdef.ModelRequestType;
import com.garrilix.walk.home.presenter.WithdrawPresenter;

import unnamed.LogUtil;
import unnamed.UserManager;
import unnamed.WithdrawCallback;

public class YiDunVerifyModel implements NetworkClient.ResponseCallback {
    /**
     * Ordinals of ModelRequestType, so their values follow the declaration order of the enum's
     * constants.
     */
    public int verifyRequestType = ModelRequestType.NEW_YI_DUN_VERIFY_MODEL.ordinal();
    public int verifyErrorRequestType = ModelRequestType.NEW_YI_DUN_VERIFY_ERROR_MODEL.ordinal();
    
    private WithdrawPresenter presenter;
    private WithdrawCallback callback;
    private NetworkClient network;

    public YiDunVerifyModel(WithdrawPresenter callback) {
        this.presenter = callback;
        network = new NetworkClient();
    }


    /**
     * Each constructor sets only one of presenter and callback. The other stays null and is
     * skipped by the null checks in both result paths.
     */
    public YiDunVerifyModel(WithdrawCallback callback) {
        this.callback = callback;
        network = new NetworkClient();
    }

    @Override
    public void onFailed(boolean serverError, int errCode, String errMsg) {
        LogUtil.d("YiDunVerifyModel", "onFailed serverError = " + serverError + " errCode = " + errCode + " errMsg = " + errMsg);
        if (presenter != null) {
            presenter.showError(errMsg, errCode);
        }
        if (callback != null) {
            // Every failure is reported with verifyRequestType, even for a reply whose success
            // would carry verifyErrorRequestType.
            callback.onError(errMsg, verifyRequestType);
        }
    }

    @Override
    public void onSuccess(Object data, int status, String msg) {
        LogUtil.d("YiDunVerify Model", " status = " + status);
        if (data == null)
            return;

        // Data of any other class is logged by status only and delivered to neither receiver.
        if (data instanceof YiDunVerifyBean) {
            LogUtil.d("YiDunVerify Model", " success ");
            if (presenter != null)
                presenter.onVerifyResult((YiDunVerifyBean)data);
            if (callback != null)
                callback.onResult(data, verifyRequestType);
        }

        if (data instanceof YiDunVerifyErrorBean) {
            LogUtil.d("YiDunVerify Model", "reportYiDunVerifyErrorSuccess ");
            if (presenter != null)
                presenter.onVerifyError((YiDunVerifyErrorBean)data);
            if (callback != null)
                callback.onResult(data, verifyErrorRequestType);
        }
    }


    public void submitVerify(String checkData, String validate) {
        if (network != null) {
            network.postYiDunVerify(UserManager.getInstance().getUserId(), checkData, validate, this);
        }
    }

    public void requestVerifyToken() {
        if (network != null) {
            network.getVerifyToken(UserManager.getInstance().getUserId(), this);
        }
    }

}
