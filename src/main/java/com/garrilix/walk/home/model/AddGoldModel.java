/*
 * Wraps one add-gold request and turns its reply into calls on a RewardListener. requestAddGold
 * hands its six arguments to a NetworkClient with this object as the response callback, so the
 * outcome arrives later through onSuccess or onFailed. onSuccess turns the untyped data back into
 * JSON and reads gold and did from it. onFailed maps two error codes to short status words before
 * passing the server message on.
 */
package com.garrilix.walk.home.model;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.garrilix.common.bean.GoldBean;
import com.garrilix.common.network.NetworkClient;

import org.json.JSONObject;

import unnamed.LogUtil;
import unnamed.RewardListener;

public class AddGoldModel implements NetworkClient.ResponseCallback {

    private NetworkClient requester;
    private RewardListener listener;

    public AddGoldModel(RewardListener listener) {
        this.requester = new NetworkClient();
        this.listener = listener;
    }

    @Override
    public void onFailed(boolean serverError, int errCode, String errMsg) {
        // For errCode 302 the listener hears "done" and then errMsg, and for 301 it hears "close"
        // and then errMsg. Any other code yields only errMsg, so one reply can produce two
        // onRewardFail calls.
        if (listener != null) {
            if (errCode == 302) {
                listener.onRewardFail("done");
            }
            if (errCode == 301) {
                listener.onRewardFail("close");
                LogUtil.d("AddGoldModel", "限时任务时间没到 " + " errCode = " + errCode + " errMsg = " + errMsg);
            }
            listener.onRewardFail(errMsg);
        }
        LogUtil.d("AddGoldModel", "serverError = " + serverError + " errCode = " + errCode + " errMsg = " + errMsg);
    }

    @Override
    public void onSuccess(Object data, int status, String msg) {
        if (data == null) {
            return;
        }
        try {
            Gson gson = new Gson();
            // The payload arrives as a generic object, so Gson writes it back to JSON text for
            // JSONObject to read. An absent or null gold stays 0, and an absent or null did stays
            // empty.
            String json = gson.toJson(data);
            LogUtil.d("AddGoldModel", "json = " + json);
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
            LogUtil.d("AddGoldModel", "gold = " + gold + " did = " + did);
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

    public void requestAddGold(String code, String token, String imei1, String imei2, String uid, String did) {
        if (requester != null) {
            requester.requestAddGold(code, token, imei1, imei2, uid, did, this);
        }
    }

}
