/*
 * Posts task-gold and home-info requests for the current user and converts a reply into a
 * GoldBean, with only gold and did filled, for a RewardListener. Both requests pass this object as
 * the callback, so a home-info reply goes through the same gold parsing. Responses are
 * re-serialized with Gson and read with org.json, with missing fields defaulting to 0 or "".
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

public class HomeYunDongModel2 implements NetworkClient.ResponseCallback {

    private RewardListener listener;
    private NetworkClient network;

    public HomeYunDongModel2(RewardListener listener) {
        this.network = new NetworkClient();
        this.listener = listener;
    }

    @Override
    public void onFailed(boolean serverError, int errCode, String errMsg) {
        if (listener != null) {
            // Every failure code is passed straight through as errMsg, with no special cases.
            listener.onRewardFail(errMsg);
        }
        LogUtil.d("HomeYunDongModel", "serverError = " + serverError + " errCode = " + errCode + " errMsg = " + errMsg);
    }

    @Override
    public void onSuccess(Object o, int code,String msg) {
        if (o == null) return;
        try {
            Gson gson = new Gson();
            String json = gson.toJson(o);
            LogUtil.d("HomeYunDongModel", "json = " + json);
            if (TextUtils.isEmpty(json)) return;
            JSONObject jsonObject = new JSONObject(json);
            int gold = jsonObject.isNull("gold") ? 0 : jsonObject.getInt("gold");
            String did = jsonObject.isNull("did") ? "" : jsonObject.getString("did");
            LogUtil.d("HomeYunDongModel", "gold = " + gold + " did = " + did);
            if (listener != null) {
                GoldBean bean = new GoldBean();
                bean.setDid(did);
                bean.setGold(gold);
                listener.onRewardSuccess(bean,did);
            }
        } catch (Exception e) {
            // A parse failure is reported with a fixed message instead of the server's message.
            if (listener != null) {
                listener.onRewardFail("出现错误，稍后重试");
            }
            e.printStackTrace();
        }
    }

    public void requestTaskGold(String did) {
        if (network != null) {
            // The user id is read from UserManager at call time rather than passed in, and it is
            // sent before did.
            String uid = UserManager.getInstance().getUserId();
            network.postTaskGold(uid, did, this);
        }
    }

    public void requestHomeInfo() {
        if (network != null) {
            String token = UserManager.getInstance().getUserId();
            network.postHomeInfo(token, this);
        }
    }
}
