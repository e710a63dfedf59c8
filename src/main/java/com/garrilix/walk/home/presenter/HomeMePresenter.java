/*
 * Backs the "me" tab by holding a HomeMeView, a HomeListModel built with this presenter, and a
 * HomeMainRewardModel that reports to the given RewardListener. The host's lifecycle calls are
 * forwarded to the view and both models. onCreate uses all three without null checks, so it relies
 * on the constructor having set them.
 */
package com.garrilix.walk.home.presenter;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.garrilix.walk.home.model.HomeListModel;
import com.garrilix.walk.home.model.HomeMainRewardModel;
import com.garrilix.walk.home.view.HomeMeView;

import java.util.List;

import unnamed.Cancelable;
import unnamed.LogUtil;
import unnamed.RewardListener;
import unnamed.Task2;
import unnamed.UserManager;

/**
 * 首页 我的 tab 逻辑
 *
 */
public class HomeMePresenter {
    private Context context;
    private HomeMeView view;
    private HomeListModel minePresenter;
    private HomeMainRewardModel model;
    /**
     * Only the four-argument constructor sets it; release cancels it when present.
     */
    private Cancelable cancelable;


    public void release() {
        if (cancelable != null) cancelable.cancel();
    }

    public void onDestroy() {
        if (view != null) view.onDestroy();

        if (minePresenter != null) {
            minePresenter.onDestroy();
        }

        if (model != null) {
            model.onDestroy();
        }
    }

    /**
     * The bundle goes to the view first, then to the list model, then to the reward model.
     */
    public void onCreate(Bundle savedInstanceState) {
        view.initView(savedInstanceState);

        minePresenter.onCreate(savedInstanceState);
        model.onCreate(savedInstanceState);
    }

    public View getView() {
        return view != null ? view.getGamesCenterView() : null;
    }

    public void onStart() {
        if (view != null) {
            view.refreshIfWeChatSynced();
        }
    }

    public void onStop() {
        if (view != null) {
            view.openSettings();
        }
    }

    /**
     * currentPage is not used; only the data reaches the view.
     */
    public void showMineList(List<Object> data, int currentPage) {
        view.updateItems(data);
    }

    /**
     * Each step is null-checked: the view unregisters, then both models cancel their pending
     * requests.
     */
    public void onPause() {
        if (view != null) {
            view.unregister();
        }

        if (minePresenter != null) {
            minePresenter.cancelRequest();
        }

        if (model != null) {
            model.cancelRequest();
        }
    }

    public void onEmpty() {
    }

    /**
     * 我的 tab 下刷新数据的方法
     */
    public void onRefresh(int currentPage) {
        // Returns without a request when no context is held; the user id is passed even when
        // empty, unlike requestMineData.
        if (context == null) {
            return;
        }
        LogUtil.d("HomeMePresenter", "onRefresh  currentPage = " + currentPage);
        String userId = UserManager.getInstance().getUserId();
        // Requests the "mine" list with type 2; currentPage only goes to the log.
        minePresenter.requestHomeList(userId, "mine", 2);
    }

    public void showMessage(String message, int currentPage) {
        view.showError(message);
    }

    public void requestMineData(String timeStamp) {

        String userId = UserManager.getInstance().getUserId();
        // The gold request is skipped when the model is missing or the user id is empty.
        if (model == null || TextUtils.isEmpty(userId)) {
            return;
        }
        model.requestGold(userId, timeStamp);
    }

    public void onDestroyView() {
        if (minePresenter != null) {
            minePresenter.requestUserStatus();
        }
    }

    /**
     * Without a Cancelable, release does nothing.
     */
    public HomeMePresenter(Context context, Task2 task, RewardListener listener) {
        this.context = context;
        view = new HomeMeView(context, this, task);
        minePresenter = new HomeListModel(this);
        model = new HomeMainRewardModel(listener);

    }

    public HomeMePresenter(Context context, Task2 task, RewardListener listener, Cancelable cancelable) {
        this.context = context;
        this.cancelable = cancelable;
        view = new HomeMeView(context, this, task);
        minePresenter = new HomeListModel(this);
        model = new HomeMainRewardModel(listener);
    }
}
