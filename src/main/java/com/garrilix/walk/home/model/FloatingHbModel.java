/*
 * Requests a reward through requestFloatingHb, which takes no arguments, and reports it to a
 * RewardListener. The untyped reply is turned into JSON and gold is read as an int. The listener
 * then gets a GoldBean with an empty did string. Failures forward the server message, with extra
 * status words for two codes.
 */
package com.garrilix.walk.home.model;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.garrilix.common.bean.GoldBean;
import com.garrilix.common.network.NetworkClient;

import org.json.JSONObject;

import unnamed.LogUtil;
import unnamed.RewardListener;

public class FloatingHbModel implements NetworkClient.ResponseCallback {


    private RewardListener listener;
    private NetworkClient requester;


    public FloatingHbModel(RewardListener listener) {
        this.listener = listener;
        requester = new NetworkClient();
    }



    @Override
    public void onFailed(boolean serverError, int errCode, String errMsg) {
        if (listener != null) {
            // Codes 302 and 301 each add an extra failure call, "done" or "close", before the raw
            // errMsg. The listener can therefore receive two onRewardFail calls for one reply.
            if (errCode == 302) {
                listener.onRewardFail("done");
            }
            if (errCode == 301) {
                listener.onRewardFail("close");
                LogUtil.d("FloatingHbModel", "限时任务时间没到 " + " errCode = " + errCode + " errMsg = " + errMsg);
            }
            listener.onRewardFail(errMsg);
        }

        LogUtil.d("AddGoldModel","serverError = " + serverError + " errCode = " +
                errCode + " errMsg = " + errMsg);
    }

    @Override
    public void onSuccess(Object data, int status, String msg) {
        if (data == null){
            return;
        }
        try {
            Gson gson = new Gson();
            String json = gson.toJson(data);
            LogUtil.d("FloatingHbModel","json = " + json);
            if (TextUtils.isEmpty(json)){
                return;
            }
            JSONObject jsonObject = new JSONObject(json);
            int gold = 0;
            // An absent or null gold leaves the value at 0. A gold value that is not numeric makes
            // getInt throw, which lands in the catch and reports the generic retry message.
            if (!jsonObject.isNull("gold")){
                gold = jsonObject.getInt("gold");
            }
            LogUtil.d("FloatingHbModel","gold = " + gold);
            if (listener != null){
                GoldBean goldBean = new GoldBean();
                goldBean.setGold(gold);
                listener.onRewardSuccess(goldBean,"");
            }
        }catch (Exception e){
            if (listener != null) {
                listener.onRewardFail("出现错误，稍后重试");
            }
            e.printStackTrace();
        }
    }


    public void requestFloatingHb(){
        if (requester != null){
            requester.requestFloatingHb(this);
        }
    }
}
