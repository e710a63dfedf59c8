/*
 * Loads withdrawal records for a pid and a verify code and delivers them to a ResultCallback3.
 * Gson writes the untyped reply back to JSON and reads it again as a WithdrawBeanList. The
 * callback receives that bean's list together with status. Server errors go to onError with errMsg
 * and errCode.
 */
package com.garrilix.walk.home.model;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.garrilix.common.bean.walk.WithdrawBeanList;
import com.garrilix.common.network.NetworkClient;

import java.util.ArrayList;

import unnamed.LogUtil;
import unnamed.ResultCallback3;

public class TiXianRecordModel implements NetworkClient.ResponseCallback {

    private NetworkClient requester;

    private ResultCallback3 callback;

    public TiXianRecordModel(ResultCallback3 callback) {
        this.callback = callback;
        requester = new NetworkClient();
    }




    @Override
    public void onFailed(boolean serverError, int errCode, String errMsg) {
        if (callback == null) {
            return;
        }
        callback.onError(errMsg, errCode);
    }

    @Override
    public void onSuccess(Object data, int status, String msg) {
        // A null payload ends the call with no callback, so the caller gets neither a list nor an
        // error.
        if (data == null) {
            return;
        }
        Gson gson = new Gson();
        String json = gson.toJson(data);
        LogUtil.d("TiXianRecordModel", "json = " + json);

        if (TextUtils.isEmpty(json)) {
            return;
        }

        try {
            // A parsing failure is reported as success with an empty ArrayList, so callers see no
            // records rather than an error.
            WithdrawBeanList withdraws = gson.fromJson(json, WithdrawBeanList.class);
            // This returns early when the bean, its list or the callback is absent; otherwise
            // onResult runs on the next line.
            if (withdraws == null || withdraws.getList() == null || callback == null) {
                return;
            }
            callback.onSuccess(withdraws.getList(), status);
        }catch (Exception e) {
            e.printStackTrace();
            callback.onSuccess(new ArrayList<>(), status);
        }

    }




    /**
     * 获取提现记录
     */
    public void requestWithdrawRecords(String pid, String verifyCode) {
        if (requester != null) {
            requester.requestWithdrawRecords(pid,verifyCode,this);
        }
    }
}
