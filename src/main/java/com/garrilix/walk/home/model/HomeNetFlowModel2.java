/*
 * Requests a sign-in reward for a location and routes the reply to a HomeNetSpeedPresenter. The
 * stored rewardType decides which presenter method receives a success, and it is also passed to
 * onError on failure.
 */
package com.garrilix.walk.home.model;

import com.garrilix.common.bean.walk.FlowRewardBean;
import com.garrilix.common.bean.walk.SignRewardBean;
import com.garrilix.common.network.NetworkClient;
import com.garrilix.walk.home.presenter.HomeNetSpeedPresenter;

import unnamed.LogUtil;

public class HomeNetFlowModel2 implements NetworkClient.ResponseCallback {

    private HomeNetSpeedPresenter presenter;
    private NetworkClient network;
    // 1122: 签到奖励, 1123: 流量奖励
    private int rewardType;

    public HomeNetFlowModel2(HomeNetSpeedPresenter presenter) {
        this.presenter = presenter;
        this.network = new NetworkClient();
    }

    @Override
    public void onFailed(boolean serverError, int errCode, String errMsg) {
        LogUtil.d("HomeNetFlowModel", "serverError = " + serverError + " errCode = " + " errMsg = " + errMsg);
        if (presenter != null) {
            presenter.onError(errMsg, rewardType);
        }
    }

    @Override
    public void onSuccess(Object o, int code, String msg) {
        if (o == null) return;
        if (presenter != null) {
            // A success is delivered only when the object's runtime type matches the bean expected
            // for the current rewardType. Any other combination is dropped silently.
            if (rewardType == 1122 && o instanceof SignRewardBean){
                presenter.showSignReward((SignRewardBean) o);
            }else if (rewardType == 1123 && o instanceof FlowRewardBean){
                presenter.onFlowReward((FlowRewardBean) o);
            }
        }
    }

    public void requestSignReward(String lng, String lat) {
        if (network != null) {
            // Set before posting so that the callback sees 1122 when the reply arrives.
            rewardType = 1122;
            network.postSignReward(lng, lat, this);
        }
    }
}
