/*
 * Fetches records for a token and a types string, and passes only the inner list of a
 * CountInfoBeanList, with the response code, to a raw ResultCallback3.
 */
package com.garrilix.walk.home.model;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.garrilix.common.bean.walk.CountInfoBeanList;
import com.garrilix.common.network.NetworkClient;

import unnamed.LogUtil;
import unnamed.ResultCallback3;

public class ShouYiRecordModel implements NetworkClient.ResponseCallback {

    private ResultCallback3 callback;
    private NetworkClient network;

    public ShouYiRecordModel(ResultCallback3 callback){
        this.callback = callback;
        this.network = new NetworkClient();
    }

    @Override
    public void onFailed(boolean serverError, int errCode, String errMsg) {
        if(callback == null) return;
        callback.onError(errMsg,errCode);
    }

    @Override
    public void onSuccess(Object o, int code,String msg) {
        if(o == null) return;
        Gson gson = new Gson();
        // The reply is converted to JSON and back into a CountInfoBeanList, so whatever object the
        // client delivered is reshaped into that bean. A null bean or null list ends here with no
        // callback at all.
        String json = gson.toJson(o);
        LogUtil.d("ShouYiRecordModel","json = " + json);
        if(TextUtils.isEmpty(json)) return;
        CountInfoBeanList countInfoBeanList = gson.fromJson(json,CountInfoBeanList.class);
        if(countInfoBeanList == null || countInfoBeanList.getList() == null) return;
        if(callback == null) return;
        callback.onSuccess(countInfoBeanList.getList(),code);
    }

    public void requestRecords(String token,String types){
        if(network != null){
            network.getRecords(token,types,this);
        }
    }
}
