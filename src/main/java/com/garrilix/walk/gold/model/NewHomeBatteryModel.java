/*
 * Sends two kinds of charge-reward requests for the current user through a NetworkClient and turns
 * each response into a RewardListener callback. requestChangeStatus and requestReward differ only
 * in the type argument, "1" or "2", and both register this model as the response callback, so
 * onSuccess and onFailed handle either kind. onSuccess turns the untyped result into a
 * ChargeRewardBean, publishes action_type 1 results to the presenter's LiveData, and passes the
 * gold to the listener. onDestroy cancels the client's requests.
 */
package com.garrilix.walk.gold.model;

import android.os.Bundle;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.garrilix.common.bean.GoldBean;
import com.garrilix.common.network.NetworkClient;
import com.garrilix.walk.home.presenter.NewHomeStepPresenter;

import unnamed.LogUtil;
import unnamed.RewardListener;
import unnamed.UserManager;

/**
 *
 * 收金币电池 充电电池 都是涵盖在这个model内
 */
public class NewHomeBatteryModel implements NetworkClient.ResponseCallback {
    /**
     * Passed as the second argument of every onRewardSuccess call.
     */
    public static final String DID = "100893235";
    /**
     * 网络请求管理
     */
    private NetworkClient mQdRequest = new NetworkClient();
    /**
     * 激励结果回调
     */
    private RewardListener mListener;

    public NewHomeBatteryModel(RewardListener listener){
        mListener = listener;
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public void onPause() {
    }

    public void onDestroy() {
        if (mQdRequest != null ) {
            mQdRequest.cancel();
        }
    }

    @Override
    public void onFailed(boolean serverError, int errCode, String errMsg) {
        if (mListener != null) {
            mListener.onRewardFail(errMsg);
        }
        LogUtil.d("HomeYunDongModel", "serverError = " + serverError + " errCode = " + errCode
                + " errMsg = " + errMsg);
    }

    @Override
    public void onSuccess(Object result, int errCode, String errMsg) {
        if (result == null) {
            return;
        }
        try {
            // The untyped result is serialized to JSON and read back as ChargeRewardBean, so its
            // fields are matched by name whatever object type the client produced.
            Gson gson = new Gson();
            String json = gson.toJson(result);
            LogUtil.d("NewHomeBatteryModel", "json = " + json);
            if (TextUtils.isEmpty(json)) {
                return;
            }
            ChargeRewardBean rewardBean = gson.fromJson(json, ChargeRewardBean.class);
            int actionType = rewardBean.getAction_type();
            int gold = rewardBean.getReward_gold();

            // postValue is used, so this may run off the main thread; the listener below is still
            // notified for this action type.
            if (actionType == 1) {
                NewHomeStepPresenter.chargeRewardLiveData.postValue(rewardBean);
            }
            if (null != mListener) {
                GoldBean goldBean = new GoldBean();
                // The reward flag is true only for action_type 2; for example, action_type 1 with
                // reward_gold 50 reports false with 50 gold.
                goldBean.setReward(actionType == 2 ? true : false);
                goldBean.setGold(gold);
                mListener.onRewardSuccess(goldBean, DID);
            }
        } catch (Exception e) {
            // Any exception during parsing or the callbacks is reported to the listener as a
            // generic retry message instead of propagating.
            if (null != mListener) {
                mListener.onRewardFail("出现错误，稍后重试");
            }
            e.printStackTrace();
        }
    }
    /**
     * 请求切换状态
     */
    public void requestChangeStatus (String requestId) {
        if (null != mQdRequest) {
            String uid = UserManager.getInstance().getUserId();
            // The third argument selects the request kind, "1" here and "2" in requestReward, and
            // the same callbacks handle both responses.
            mQdRequest.sendRequest(uid, requestId,"1",this);
        }
    }

    /**
     * 请求充电奖励
     */
    public void requestReward (String requestId) {
        if (null != mQdRequest) {
            String uid = UserManager.getInstance().getUserId();
            mQdRequest.sendRequest(uid, requestId,"2",this);
        }
    }
}
