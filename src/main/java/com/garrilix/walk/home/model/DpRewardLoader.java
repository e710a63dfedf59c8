/*
 * Queries a reward record for a user, ad and scene, and reports the outcome through a
 * DpRewardLoaderCallback given to setCallback. Both result paths read the callback field only when
 * the response arrives, so setCallback must run before the reply comes back or the result is
 * dropped. cancelRequest hands off to NetworkClient.cancelAll.
 */
package com.garrilix.walk.home.model;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.garrilix.common.bean.walk.DpRewardData;
import com.garrilix.common.network.NetworkClient;

import unnamed.DpRewardLoaderCallback;
import unnamed.LogUtil;

public class DpRewardLoader implements NetworkClient.ResponseCallback<DpRewardData> {
    private NetworkClient network;
    private DpRewardLoaderCallback callback;

    public DpRewardLoader() {
        network = new NetworkClient();
    }

    @Override
    public void onFailed(boolean serverError, int errCode, String errMsg) {
        // Only error code 304 reaches the callback, as the status string "done"; every other
        // failure is just logged.
        if (callback != null && errCode == 304) {
            callback.onStatus("done");
        }

        LogUtil.d("DpRewardModel", "serverError = " + serverError + " errCode = " + errCode + " errMsg = " + errMsg);
    }

    @Override
    public void onSuccess(DpRewardData data, int status, String msg) {
        if (callback != null) {
            callback.onResult(data, msg);
        }
    }

    public void loadData(String userId, String adId, String sceneId) {
        Log.e("DpRewardModel", "uid = " + userId + " aid = " + adId);
        // An empty user, ad or scene id makes the call a no-op, with no callback ever fired.
        if (network != null && !TextUtils.isEmpty(userId) && !TextUtils.isEmpty(adId) && !TextUtils.isEmpty(sceneId)) {
            network.queryDpReward(userId, adId, sceneId, this);
        }
    }

    public void setCallback(DpRewardLoaderCallback callback) {
        this.callback = callback;
    }

    public void cancelRequest() {
        if (network != null) {
            network.cancelAll();
        }
    }

    public void onCreate(Bundle arg) {

    }

}
