/*
 * Runs the video-page reward flow. onRewardClick calls loadGold, and goldModel's callback stores
 * the offer in goldData and opens the reward dialog. submitTask then sends that offer's task id to
 * dpModel. When dpModel succeeds, goldData is cleared, the view is refreshed and the formatted
 * gold goes to the index listener. getInstance keeps one process-wide instance, and onDestroy
 * clears it. Every model callback first checks that the view exists and that the context is not a
 * finishing or destroyed Activity, so responses that arrive late are dropped.
 */
package com.garrilix.walk.home.presenter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.garrilix.common.bean.qcjb.DailyTaskResultBean;
import com.garrilix.common.bean.walk.DpRewardData;
import com.garrilix.common.bean.walk.DpRewardGoldData;
import com.garrilix.common.utils.AdUtils;
import com.garrilix.common.utils.ToastUtils;
import com.garrilix.walk.home.model.DpRewardLoader;
import com.garrilix.walk.home.model.DpRewardModel;
import com.garrilix.walk.home.model.DpRewardModel2;
import com.garrilix.walk.home.view.DpRewardView;
import com.garrilix.walk.utils.GoldFormatter;

import unnamed.AppConfigLoader;
import unnamed.Analytics;
import unnamed.DailyTaskCallback;
import unnamed.DpRewardCallback;
import unnamed.DpRewardListener;
import unnamed.DpRewardLoaderCallback;
import unnamed.IndexChangeListener;
import unnamed.ResultCallback3;
import unnamed.SpHelper;
import unnamed.UserManager;

/**
 * 视频页奖励逻辑
 *
 */
public class DpRewardPresenter implements DpRewardListener {
    /**
     * Used to build the view and, through isActivityGone, to decide whether callbacks may still
     * touch the UI; only an Activity context can be reported as finishing or destroyed.
     */
    private Context context;
    private DpRewardView view;
    private DpRewardModel dpModel;
    private DpRewardLoader playModel;

    private boolean loading;
    /**
     * Offer from the last goldModel success; submitTask needs its task id, and it is cleared when
     * the reward succeeds or the dialog closes, so a second submit without a new offer sends
     * nothing.
     */
    private DpRewardGoldData goldData;
    private DpRewardModel2 goldModel;

    private IndexChangeListener indexListener;
    private DailyTaskCallback taskResultModel;

    /**
     * volatile so the double-checked locking in getInstance never hands another thread a partly
     * built presenter.
     */
    private static volatile DpRewardPresenter instance;

    /**
     * The context from the first call is kept until onDestroy clears instance; later calls with a
     * different context get the same object.
     */
    public static DpRewardPresenter getInstance(Context context) {
        if (instance == null) {
            synchronized (DpRewardPresenter.class) {
                if (instance == null) {
                    instance = new DpRewardPresenter(context);
                }
            }
        }
        return instance;
    }

    /**
     * Wires the view and the request models to callbacks that read and write this presenter's
     * fields; the view gets this presenter both as a constructor argument and as its reward
     * listener.
     */
    public DpRewardPresenter(Context context) {
        this.context = context;
        view = new DpRewardView(context, this);
        view.setRewardListener(this);
        dpModel = new DpRewardModel(new DpRewardCallback<DpRewardData>() {
            @Override
            public void onSuccess(DpRewardData result, String taskId) {
                loading = false;
                // loading is cleared before this check, so it is reset even when the result is
                // dropped.
                if (view == null || isActivityGone()) {
                    return;
                }
                // The offer has been redeemed, so the dialog is closed and goldData cleared;
                // submitTask returns early until a new offer arrives.
                dismissGoldDialog();//隐藏金币对话框
                goldData = null;//清空金币数据
                view.onFetchSuccess(result, taskId);

                if (indexListener != null && result != null) {
                    // A null result skips the index update, although the view was already notified
                    // with it.
                    indexListener.onIndexChanged(GoldFormatter.format(result.getGold()));
                }
                // Task id "1" marks the day as done: today's date from AdUtils is stored under
                // KEY_DP_REWARD and a toast is shown.
                if ("1".equals(taskId)) {
                    SpHelper spHelper = SpHelper.INSTANCE;
                    SpHelper.putString("KEY_DP_REWARD", AdUtils.getCurrentDate());
                    ToastUtils.showLongToast("今天的奖励任务已完成！");
                }
            }

            @Override
            public void onFailure(String msg) {
                loading = false;
                if (view == null || isActivityGone()) return;
                view.onFetchFail(msg);
            }
        });
        goldModel = new DpRewardModel2(new DpRewardCallback<DpRewardGoldData>() {
            @Override
            public void onSuccess(DpRewardGoldData result, String taskId) {
                // Stored before the page check, so the offer is kept even when no dialog can be
                // shown.
                goldData = result;
                if (view == null || isActivityGone() || goldData == null) return;
                view.showRewardDialog(goldData.getGold());
            }

            @Override
            public void onFailure(String msg) {
                // goldData is non-null here only if an earlier offer was neither redeemed nor
                // closed.
                if (view == null || isActivityGone()) return;
                //请求失败时用已有的金币数据显示弹窗
                if (goldData == null) return;
                view.showRewardDialog(goldData.getGold());
            }
        });
        // Day-task results go to the view when non-null; errors are ignored.
        taskResultModel = new DailyTaskCallback(new ResultCallback3<DailyTaskResultBean.Result>() {
            @Override
            public void onSuccess(DailyTaskResultBean.Result data, int currentPage) {
                if (view == null || isActivityGone()) return;
                if (data != null) view.onTaskResult(data);
            }

            @Override
            public void onError(String msg, int currentPage) {
            }
        });
        playModel = new DpRewardLoader();
    }

    /**
     * 判断Activity是否已销毁或正在销毁
     */
    private boolean isActivityGone() {
        // A null context counts as gone; a context that is not an Activity is never reported as
        // gone.
        if (context == null) return true;
        return context instanceof Activity && (((Activity) context).isFinishing() || ((Activity) context).isDestroyed());
    }

    //设置事件监听
    public void registerPlayListener(DpRewardLoaderCallback listener) {
        if (playModel == null) {
            return;
        }
        playModel.setCallback(listener);
    }

    public void hideRewardView() {
        if (view == null) return;
        view.setCircleProgress();
    }

    //设置事件监听
    public void setCallback(IndexChangeListener listener) {
        indexListener = listener;
    }

    /**
     * Skipped when the user id is empty; results go to the callback set through
     * registerPlayListener.
     */
    public void requestPlayData(String type, String uniqueKey) {
        String userId = UserManager.getInstance().getUserId();
        if (playModel == null || TextUtils.isEmpty(userId)) {
            return;
        }
        playModel.loadData(userId, type, uniqueKey);
    }

    //记录事件
    public void onVideoPageView() {
        if (view != null) {
            //开关无效下直接后续无需走功能
            if (AppConfigLoader.currentConfig.getRedSwitch() == 1) {
                return;
            }
            Analytics.getInstance().onEvent(null, "shipinpage_view");
            // With any other context type, only the event is logged and no view is shown.
            if (context instanceof FragmentActivity) {
                view.showView((FragmentActivity) context);
            }
        }
    }

    //隐藏金币弹窗
    public void dismissGoldDialog() {
        if (view == null) return;
        view.resetState();
    }

    @Override
    public void onRewardClick() {
        loadGold();
    }

    //P层摧毁对象
    public void onDestroy() {
        // Cancels pending requests on the three models, then drops the singleton so the next
        // getInstance builds a new presenter; taskResultModel is handled by cancelTaskRequest
        // instead.
        if (view != null) view.onDestroy();
        if (dpModel != null) {
            dpModel.cancelRequest();
        }
        if (playModel != null) {
            playModel.cancelRequest();
        }
        if (goldModel != null) {
            goldModel.cancelRequest();
        }
        instance = null;
    }

    /**
     * All four objects are set in the constructor, so no null checks are made here.
     */
    public void onSaveInstanceState(Bundle savedInstanceState) {
        view.onCreate(savedInstanceState);
        dpModel.onCreate(savedInstanceState);
        playModel.onCreate(savedInstanceState);
        goldModel.onCreate(savedInstanceState);
    }

    public void submitTask(boolean isRetry) {
        String userId = UserManager.getInstance().getUserId();
        // Needs a user id and an offer carrying a task id; without an offer from loadGold, nothing
        // is sent.
        if (dpModel == null || goldData == null || TextUtils.isEmpty(userId) || TextUtils.isEmpty(goldData.getTaskId())) {
            return;
        }
        String taskId = goldData.getTaskId();
        // The third argument is "2" for a retry and "1" otherwise.
        dpModel.requestReward(userId, taskId, isRetry ? "2" : "1");
    }

    public void loadGold() {
        String pmId = UserManager.getInstance().getUserId();
        if (dpModel == null || TextUtils.isEmpty(pmId)) {
            return;
        }
        // The result arrives in goldModel's callback, which stores goldData and opens the reward
        // dialog.
        goldModel.requestDpReward(pmId);
    }

    public void cancelTaskRequest() {
        if (taskResultModel != null) {
            taskResultModel.detach();
        }
    }

    @Override
    public void onRewardDialogClose() {
        // Closing the dialog discards the offer, so submitTask does nothing until loadGold
        // succeeds again.
        goldData = null;
    }

    /**
     * Same as onVideoPageView, but it uses the passed activity instead of the stored context.
     */
    public void showVideo(FragmentActivity activity) {
        if (view != null) {
            //开关无效下直接后续无需走功能
            if (AppConfigLoader.currentConfig.getRedSwitch() == 1) {
                return;
            }
            Analytics.getInstance().onEvent(null, "shipinpage_view");
            view.showView(activity);
        }
    }
}
