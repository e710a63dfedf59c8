/*
 * Fetches tab configuration for a user token and forwards the typed TabConfigList or the error to
 * a ResultCallback3. Because the response type is TabConfigList, onSuccess receives data already
 * typed by NetworkClient and passes it through with status. Failures pass errMsg and errCode. Both
 * paths log before checking for a callback.
 */
package com.garrilix.walk.home.model;

import com.garrilix.common.bean.walk.TabConfigList;
import com.garrilix.common.network.NetworkClient;

import unnamed.LogUtil;
import unnamed.ResultCallback3;

public class TabConfigModel implements NetworkClient.ResponseCallback<TabConfigList> {
    private ResultCallback3 callback;
    private NetworkClient requester;

    public TabConfigModel(ResultCallback3 callback) {
        this.callback = callback;
        requester = new NetworkClient();
    }

    @Override
    public void onFailed(boolean serverError, int errCode, String errMsg) {
        LogUtil.d("TabConfigModel", "serverError = " + serverError + " errCode = " + errCode + " errMsg = " + errMsg);

        // Logging happens first, so errors are recorded even when no callback was given.
        if (callback == null) {
            return;
        }
        callback.onError(errMsg, errCode);
    }


    /**
     * TAB配置信息请求方法
     */
    public void requestTabConfig(String userToken) {
        if (requester != null) {
            requester.requestTabConfig(userToken, this);
        }
    }


    @Override
    public void onSuccess(TabConfigList data, int status, String msg) {
        LogUtil.d("TabConfigModel", "status = " + status + " msg = " + msg);
        if (callback == null) {
            return;
        }
        callback.onSuccess(data, status);
    }
}
