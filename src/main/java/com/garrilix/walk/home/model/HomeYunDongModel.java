/*
 * Requests a sport-gold reward for the current user and reports it to a RewardListener.
 * requestSportGold reads the user id from UserManager and sends it as the token. The reply comes
 * back through onSuccess, which reads gold and did from the JSON form of the data. On error it
 * comes through onFailed, which forwards errMsg.
 */
package com.garrilix.walk.home.model;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.garrilix.common.bean.GoldBean;
import com.garrilix.common.network.NetworkClient;

import org.json.JSONObject;

import unnamed.LogUtil;
import unnamed.RewardListener;
import unnamed.UserManager;

public class HomeYunDongModel implements NetworkClient.ResponseCallback {

    private NetworkClient requester;

    private RewardListener listener;

    public HomeYunDongModel(RewardListener listener) {
        this.requester = new NetworkClient();
        this.listener = listener;
    }

    @Override
    public void onFailed(boolean serverError, int errCode, String errMsg) {
        if (listener != null) {
            // Every error code is handled alike, giving one onRewardFail call that carries the
            // server message.
            listener.onRewardFail(errMsg);
        }
        LogUtil.d("HomeYunDongModel", "serverError = " + serverError + " errCode = " + errCode + " errMsg = " + errMsg);
    }

    @Override
    public void onSuccess(Object data, int status, String msg) {
        if (data == null) {
            return;
        }
        try {
            Gson gson = new Gson();
            // For example, data that serializes to {"gold":10,"did":"a1"} gives a GoldBean with
            // gold 10 and did "a1". Data that serializes to {} gives gold 0 and did "".
            String json = gson.toJson(data);
            LogUtil.d("HomeYunDongModel", "json = " + json);
            if (TextUtils.isEmpty(json)) {
                return;
            }
            JSONObject jsonObject = new JSONObject(json);
            int gold = 0;
            String did = "";
            if (!jsonObject.isNull("gold")) {
                gold = jsonObject.getInt("gold");
            }
            if (!jsonObject.isNull("did")) {
                did = jsonObject.getString("did");
            }
            LogUtil.d("HomeYunDongModel", "gold = " + gold + " did = " + did);
            if (listener != null) {
                GoldBean goldBean = new GoldBean();
                goldBean.setGold(gold);
                listener.onRewardSuccess(goldBean, did);
            }
        } catch (Exception e) {
            if (listener != null) {
                listener.onRewardFail("出现错误，稍后重试");
            }
            e.printStackTrace();
        }
    }


    /**
     * 请求运动金币
     */
    public void requestSportGold() {
        if (requester != null) {
            // The user id from UserManager is what this request sends as its token argument.
            String token =UserManager.getInstance().getUserId();
            requester.requestSportGold(token, this);
        }
    }
}
