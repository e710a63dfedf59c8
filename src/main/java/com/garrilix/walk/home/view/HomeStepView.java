/*
 * Builds and drives the home screen's scrolling list. initView inflates the layout, registers a
 * binder for each item class and asks the presenter for page data, which comes back through
 * showData or onLoadFailed. showData copies an accepted list into dataList, which the adapter
 * displays. Three Timer-driven countdowns change dataList in place on the UI thread and redraw the
 * rows they touch. EventBus events refresh the gold figure and trigger a delayed sign-in refresh,
 * and dialog and reward actions go to the HomeStepListener. releaseResources must be called to
 * unregister from EventBus and cancel the timers.
 */
package com.garrilix.walk.home.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.garrilix.common.app.AppConstants;
import com.garrilix.common.bean.GoldBean;
import com.garrilix.common.bean.walk.ATMTaskInfo;
import com.garrilix.common.bean.walk.FlowRewardBean;
import com.garrilix.common.bean.walk.GoldUpdateEvent;
import com.garrilix.common.bean.walk.HomeImageTask;
import com.garrilix.common.bean.walk.HomeLotteryTask;
import com.garrilix.common.bean.walk.HomeMainUserDataBean;
import com.garrilix.common.bean.walk.HomeMainUserInfo;
import com.garrilix.common.bean.walk.HomeMeDivider;
import com.garrilix.common.bean.walk.HomeSignTask;
import com.garrilix.common.bean.walk.HomeSingleImageTask;
import com.garrilix.common.bean.walk.HomeTask;
import com.garrilix.common.bean.walk.HomeTaskCategoryTitle;
import com.garrilix.common.bean.walk.HomeToolImageTask;
import com.garrilix.common.bean.walk.HomeUpdateFloatViewEvent;
import com.garrilix.common.bean.walk.MainHeaderTaskBean;
import com.garrilix.common.bean.walk.SignRewardBean;
import com.garrilix.common.bean.walk.TabConfigEvent;
import com.garrilix.common.bean.walk.VideoTaskInfo;
import com.garrilix.common.event.EventCodes;
import com.garrilix.common.event.RewardPositionEvent;
import com.garrilix.common.utils.ClickUtils;
import com.garrilix.common.widget.PullRefreshLayout;
import com.garrilix.common.widget.XLinearLayoutManager;
import com.garrilix.walk.R;
import com.garrilix.walk.home.activity.HomeActivity;
import com.garrilix.walk.home.presenter.HomeNetSpeedPresenter;
import com.garrilix.walk.home.view.binder.HomeLotteryTaskBinder;
import com.garrilix.walk.home.view.binder.HomeTaskCategoryTitleBinder;
import com.garrilix.walk.home.view.binder.HomeSingleImageTaskBinder;
import com.garrilix.walk.home.view.binder.HomeMeDividerBinder;
import com.garrilix.walk.home.view.binder.AtmTaskViewBinder;
import com.garrilix.walk.home.view.binder.VideoTaskViewBinder;
import com.garrilix.walk.home.view.binder.HorizontalImageViewBinder;
import com.garrilix.walk.home.view.binder.HomeToolImageTaskBinder;
import com.garrilix.walk.home.view.binder.MainUserInfoBinder;
import com.garrilix.walk.home.view.binder.HomeTaskListItemViewBinder;
import com.garrilix.walk.plays.activity.CashRedEnvelopeActivity;
import com.garrilix.walk.widget.FloatingWidget;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import me.drakeet.multitype.MultiTypeAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.HomeStepCallback;
import unnamed.HomeStepListener;
import unnamed.NamedRunnable;
import unnamed.RewardListener;
import unnamed.SpHelper;
import unnamed.ThreadUtils;
import unnamed.LogUtil;
import unnamed.NumberUtil;
import unnamed.WeakHandler;

/**
 * 走路赚钱首页UI组件
 * 管理首页的所有UI展示、用户交互和数据渲染
 */
public class HomeStepView implements WeakHandler.MessageListener,
        PullRefreshLayout.OnRefreshListener, RewardListener, HomeStepCallback {

    /**
     * Uses this view as its message listener; releaseResources clears every message and callback
     * queued on it.
     */
    private final WeakHandler handler = new WeakHandler(this);

    private String logTag = "HomeStepView";
    /**
     * Every load path returns early when this is null, so a null presenter leaves the list as it
     * is.
     */
    private HomeNetSpeedPresenter presenter;
    private final Activity activity;

    private RecyclerView recyclerView;

    private TextView emptyView;
    private ProgressBar loadingBar;
    /** 首页加载失败标记 */
    private boolean loadFailed;

    private PullRefreshLayout refreshLayout;

    private MultiTypeAdapter adapter;

    /**
     * The adapter and all countdown tasks share this list; showData refills it in place instead of
     * replacing it, so both keep pointing at the same object.
     */
    private List<Object> dataList = new ArrayList<>();

    private RelativeLayout rootView;

    /**
     * Header item taken from position 0 of the last list showData accepted; it stays null until
     * then, and updateTaskList relies on that.
     */
    private HomeMainUserInfo userInfo;

    private XLinearLayoutManager layoutManager;
    private LinearLayout animationLayout;
    private FloatingWidget floatingWidget;
    /**
     * Each countdown pairs a Timer with a started flag; once the flag is set the matching start
     * method returns at once, so repeated showData calls do not stack timers on the same items.
     */
    private Timer videoTimer;
    private boolean videoCountdownStarted;
    private Timer yundongTimer;
    private boolean yundongCountdownStarted;
    private Timer taskTimer;
    private boolean taskCountdownStarted;

    private Timer stepTimer;

    /**
     * Receives the dialog, splash and reward actions this view does not handle itself; each
     * forwarding call checks it for null first.
     */
    private HomeStepListener callback;

    /**
     * Only stores its arguments; nothing is inflated until initView runs.
     */
    public HomeStepView(Activity activity, HomeNetSpeedPresenter presenter, HomeStepListener callback) {
        this.activity = activity;
        this.presenter = presenter;
        this.callback = callback;
    }

    private void showEmpty() {
        if (emptyView != null) {
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 初始化RecyclerView
     */
    private void setupRecyclerView() {
        // Rows are matched to binders by the item's class, so each class that can appear in the
        // list needs a binder registered here before setItems.
        adapter = new MultiTypeAdapter();

        // The header binder gets this view as its HomeStepCallback, so header actions come back
        // through onTaskClick, onHomeRefresh and onSignTask.
        adapter.register(HomeMainUserInfo.class,
                new MainUserInfoBinder(this));
        adapter.register(HomeLotteryTask.class,
                new HomeLotteryTaskBinder());
        adapter.register(HomeSingleImageTask.class,
                new HomeSingleImageTaskBinder());
        adapter.register(HomeImageTask.class,
                new HorizontalImageViewBinder());
        // Tool image rows call onReloadRequested, which asks the listener to open the inner
        // splash.
        adapter.register(HomeToolImageTask.class,
                new HomeToolImageTaskBinder(this::onReloadRequested));
        adapter.register(HomeMeDivider.class,
                new HomeMeDividerBinder());
        adapter.register(HomeTaskCategoryTitle.class,
                new HomeTaskCategoryTitleBinder());
        adapter.register(VideoTaskInfo.class,
                new VideoTaskViewBinder());
        adapter.register(ATMTaskInfo.class,
                new AtmTaskViewBinder());
        // Generic task rows; their countdown field is the value the task timer decrements.
        adapter.register(HomeTask.DataBean.ListBean.class,
                new HomeTaskListItemViewBinder(EventCodes.LIST_TASK, 0));
        // Every lookup below reads from rootView, so this method may run only after initView has
        // inflated the layout.
        recyclerView = rootView.findViewById(R.id.recycler_view);
        emptyView = rootView.findViewById(R.id.empty_view);
        loadingBar = rootView.findViewById(R.id.loading_bar);
        refreshLayout = rootView.findViewById(R.id.pull_refresh_layout);

        animationLayout = rootView.findViewById(R.id.animationLay);

        layoutManager = new XLinearLayoutManager(activity);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        //防止item刷新闪屏
        recyclerView.setItemAnimator(null);

        recyclerView.setAdapter(adapter);
        // Tapping the empty view retries the load only when ClickUtils.canClick allows it, so
        // rapid repeated taps do not send several requests.
        emptyView.setOnClickListener(view -> {
            if (ClickUtils.canClick()) {
                reloadData();
            }
        });
        refreshLayout.setOnRefreshListener(this);

        floatingWidget = rootView.findViewById(R.id.floatingWidget);
        // The floating widget only forwards its tap to the listener's red pack answer dialog;
        // showData decides whether the widget runs.
        floatingWidget.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != callback) {
                    callback.showRedPackAnswerDialog();
                }
            }
        });
        // Opens CashRedEnvelopeActivity from the current activity; showData hides this layout once
        // the user data reports isBaiYuanFinish.
        animationLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null == activity) {
                    return;
                }
                Intent intent = new Intent(activity, CashRedEnvelopeActivity.class);
                activity.startActivity(intent);
            }
        });
    }

    /**
     * 签到成功后的处理
     */
    private void refreshAfterSignIn() {
        // Runs only while HomeActivity.reloadFlag is 0; onLoadFailed is the one place here that
        // sets the flag back to 0.
        if (HomeActivity.reloadFlag != 0) return;
        // Reuses the HomeStepCallback entry point with a null task.
        onSignTask(null);
    }

    /**
     * The initial load and retries request page data with argument 2, while pull-to-refresh uses
     * 1.
     */
    private void loadPage() {
        if (presenter == null) return;
        presenter.loadPageData(2);
    }

    private void hideEmpty() {
        if (emptyView != null) {
            emptyView.setVisibility(View.GONE);
        }
    }

    private void hideLoading() {
        if (loadingBar != null) {
            loadingBar.setVisibility(View.GONE);
        }
    }

    private boolean isActivityGone() {
        // Counts the activity as gone when it is missing, finishing or destroyed; showData checks
        // this before attaching the floating widget.
        return activity == null || (activity instanceof Activity && (activity.isFinishing() || activity.isDestroyed()));
    }

    public void onStart() {
    }

    @Override
    public void handleMsg(Message msg) {
        if (activity != null && handler == null) {
        }
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onGoldUpdateEvent(GoldUpdateEvent event) {
        if (event == null) return;
        if (dataList == null || dataList.isEmpty()) {
            return;
        }
        // Only the header at position 0 carries the gold figure, so the event is ignored until
        // showData has filled the list with a header first.
        Object first = dataList.get(0);
        if (first instanceof HomeMainUserInfo) {
            HomeMainUserInfo userInfo = (HomeMainUserInfo) first;
            if (userInfo.getData() != null) {
                // The new value comes from SpHelper under KEY_USER_GOLD, not from the event, with
                // "0" as the stored default; it is written into the header's data before row 0 is
                // redrawn.
                userInfo.getData().setGold(NumberUtil.parseIntOrZero(SpHelper.getString("KEY_USER_GOLD", "0")));
                if (adapter != null) {
                    adapter.notifyItemChanged(0);
                }
            }
        }
    }

    /**
     * 下拉刷新
     */
    @Override
    public void onRefresh() {
        if (null == presenter) return;
        // Posts a TabConfigEvent to other subscribers before reloading; the refresh spinner stays
        // on until showData or onLoadFailed calls setRefreshing(false).
        EventBus.getDefault()
                .post(new TabConfigEvent());
        presenter.loadPageData(1);
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onSignIn(RewardPositionEvent event) {
        // Only successful reward events count; postDelayed on rootView defers the refresh by 200
        // ms and needs initView to have inflated rootView.
        if (event != null && event.isSuccess()) {
            rootView.postDelayed(() -> {
                refreshAfterSignIn();
            }, 200);
        }
    }

    /**
     * 初始化View
     */
    public void initView(Bundle savedInstanceState) {

        // Without an activity nothing is registered or inflated, and getView keeps returning null.
        if (activity == null) {
            return;
        }
        // Pairs with the unregister in releaseResources; from here on, onGoldUpdateEvent and
        // onSignIn receive events on the main thread.
        EventBus.getDefault().register(this);

        // Inflated with no parent; the caller gets the result from getView and attaches it.
        rootView = (RelativeLayout) LayoutInflater.from(activity).inflate(R.layout.home_step_view, null);

        setupRecyclerView();

        SpHelper.putInt("KEY_TO_MAIN_ACTIVITY", 1);
        ClickUtils.init();
        // Loading comes last because showData returns early while adapter is null, and the adapter
        // now exists.
        loadPage();
    }

    public void cancelVideoTimer() {
        // Cancels the timer, purges its queue and drops the reference; calling it again, or before
        // any start, does nothing.
        if (videoTimer != null) {
            videoTimer.cancel();
            videoTimer.purge();
            videoTimer = null;
        }
    }

    /**
     * HomeStepCallback refresh requests are passed straight to the listener's onHomeRefresh.
     */
    @Override
    public void onHomeRefresh() {
        if (null != callback) {
            callback.onHomeRefresh();
        }
    }

    @Override
    public void onSignTask(HomeSignTask signTask) {

    }

    public void onReloadRequested() {
        if (null != callback) {
            callback.openInnerSplash();
        }
    }

    public void onResume() {
    }

    public void onPause() {
        // Each pause asks the listener to show its random reward dialog.
        if (null != callback) {
            callback.showRandomTxRewardDialog();
        }
    }

    public void onStop() {
    }

    public void onDestroyView() {
    }

    public void releaseResources() {
        // Clears queued handler messages, leaves EventBus and cancels all four timers; running
        // timers would otherwise keep posting ticks to the UI thread.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        EventBus.getDefault().unregister(this);
        cancelVideoTimer();
        cancelYundongTimer();
        cancelStepTimer();
        cancelTaskTimer();
    }

    public void onDetach() {
    }

    public void cancelStepTimer() {
        if (stepTimer != null) {
            stepTimer.cancel();
            stepTimer.purge();
            stepTimer = null;
        }
    }

    /**
     * Returns the header from the last list showData accepted, or null before one arrives.
     */
    public HomeMainUserInfo getUserInfo() {
        return userInfo;
    }

    /**
     * A header task click opens the listener's dialog for that task bean.
     */
    @Override
    public void onTaskClick(MainHeaderTaskBean model) {
        if (null != callback) {
            callback.showRtaDialog(model);
        }
    }

    @Override
    public void onRewardFail(String errMsg) {
        LogUtil.d(logTag, "errMsg = " + errMsg);
    }

    public void reloadData() {
        // Hides both the loading and empty indicators before sending the request.
        hideLoading();
        hideEmpty();
        if (presenter == null) return;
        presenter.loadPageData(2);
    }

    public void retryIfFailed() {
        // Reloads only after onLoadFailed set the flag, and clears the flag first so a second call
        // before the result arrives sends no second request.
        if (loadFailed) {
            loadFailed = false;
            loadPage();
        }
    }

    @Override
    public void onRewardSuccess(GoldBean goldBean, String errMsg) {
        if (null != callback && null != goldBean) {
            // Gold is turned into a string by concatenation; a null goldBean shows nothing.
            callback.showGold(goldBean.getGold() + "");
        }
    }

    public void cancelYundongTimer() {
        if (yundongTimer != null) {
            yundongTimer.cancel();
            yundongTimer.purge();
            yundongTimer = null;
        }
    }

    /**
     * Handles a successful load: it stops the loading and refresh indicators first, then accepts
     * the list only if it is non-empty and starts with a HomeMainUserInfo that has data.
     */
    public void showData(List<Object> dataList) {
        hideLoading();
        // Any answer, even a list that is then rejected, counts as not failed, so retryIfFailed
        // will not reload after it.
        loadFailed = false;
        if (refreshLayout != null) refreshLayout.setRefreshing(false);
        if (adapter == null) return;
        if (dataList == null || dataList.isEmpty()) {
            // 仅当适配器当前也为空时才显示空态
            if (adapter.getItems().isEmpty()) {
                showEmpty();
            }
            return;
        }
        // When the first item is not the header, the empty view is shown but the adapter keeps its
        // previous items, and HomeUpdateFloatViewEvent is still posted.
        if (dataList.get(0) == null || !(dataList.get(0) instanceof HomeMainUserInfo)) {
            showEmpty();
            EventBus.getDefault()
                    .post(new HomeUpdateFloatViewEvent());
            return;
        }
        // userInfo is assigned before the data null check below, so it already refers to this
        // header even if the list is then rejected.
        userInfo = (HomeMainUserInfo) dataList.get(0);
        HomeMainUserDataBean mainData = userInfo.getData();
        if (mainData == null) {
            showEmpty();
            return;
        }

        // The widget is skipped while the activity is finishing or destroyed. An empty pfhbIcon
        // URL stops it; otherwise it is initialised, loaded through Glide with the app-wide
        // context and the home_icon_piao fallback, attached and started.
        if (floatingWidget != null && !isActivityGone()) {
            String floatUrl = mainData.getPfhbIcon();
            LogUtil.d(logTag, "floatUrl = " + floatUrl);

            if (TextUtils.isEmpty(floatUrl)) {
                floatingWidget.stop();
                LogUtil.d(logTag, "floatingWidget stop ");
            } else {
                floatingWidget.init();

                Glide.with(AppConstants.instance)
                        .load(floatUrl)
                        .error(R.mipmap.home_icon_piao)
                        .into(floatingWidget);

                floatingWidget.attach(activity);
                floatingWidget.setOffset(8);
                floatingWidget.start();

                LogUtil.d(logTag, "floatingWidget start ");
            }
        }

        // Scans from index 1 because index 0 is the header. Only the first VideoTaskInfo is
        // checked, and it starts the timer when remain_time is above 1; for example 5 starts it
        // but 1 does not.
        for (int i = 1; i < dataList.size(); i++) {
            Object obj = dataList.get(i);
            if (obj instanceof VideoTaskInfo) {
                VideoTaskInfo videoTaskInfo = (VideoTaskInfo) obj;
                if (null != videoTaskInfo.getData() && videoTaskInfo.getData().getRemain_time() > 1) {
                    startVideoCountdown();
                }
                break;
            }
        }

        // Unlike the video scan, this keeps going past task rows whose countdown is 1 or less and
        // starts the timer at the first one above 1; that single timer then ticks every task row.
        for (int i = 1; i < dataList.size(); i++) {
            Object obj = dataList.get(i);
            if (obj instanceof HomeTask.DataBean.ListBean) {
                HomeTask.DataBean.ListBean listBean =
                        (HomeTask.DataBean.ListBean) obj;
                if (listBean.getCountdown() > 1) {
                    startTaskCountdown();
                    break;
                }
            }
        }

        if (null != animationLayout) {
            if (mainData.isBaiYuanFinish()) {
                animationLayout.setVisibility(View.GONE);
            } else {
                animationLayout.setVisibility(View.VISIBLE);
            }
        }

        hideEmpty();
        // The items are copied into the field list instead of keeping the caller's list, because
        // the adapter and the timers hold on to this.dataList.
        this.dataList.clear();
        this.dataList.addAll(dataList);
        adapter.setItems(this.dataList);
        // The whole list may have changed, so every row is redrawn; the countdown ticks later
        // redraw single rows.
        adapter.notifyDataSetChanged();

        // The step countdown starts when yundongRedTime is above 1, and its ticks stop at 1: for
        // example 3 becomes 2, then 1, and stays there.
        if (userInfo != null && userInfo.getData() != null && userInfo.getData().getYundongRedTime() > 1) {
            startYundongCountdown();
        }
        // Posted on success and for a list without a header, but not for an empty list or a header
        // without data.
        EventBus.getDefault()
                .post(new HomeUpdateFloatViewEvent());
    }

    /**
     * Starts one Timer that fires at once and then every 1100 ms. Each tick moves to the UI
     * thread, lowers every VideoTaskInfo's remain_time by one while it is above 0 and redraws that
     * row, so 3 reads 2, 1, 0 over about 3.3 seconds.
     */
    public void startVideoCountdown() {
        if (videoCountdownStarted) {
            return;
        }
        LogUtil.i(logTag, "countdown== startTime");
        videoCountdownStarted = true;
        videoTimer = new Timer();
        videoTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                ThreadUtils.runOnUiThread(new NamedRunnable() {
                    @Override
                    public void run() {
                        if (adapter == null) {
                            return;
                        }
                        if (dataList != null && !dataList.isEmpty()) {
                            int size = dataList.size();
                            for (int i = 0; i < size; i++) {
                                Object obj = dataList.get(i);
                                if (obj != null) {
                                    if (obj instanceof VideoTaskInfo) {
                                        VideoTaskInfo videoTaskInfo = (VideoTaskInfo) obj;
                                        // A VideoTaskInfo without data reads as 0 and is skipped,
                                        // so getData is never used while it is null.
                                        int remainTime = videoTaskInfo.getData() != null ? videoTaskInfo.getData().getRemain_time() : 0;
                                        if (remainTime > 0) {
                                            remainTime--;
                                            videoTaskInfo.getData().setRemain_time(remainTime);
                                            adapter.notifyItemChanged(i);
                                        }
                                    }
                                }
                            }
                        }

                    }
                });
            }
        }, 0, 1100);
    }

    /**
     * 运动赚钱
     */
    public void startYundongCountdown() {
        // Uses the same 1100 ms UI-thread tick, but touches only HomeMainUserInfo rows. It lowers
        // each header task's times and the data's yundongRedTime while they are above 1, so both
        // stop at 1, not 0.
        if (yundongCountdownStarted) {
            return;
        }
        LogUtil.i(logTag, "countdown== startStepTime");
        yundongCountdownStarted = true;
        yundongTimer = new Timer();
        yundongTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                ThreadUtils.runOnUiThread(new NamedRunnable() {
                    @Override
                    public void run() {
                        if (adapter == null) {
                            return;
                        }
                        if (dataList != null && !dataList.isEmpty()) {
                            int size = dataList.size();
                            // Declared outside the item loop, so once one header changes, any
                            // later header rows in the same tick are redrawn too.
                            boolean isRefresh = false;
                            for (int i = 0; i < size; i++) {
                                Object obj = dataList.get(i);
                                if (obj != null) {
                                    if (obj instanceof HomeMainUserInfo) {
                                        HomeMainUserInfo userInfo = (HomeMainUserInfo) obj;
                                        // 刷新任务状态显示
                                        List<MainHeaderTaskBean> beans = userInfo.getTaskBeanList();
                                        if (beans != null) {
                                            for (int j = 0; j < beans.size(); j++) {
                                                MainHeaderTaskBean bean = beans.get(j);
                                                if (bean != null) {
                                                    int m_time = bean.getTimes();
                                                    if (m_time > 1) {
                                                        m_time--;
                                                        bean.setTimes(m_time);
                                                        isRefresh = true;
                                                    }
                                                }
                                            }
                                        }
                                        // 刷新step任务状态显示
                                        if (userInfo.getData() != null && userInfo.getData().getYundongRedTime() > 1) {
                                            int step_times = userInfo.getData().getYundongRedTime();
                                            if (step_times > 1) {
                                                step_times--;
                                                userInfo.getData().setYundongRedTime(step_times);
                                                isRefresh = true;
                                            }
                                        }
                                        if (isRefresh) {
                                            // Only the header row is redrawn, and only when one of
                                            // its counters changed in this tick.
                                            adapter.notifyItemChanged(i);
                                        }
                                    }
                                }
                            }
                        }
                    }
                });
            }
        }, 0, 1100);
    }

    /**
     * Replaces the task list on the same userInfo object that sits at position 0, so redrawing row
     * 0 shows it; adapter is non-null here because userInfo is set only after showData's adapter
     * check.
     */
    public void updateTaskList(List<MainHeaderTaskBean> new_datas) {
        // 更新任务列表
        if (new_datas == null || userInfo == null) {
            return;
        }
        userInfo.setTaskBeanList(new_datas);
        adapter.notifyItemChanged(0);
        // Starts the yundong timer when any new task has times above 1; if the timer already runs,
        // the started flag makes this call do nothing.
        for (int i = 0; i < new_datas.size(); i++) {
            MainHeaderTaskBean bean = new_datas.get(i);
            if (bean != null) {
                int m_time = bean.getTimes();
                if (m_time > 1) {
                    startYundongCountdown();
                    break;
                }
            }
        }
    }

    /**
     * Uses the same 1100 ms UI-thread tick as the video timer, applied to every HomeTask list row:
     * countdown drops by one while above 0 and the row is redrawn, so 2 becomes 1, then 0.
     */
    public void startTaskCountdown() {
        if (taskCountdownStarted) {
            return;
        }
        LogUtil.i(logTag, "startTaskTime == startTime");
        taskCountdownStarted = true;
        taskTimer = new Timer();
        taskTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                ThreadUtils.runOnUiThread(new NamedRunnable() {
                    @Override
                    public void run() {
                        if (adapter == null) {
                            return;
                        }
                        if (dataList != null && !dataList.isEmpty()) {
                            int size = dataList.size();
                            for (int i = 0; i < size; i++) {
                                Object obj = dataList.get(i);
                                if (obj != null) {
                                    if (obj instanceof HomeTask.DataBean.ListBean) {
                                        HomeTask.DataBean.ListBean task = (HomeTask.DataBean.ListBean) obj;
                                        int remainTime = task.getCountdown();
                                        if (remainTime > 0) {
                                            remainTime--;
                                            task.setCountdown(remainTime);
                                            adapter.notifyItemChanged(i);
                                        }
                                    }
                                }
                            }
                        }
                    }
                });
            }
        }, 0, 1100);
    }

    public void cancelTaskTimer() {
        if (taskTimer != null) {
            taskTimer.cancel();
            taskTimer.purge();
            taskTimer = null;
        }
    }

    /**
     * 关闭小飘窗
     */
    public void stopFloatingWidget() {
        // Stops the widget for now; the next showData may start it again when the icon URL is set.
        if (floatingWidget != null) {
            floatingWidget.stop();
        }
    }

    /**
     * Sets the failure flag for retryIfFailed, stops both indicators, and resets
     * HomeActivity.reloadFlag to 0, which lets refreshAfterSignIn run again.
     */
    public void onLoadFailed(String errMsg) {
        LogUtil.i(logTag, errMsg);
        loadFailed = true;
        hideLoading();
        HomeActivity.reloadFlag = 0;
        if (refreshLayout != null) refreshLayout.setRefreshing(false);
        if (adapter != null) {
            // 仅当适配器当前也为空时才显示空态，否则保持已有内容不变
            if (adapter.getItems() == null || adapter.getItems().isEmpty()) {
                showEmpty();
            } else {
                hideEmpty();
            }
        }
    }

    /**
     * 获取视图
     */
    public View getView() {
        // Null until initView inflates the layout, and it stays null if initView ran without an
        // activity.
        return rootView;
    }

    public void onSignRewardReceived(SignRewardBean bean) {
        LogUtil.i("NewUserToAds ", "---签到获得奖励，金币弹窗---");
        if (callback != null) {
            // bean is used without a null check, so it must be non-null; true marks a sign-in
            // reward, while onFlowRewardReceived passes false to the same dialog.
            callback.showSignGold("" + bean.getGold(), true);
        }
    }

    public void onFlowRewardReceived(FlowRewardBean bean) {
        if (callback != null) {
            callback.showSignGold("" + bean.getGold(), false);
        }
    }


}
