/*
 * Receives network responses and only logs them: a failure logs the server-error flag, code and
 * message, and a success logs status and message, with nothing parsed or forwarded.
 */
package com.garrilix.walk.home.model;

import com.garrilix.common.network.NetworkClient;

import unnamed.LogUtil;

public class UserGuideModel implements NetworkClient.ResponseCallback {

    public UserGuideModel() {
        new NetworkClient();
    }

    @Override
    public void onFailed(boolean serverError, int errCode, String errMsg) {
        LogUtil.d("UserGuideModel", "serverError = " + serverError + " errCode = " + errCode + " errMsg = " + errMsg);
    }

    @Override
    public void onSuccess(Object data, int status, String msg) {
        LogUtil.d("UserGuideModel", "status = " + status + " msg = " + msg);
    }
}
