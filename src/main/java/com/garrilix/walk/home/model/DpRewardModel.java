/*
 * Submits a reward for a user and an ad and passes the reply to the DpRewardCallback given at
 * construction. Results follow the same path as in DpRewardLoader, differing in the request sent
 * and the callback type; cancelRequest hands off to NetworkClient.cancelAll.
 */
package com.garrilix.walk.home.model;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.garrilix.common.bean.walk.DpRewardData;
import com.garrilix.common.network.NetworkClient;

import unnamed.DpRewardCallback;
import unnamed.LogUtil;

public class DpRewardModel implements NetworkClient.ResponseCallback<DpRewardData> {
    private NetworkClient network;
    private DpRewardCallback callback;

    public DpRewardModel(DpRewardCallback<DpRewardData> callback) {
        this.callback = callback;
        network = new NetworkClient();
    }

    @Override
    public void onFailed(boolean serverError, int errCode, String errMsg) {
        // Failures other than code 304 are only logged; 304 is delivered through onFailure as the
        // string "done".
        if (callback != null && errCode == 304) {
            callback.onFailure("done");
        }

        LogUtil.d("DpRewardModel", "serverError = " + serverError + " errCode = " + errCode + " errMsg = " + errMsg);
    }

    @Override
    public void onSuccess(DpRewardData data, int status, String msg) {
        if (callback != null) {
            callback.onSuccess(data, msg);
        }
    }

    public void requestReward(String userId, String advId, String advName) {
        Log.e("DpRewardModel", "uid = " + userId + " taskId = " + advId);
        // Only the user id is checked; advId and advName may be empty or null and are passed on as
        // given.
        if (network != null && !TextUtils.isEmpty(userId)) {
            network.submitDpReward(userId, advId, advName, this);
        }
    }

    public void cancelRequest() {
        if (network != null) {
            network.cancelAll();
        }
    }

    public void onCreate(Bundle arg) {

    }
}
