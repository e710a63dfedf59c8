/*
 * Fetches a user's record list by uid and token and delivers the list inside CzjlInfoBeanList to a
 * ResultCallback3. The untyped reply is converted to JSON and parsed again into that bean. Errors
 * pass straight through with their message and code.
 */
package com.garrilix.walk.home.model;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.garrilix.common.bean.walk.CzjlInfoBeanList;
import com.garrilix.common.network.NetworkClient;

import unnamed.LogUtil;
import unnamed.ResultCallback3;

public class TiXianRecordModel2 implements NetworkClient.ResponseCallback {
    private NetworkClient network;
    private ResultCallback3 callback;

    public TiXianRecordModel2(ResultCallback3 callback) {
        this.callback = callback;
        network = new NetworkClient();
    }
    @Override
    public void onFailed(boolean serverError, int errCode, String errMsg) {
        if (callback == null)
            return;

        callback.onError(errMsg, errCode);
    }

    @Override
    public void onSuccess(Object data, int status, String msg) {
        // Null data, empty JSON or a missing list end the call with no callback, so the caller
        // receives neither success nor error.
        if (data == null) {
            return;
        }
        Gson gson = new Gson();
        final String json = gson.toJson(data);
        LogUtil.d("TiXianRecordModel", "json = " + json);
        if (TextUtils.isEmpty(json))
            return;
        CzjlInfoBeanList czjlInfoBeanList = gson.fromJson(json, CzjlInfoBeanList.class);
        if (czjlInfoBeanList != null && czjlInfoBeanList.getList() != null) {
            if (callback == null)
                return;
            callback.onSuccess(czjlInfoBeanList.getList(), status);
        }
    }

    public void requestRecords(String uid, String token) {
        if (network != null) {
            network.getWithdrawRecords(uid, token, this);
        }
    }
}
