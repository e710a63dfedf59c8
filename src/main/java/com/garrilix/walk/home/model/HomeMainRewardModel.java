/*
 * Requests the home-screen main reward for a token and a unique id and reports it to a
 * RewardListener. requestGold drops the call when either string is empty; otherwise NetworkClient
 * calls back into onSuccess or onFailed. Gold is read as a string and converted with
 * NumberUtil.parseIntOrZero before it goes into a GoldBean. onCreate and onDestroy are empty
 * hooks, and cancelRequest cancels the client.
 */
package com.garrilix.walk.home.model;

import android.os.Bundle;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.garrilix.common.bean.GoldBean;
import com.garrilix.common.network.NetworkClient;

import org.json.JSONObject;

import unnamed.LogUtil;
import unnamed.NumberUtil;
import unnamed.RewardListener;

public class HomeMainRewardModel implements NetworkClient.ResponseCallback {


    private NetworkClient requester;

    private RewardListener listener;

    public HomeMainRewardModel(RewardListener walkFragment) {
        this.listener = walkFragment;
        requester = new NetworkClient();
    }


    public void onCreate(Bundle savedInstanceState) {
    }

    public void onDestroy() {
    }

    @Override
    public void onFailed(boolean serverError, int errCode, String errMsg) {

        if (listener != null) {
            // Codes 302 and 301 first send "done" or "close", and errMsg still follows in every
            // case. A listener can therefore see two failure calls for one reply.
            if (errCode == 302) {
                listener.onRewardFail("done");
            }
            if (errCode == 301) {
                listener.onRewardFail("close");
                LogUtil.d("HomeMainRewardModel", "限时任务时间没到 " + " errCode = " + errCode + " errMsg = " + errMsg);
            }
            listener.onRewardFail(errMsg);
        }

        LogUtil.d("HomeMainRewardModel","serverError = " + serverError + " errCode = " +
                errCode + " errMsg = " + errMsg);
    }

    @Override
    public void onSuccess(Object data, int status, String msg) {
        // With no listener there is nobody to tell, so the reply is not parsed at all.
        if (data == null || listener == null){
            return;
        }
        try {
            Gson gson = new Gson();
            String json = gson.toJson(data);
            LogUtil.d("HomeMainRewardModel","json = " + json);
            if (TextUtils.isEmpty(json)){
                return;
            }
            JSONObject jsonObject = new JSONObject(json);
            String gold = "";
            String did = "";
            if (!jsonObject.isNull("gold")){
                // getString also accepts a numeric gold, so a server value of 25 becomes the text
                // "25". Gold stays the empty string when the field is absent or null.
                gold = jsonObject.getString("gold");
            }
            if (!jsonObject.isNull("did")){
                did = jsonObject.getString("did");
            }
            LogUtil.d("HomeMainRewardModel","gold = " + gold + " did = " + did);
            if (listener != null){
                GoldBean goldBean = new GoldBean();
                // The string gold, for example "25", is converted by NumberUtil.parseIntOrZero
                // before it is stored in the bean.
                goldBean.setGold(NumberUtil.parseIntOrZero(gold));
                listener.onRewardSuccess(goldBean,did);
            }
        }catch (Exception e){
            if (listener != null) {
                listener.onRewardFail("出现错误，稍后重试");
            }
            e.printStackTrace();
        }
    }


    public void requestGold(String token,
                            String unique) {
        // The guard means that for a null or empty token or unique no request is sent and no
        // callback fires, so the caller gets no signal.
        if (requester ==null || TextUtils.isEmpty(token) || TextUtils.isEmpty(unique)){
            return;
        }
        requester.requestHomeMainReward(token,unique,this);
    }

    /**
     *  取消请求
     */
    public void cancelRequest() {
        if (requester != null){
            requester.cancel();
        }
    }


}
