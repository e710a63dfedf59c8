/*
 * Drives the home task header. The models built with this presenter can report back through the
 * WithdrawCallback methods onResult and onError. A list result is shown in the view, and 300 ms
 * later loadRewardData loads the header tasks. The static userId is shared by all instances and
 * rewritten by each loadPageData. Most other public methods pass one action to the view or to one
 * model, each behind a null check.
 */
package com.garrilix.walk.home.presenter;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.garrilix.common.bean.walk.FlowRewardBean;
import com.garrilix.common.bean.walk.MainHeaderTaskBean;
import com.garrilix.common.bean.walk.SignRewardBean;
import com.garrilix.common.utils.ToastUtils;
import com.garrilix.walk.home.model.GoldQueryModel;
import com.garrilix.walk.home.model.HomeMainHeaderTaskModel2;
import com.garrilix.walk.home.model.HomeMainRewardModel;
import com.garrilix.walk.home.model.HomeNetFlowModel2;
import com.garrilix.walk.home.model.HomeTaskModel;
import com.garrilix.walk.home.model.HomeYunDongModel2;
import com.garrilix.walk.home.model.UserGuideModel;
import com.garrilix.walk.home.model.WithdrawStatusModel;
import com.garrilix.walk.home.view.HomeStepView;

import java.util.List;

import unnamed.LogUtil;
import unnamed.NamedRunnable;
import unnamed.RewardListener;
import unnamed.SpHelper;
import unnamed.CountdownListener;
import unnamed.HomeStepListener;
import unnamed.ThreadUtils;
import unnamed.UserManager;
import unnamed.WithdrawCallback;
import unnamed.ResultCallback3;

/**
 * 主页面 首页任务 Presenter
 *
 */
public class HomeNetSpeedPresenter implements WithdrawCallback<Object> {
    private HomeStepView view;
    private HomeTaskModel signModel;
    private HomeMainHeaderTaskModel2 rewardModel;
    private HomeNetFlowModel2 flowModel;
    private GoldQueryModel goldQueryModel;
    private HomeMainRewardModel dataModel;
    private HomeYunDongModel2 adModel;
    /**
     * Static and public, so every instance shares it; loadPageData overwrites it with the current
     * user id before each task request.
     */
    public static String userId = "";
    /**
     * Created lazily by the first loadWithdrawStatus and reused after that.
     */
    private WithdrawStatusModel taskModel;
    private Activity activity;
    /**
     * Set through setListener; startCountdown does nothing until it is set.
     */
    private CountdownListener<Long> listener;

    public HomeNetSpeedPresenter(Activity activity, HomeStepListener callback, RewardListener listener) {
        this.activity = activity;
        view = new HomeStepView(activity, this, callback);
        signModel = new HomeTaskModel(this);
        rewardModel = new HomeMainHeaderTaskModel2(this);
        flowModel = new HomeNetFlowModel2(this);
        goldQueryModel = new GoldQueryModel(this);
        dataModel = new HomeMainRewardModel(listener);
        new UserGuideModel();
        adModel = new HomeYunDongModel2(listener);
    }

    /**
     * 判断Activity是否已销毁或正在销毁
     */
    private boolean isActivityGone() {
        // A null activity counts as gone, so callbacks are dropped when none is held.
        if (activity == null) return true;
        return activity instanceof Activity && (activity.isFinishing() || activity.isDestroyed());
    }

    public void hideLoading() {
        if (view != null) {
            view.retryIfFailed();
        }
    }

    public void onFlowReward(FlowRewardBean result) {
        if (view != null) {
            view.onFlowRewardReceived(result);
        }
        // After the view gets the reward, the stored flow gold and flow count are reset to zero,
        // even when there is no view.
        SpHelper spHelper = SpHelper.INSTANCE;
        SpHelper.putDouble("KEY_FLOW_REWARD_GOLD", 0.0);
        SpHelper.putLong("KEY_FLOW_COUNT", 0L);
    }

    public void hideEmpty() {
        if (view != null) {
            view.onDestroyView();
        }
    }

    public void showNoData() {
        if (view != null) {
            view.onStop();
        }
    }

    public void loadWithdrawStatus() {
        if (taskModel == null) {
            // The callback reads the presenter's current view field on success; an error only
            // shows a toast with its message.
            taskModel = new WithdrawStatusModel(new ResultCallback3<Object>() {
                @Override
                public void onSuccess(Object data, int result) {
                    if (view != null) {
                        view.onPause();
                    }
                }

                @Override
                public void onError(String msg, int result) {
                    ToastUtils.showToast(msg);
                }
            });
        }
        // Each call sends a new request, whether or not the model was just created.
        taskModel.requestData();
    }

    public void showHeaderTasks(List<MainHeaderTaskBean> data, String userGold) {
        if (view == null) {
            return;
        }
        // userGold is not used; only the task list reaches the view.
        view.updateTaskList(data);
    }

    public void startCountdown(int second, int status) {
        if (listener != null) {
            // The long literal makes the multiply happen in long, so 90 seconds becomes 90000 ms
            // without int overflow for large values.
            listener.onCountdown(second * 1000L, status);
        }
    }

    public void submitSpeed(int i) {
        if (flowModel != null) {
            String userId = UserManager.getInstance().getUserId();
            // The number is sent as a string, so 3 becomes "3"; unlike requestFlowData, the user
            // id is not checked for being empty.
            flowModel.requestSignReward(userId, "" + i);
        }
    }


    public void requestFlowData(String timeStamp) {
        String userId = UserManager.getInstance().getUserId();
        if (dataModel == null || TextUtils.isEmpty(userId)) {
            return;
        }
        // Skipped when dataModel is missing or the user id is empty.
        dataModel.requestGold(userId, timeStamp);
    }

    public void showAd(String adId) {
        if (adModel != null) {
            adModel.requestTaskGold(adId);
        }
    }

    public void setListener(CountdownListener<Long> listener) {
        this.listener = listener;
    }

    /**
     * Only signModel, rewardModel and goldQueryModel are destroyed here; the flow, data, ad and
     * withdraw models are left as they are.
     */
    public void onDestroy() {
        if (view != null) view.onResume();
        if (signModel != null) signModel.onDestroy();
        if (rewardModel != null) rewardModel.onDestroy();
        if (goldQueryModel != null) goldQueryModel.onDestroy();
    }

    public void loadRewardData() {
        // Needs an activity and rewardModel; the user id is read fresh here, not taken from the
        // static field.
        if (activity == null) return;
        if (rewardModel == null) {
            return;
        }
        String userId = UserManager.getInstance().getUserId();
        rewardModel.loadHeaderTasks(userId);
    }

    /**
     * Uses view, signModel and rewardModel without null checks, so it must follow construction.
     */
    public void onSaveInstanceState(Bundle savedInstanceState) {
        view.initView(savedInstanceState);
        signModel.onCreate(savedInstanceState);
        rewardModel.onCreate(savedInstanceState);

    }

    /**
     * Releases the view's resources and cancels pending requests on the same three models that
     * onDestroy destroys.
     */
    public void onPause() {
        if (view != null) {
            view.releaseResources();
        }
        if (signModel != null) {
            signModel.cancelRequest();
        }
        if (rewardModel != null) {
            rewardModel.cancelRequest();
        }
        if (goldQueryModel != null) {
            goldQueryModel.cancelRequest();
        }
    }

    @Override
    public void onResult(Object data, int currentPage) {
        // Results that arrive after the activity is finishing or destroyed are dropped.
        if (view == null  || isActivityGone()) {
            return;
        }
        // Only a List payload is shown; any other payload still schedules the reward load.
        if (data instanceof List) {
            view.showData((List) data);
        }
        //延迟300ms后再调 loadRewardData
        ThreadUtils.postDelayed(new NamedRunnable() {
            @Override
            public void run() {
                loadRewardData();
            }
        }, 300L);
    }

    public void hideHeader() {
        if (view != null) {
            view.onStart();
        }
    }


    public View getHeaderView() {
        return view != null ? view.getView() : null;
    }

    public void showSignReward(SignRewardBean result) {
        if (view != null) {
            view.onSignRewardReceived(result);
        }
    }


    public void loadPageData(int requestType) {
        if (activity == null) return;
        if (signModel == null) {
            return;
        }
        LogUtil.i("HomeNetSpeedPresenter", "---loadPageData----- requestType = " + requestType);
        // Rewrites the shared static userId on every call, so the last instance to load sets its
        // value.
        userId = UserManager.getInstance().getUserId();
        signModel.loadHomeTasks(userId, requestType);
    }

    public HomeStepView getViewInstance() {
        // Returns the view itself, or null when none is set.
        return view != null ? view : null;
    }

    @Override
    public void onError(String msg, int currentPage) {
        if (view == null  || isActivityGone()) {
            return;
        }
        // The failure message reaches the view only while the activity is alive.
        view.onLoadFailed(msg);
    }

    public void hideDialog() {
        if (view != null) {
            view.onDetach();
        }
    }

    public void onNoop(int status, int second) {
    }

    public void onResume() {
        if (view != null) {
            view.stopFloatingWidget();
        }
    }

    public void resumeAd() {
        if (adModel != null) {
            // Uses the same adModel as showAd, which was built with the constructor's
            // RewardListener.
            adModel.requestHomeInfo();
        }
    }
}
