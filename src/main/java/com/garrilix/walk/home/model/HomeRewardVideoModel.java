/*
 * Requests reward-video information for a token and video name and forwards the RewardVideoBean,
 * or the error message and code, to a ResultCallback3. Replies arrive here because this object
 * registers itself as the NetworkClient response handler.
 */
package com.garrilix.walk.home.model;

import com.garrilix.common.bean.walk.RewardVideoBean;
import com.garrilix.common.network.NetworkClient;

import unnamed.LogUtil;
import unnamed.ResultCallback3;

public class HomeRewardVideoModel implements NetworkClient.ResponseCallback<RewardVideoBean> {
    private ResultCallback3 callback;

    private NetworkClient network;

    public HomeRewardVideoModel(ResultCallback3 callback) {
        this.callback = callback;
        network = new NetworkClient();
    }

    @Override
    public void onFailed(boolean serverError, int errCode, String errMsg) {
        if (callback != null) {
            callback.onError(errMsg, errCode);
        }
    }

    @Override
    public void onSuccess(RewardVideoBean rewardVideoBean, int status, String msg) {
        LogUtil.d("HomeRewardVideoModel", "HomeRewardVideoModel onSuccess");
        // A null bean ends here silently: neither onSuccess nor onError is called.
        if (rewardVideoBean == null) {
            return;
        }

        LogUtil.d("HomeRewardVideoModel onSuccess ", "num = " + rewardVideoBean.getVideoNum() + " task = " + rewardVideoBean.getRandStr());
        if (callback != null) {
            callback.onSuccess(rewardVideoBean, status);
        }
    }

    public void requestRewardVideo(String token, String videoName) {
        // Token and name are not checked for emptiness; any values, including null, are sent as
        // given.
        if (network != null) {
            network.getRewardVideo(token, videoName, this);
        }
    }

}
