/*
 * Posts an add-gold request and turns the reply into a GoldBean for a RewardListener.
 * requestAddGold hands this object to NetworkClient as the callback, so the outcome later arrives
 * in onSuccess or onFailed. On success the response object is serialized back to JSON with Gson
 * and read field by field with org.json. Server failures and parse exceptions both reach the
 * listener through onRewardFail.
 */
package com.garrilix.walk.home.model;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.garrilix.common.bean.GoldBean;
import com.garrilix.common.network.NetworkClient;

import org.json.JSONObject;

import unnamed.LogUtil;
import unnamed.RewardListener;

public class AddGoldModel2 implements NetworkClient.ResponseCallback {

    private RewardListener listener;
    private NetworkClient network;

    public AddGoldModel2(RewardListener listener) {
        this.network = new NetworkClient();
        this.listener = listener;
    }

    @Override
    public void onFailed(boolean serverError, int errCode, String errMsg) {
        if (listener != null) {
            // Codes 302 and 301 add a marker call before the general one. For 302 the listener
            // receives "done" and then errMsg, so onRewardFail runs twice for one failure.
            if (errCode == 302) {
                listener.onRewardFail("done");
            }
            if(errCode == 301){
                listener.onRewardFail("close");
                LogUtil.d("AddGoldModel", "限时任务时间没到 " + " errCode = " + errCode + " errMsg = " + errMsg);
            }
            listener.onRewardFail(errMsg);
        }
        LogUtil.d("AddGoldModel", "serverError = " + serverError + " errCode = " + errCode + " errMsg = " + errMsg);
    }

    @Override
    public void onSuccess(Object o, int code,String msg) {
        if (o == null) return;
        try {
            Gson gson = new Gson();
            // Round-tripping through Gson turns whatever object the client delivered into a JSON
            // string that JSONObject can read. A null or blank result stops here without any
            // callback.
            String json = gson.toJson(o);
            LogUtil.d("AddGoldModel", "json = " + json);
            if (TextUtils.isEmpty(json)) return;
            JSONObject jsonObject = new JSONObject(json);
            // isNull is true both for a missing key and for JSON null. A reply without "hongbao"
            // therefore yields 0 rather than an exception, while a present value that can't be
            // read as a number throws and ends in the catch.
            int gold = jsonObject.isNull("gold") ? 0 : jsonObject.getInt("gold");
            String did = jsonObject.isNull("did") ? "" : jsonObject.getString("did");
            int hongbao = jsonObject.isNull("hongbao") ? 0 : jsonObject.getInt("hongbao");
            double money = jsonObject.isNull("money") ? 0 : jsonObject.getDouble("money");
            int user_hongbao = jsonObject.isNull("user_hongbao") ? 0 : jsonObject.getInt("user_hongbao");
            double user_money = jsonObject.isNull("user_money") ? 0 : jsonObject.getDouble("user_money");
            LogUtil.d("AddGoldModel", "money = " + money + " did = " + did);
            if(listener != null) {
                GoldBean bean = new GoldBean();
                bean.setHongbao(hongbao);
                bean.setGold(gold);
                bean.setDid(did);
                bean.setMoney(money);
                bean.setUser_hongbao(user_hongbao);
                bean.setUser_money(user_money);
                listener.onRewardSuccess(bean,did);
            }
        } catch (Exception e) {
            if(listener != null){
                listener.onRewardFail("出现错误，稍后重试");
            }
            e.printStackTrace();
        }
    }

    public void requestAddGold(String did, String uid) {
        if (network != null) {
            network.postAddGold(did, uid, this);
        }
    }
}
