/*
 * Fetches the header task list for a user and hands it to HomeNetSpeedPresenter.showHeaderTasks.
 * The untyped response is serialized back to JSON with Gson and read again as
 * MainBatteryHeaderTaskBeanList. Any missing step (null data, empty JSON, no list) falls back to
 * showEmptyHeader, so the presenter still receives a list, just an empty one. Failures are only
 * logged, and the presenter is not told of them.
 */
package com.garrilix.walk.home.model;

import android.os.Bundle;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.garrilix.common.bean.walk.MainBatteryHeaderTaskBeanList;
import com.garrilix.common.network.NetworkClient;
import com.garrilix.walk.home.presenter.HomeNetSpeedPresenter;

import java.util.ArrayList;

import unnamed.LogUtil;

public class HomeMainHeaderTaskModel2 implements NetworkClient.ResponseCallback {
    private HomeNetSpeedPresenter presenter;
    private NetworkClient network;

    public HomeMainHeaderTaskModel2(HomeNetSpeedPresenter presenter) {
        this.presenter = presenter;
        network = new NetworkClient();
    }

    private void showEmptyHeader() {
        if (presenter != null) {
            // The message passed with the empty list is the literal string "null", not a null
            // reference.
            presenter.showHeaderTasks(new ArrayList<>(), "null");
        }
    }

    @Override
    public void onFailed(boolean serverError, int errCode, String errMsg) {
        LogUtil.d("HomeMainHeaderTaskModel", "errMsg = " + errMsg);
    }

    @Override
    public void onSuccess(Object data, int status, String msg) {
        if (data == null) {
            showEmptyHeader();
            return;
        }
        Gson gson = new Gson();
        // Converting to JSON and back lets the untyped data object be read as the typed list bean.
        final String json = gson.toJson(data);
        if (TextUtils.isEmpty(json)) {
            showEmptyHeader();
            return;
        }

        MainBatteryHeaderTaskBeanList taskList = gson.fromJson(json, MainBatteryHeaderTaskBeanList.class);
        if (taskList != null && taskList.getList() != null) {
            if (presenter != null) {
                presenter.showHeaderTasks(taskList.getList(), msg);
            }
        } else {
            showEmptyHeader();
        }
    }

    public void loadHeaderTasks(String uid) {
        if (network != null && !TextUtils.isEmpty(uid)) {
            network.getHeaderTasks(uid, this);
        }
    }

    public void cancelRequest() {
        if (network != null) {
            network.cancelAll();
        }
    }

    public void onCreate(Bundle arg) {
    }

    public void onDestroy() {

    }
}
