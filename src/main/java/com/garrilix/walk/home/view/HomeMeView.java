/*
 * Builds and drives the "me" tab: initView inflates the layout, maps each item class to its own
 * row binder in a MultiTypeAdapter, wires pull-to-refresh and tap-to-retry, and registers for
 * EventBus events. A refresh asks the presenter for page 1, and the presenter answers through
 * updateItems with a new item list or through showError. Before a new list is shown, feature
 * entries whose text is not one of five fixed strings are moved out of it into featuresList, which
 * openSettings sends to the settings screen. Callers construct the view, call initView, and call
 * unregister to end EventBus delivery.
 */
package com.garrilix.walk.home.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garrilix.common.app.AppConstants;
import com.garrilix.common.bean.walk.GoldUpdateEvent;
import com.garrilix.common.bean.walk.HomeBannerInfo;
import com.garrilix.common.bean.walk.HomeImageAdTask;
import com.garrilix.common.bean.walk.HomeImageTask;
import com.garrilix.common.bean.walk.HomeMeCompany;
import com.garrilix.common.bean.walk.HomeMeDivider;
import com.garrilix.common.bean.walk.HomeMeFeatures;
import com.garrilix.common.bean.walk.HomeMeUserInfo;
import com.garrilix.common.bean.walk.HomeTask;
import com.garrilix.common.bean.walk.SynWeChatEvent;
import com.garrilix.common.bean.walk.TabConfigEvent;
import com.garrilix.common.event.EventCodes;
import com.garrilix.common.utils.ClickUtils;
import com.garrilix.common.widget.PullRefreshLayout;
import com.garrilix.common.widget.XLinearLayoutManager;
import com.garrilix.walk.R;
import com.garrilix.walk.home.activity.UserSettingActivity;
import com.garrilix.walk.home.presenter.HomeMePresenter;
import com.garrilix.walk.home.view.binder.HomeMeCompanyBinder;
import com.garrilix.walk.home.view.binder.HomeMeUserInfoBinder;
import com.garrilix.walk.home.view.binder.BannerAdBinder;
import com.garrilix.walk.home.view.binder.HomeMeFeatureBinder;
import com.garrilix.walk.home.view.binder.HomeMeDividerViewBinder;
import com.garrilix.walk.home.view.binder.HorizontalImageViewBinder;
import com.garrilix.walk.home.view.binder.HomeImageAdTaskBinder;
import com.garrilix.walk.home.view.binder.HomeTaskListItemViewBinder;
import com.garrilix.walk.utils.GoldFormatter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import me.drakeet.multitype.MultiTypeAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.SpHelper;
import unnamed.Task2;
import unnamed.Analytics;
import unnamed.LogUtil;
import unnamed.NumberUtil;

public class HomeMeView implements PullRefreshLayout.OnRefreshListener {

    private static final String TAG = "\u13b3";

    /**
     * The same list instance is passed to the adapter in updateItems, so removals made by
     * filterFeatures and the gold change in onGoldUpdateEvent act on the adapter's data directly.
     */
    private List<Object> items = new ArrayList<>();

    private View rootView;

    private Context context;

    private PullRefreshLayout refreshLayout;

    private XLinearLayoutManager layoutManager;

    private RecyclerView recyclerView;

    private TextView emptyView;

    private HomeMePresenter presenter;

    private MultiTypeAdapter adapter;

    /**
     * Set back to 1 by every refresh and raised by one after each non-empty update, so it reads 2
     * once the first list is shown.
     */
    private int page = 1;

    private RelativeLayout gamesCenterView;

    private ProgressBar loadingBar;

    // Feature entries moved out of the list and handed to the settings screen
    private List<HomeMeFeatures.DataBean.ListBean> featuresList;

    private Task2 listener;

    /**
     * Set by onSynWeChatEvent and cleared by refreshIfWeChatSynced, so any number of sync events
     * before that call lead to one refresh.
     */
    private boolean weChatSynced;

    /**
     * Only stores its arguments; no view exists until initView runs.
     */
    public HomeMeView(Context context, HomeMePresenter presenter, Task2 listener) {
        this.context = context;
        this.presenter = presenter;
        this.listener = listener;
    }

    private void hideLoadingBar() {
        if (loadingBar != null) {
            loadingBar.setVisibility(View.GONE);
        }
    }

    private void showEmptyView() {
        if (emptyView != null) {
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * featuresList is created in initView, so this must run after it; each call clears it and
     * refills it from the current items.
     */
    private void filterFeatures() {
        if (items != null && !items.isEmpty()) {
            // The loop walks a snapshot copy because it removes entries from items, which would
            // break a live iterator over that list.
            Iterator iterator = new CopyOnWriteArrayList(items).iterator();
            featuresList.clear();
            while (iterator.hasNext()) {
                Object entity = iterator.next();
                if (entity instanceof HomeMeFeatures.DataBean.ListBean) {
                    HomeMeFeatures.DataBean.ListBean bean = (HomeMeFeatures.DataBean.ListBean) entity;
                    if (!("\u7528\u6237\u534f\u8bae".equals(bean.getText()) || "\u9690\u79c1\u653f\u7b56".equals(bean.getText()) || "\u5173\u4e8e\u6211\u4eec".equals(bean.getText())
                            || "\u7248\u672c\u66f4\u65b0".equals(bean.getText()) || "\u8054\u7cfb\u5ba2\u670d".equals(bean.getText()))) {
                        // Any entry other than the fixed ones is moved from the list into featuresList
                        featuresList.add(bean);
                        items.remove(entity);
                    } else {
                        // Of the fixed entries, only the one whose text equals the first of the
                        // five strings is flagged with setFirst(true); the other four stay in the
                        // list unchanged.
                        if ("\u7528\u6237\u534f\u8bae".equals(bean.getText())) {
                            bean.setFirst(true);
                        }
                    }
                }
            }
        }
    }

    private void hideEmptyView() {
        if (emptyView != null) {
            emptyView.setVisibility(View.GONE);
        }
    }

    /**
     * Example: two sync events arrive, the flag becomes true once, the first call here refreshes
     * and clears it, and a second call does nothing.
     */
    public void refreshIfWeChatSynced() {
        if (weChatSynced) {
            weChatSynced = false;
            onRefresh();
        }
    }

    /**
     * Returns without building anything when context is null, which leaves every view field null;
     * the other methods check several of those fields for null before use.
     */
    public void initView(Bundle savedInstanceState) {
        if (context == null) {
            return;
        }
        rootView = LayoutInflater.from(context).inflate(R.layout.home_me_view, null);

        featuresList = new ArrayList<>();

        adapter = new MultiTypeAdapter();
        adapter.register(HomeMeUserInfo.class, new HomeMeUserInfoBinder(listener));

        adapter.register(HomeBannerInfo.class, new BannerAdBinder());

        adapter.register(HomeTask.DataBean.ListBean.class, new HomeTaskListItemViewBinder(EventCodes.TASK_EVENT, 1));

        adapter.register(HomeMeFeatures.DataBean.ListBean.class, new HomeMeFeatureBinder());

        adapter.register(HomeMeDivider.class, new HomeMeDividerViewBinder());

        adapter.register(HomeMeCompany.class, new HomeMeCompanyBinder());

        adapter.register(HomeImageTask.class, new HorizontalImageViewBinder());

        adapter.register(HomeImageAdTask.class, new HomeImageAdTaskBinder());

        gamesCenterView = rootView.findViewById(R.id.games_center_view);
        recyclerView = rootView.findViewById(R.id.recycler_view);
        emptyView = rootView.findViewById(R.id.empty_view);
        loadingBar = rootView.findViewById(R.id.loading_bar);
        loadingBar.setVisibility(View.GONE);
        refreshLayout = rootView.findViewById(R.id.pull_refresh_layout);

        layoutManager = new XLinearLayoutManager(context);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        // With no item animator, notifyItemChanged(0) from a gold update redraws the row in place
        // instead of running the default change animation.
        recyclerView.setItemAnimator(null);

        refreshLayout.setOnRefreshListener(this);

        // The first load is posted through the root view and runs 200 ms after initView returns.
        rootView.postDelayed(new Runnable() {
            @Override
            public void run() {
                onRefresh();
            }
        }, 200L);

        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Refreshes only when ClickUtils.canClick returns true for this tap.
                if (ClickUtils.canClick()) {
                    onRefresh();
                }
            }
        });
        // Registration comes last, once the adapter and views exist, because the subscriber
        // methods read them; unregister undoes it.
        EventBus.getDefault().register(HomeMeView.this);
    }

    public View getGamesCenterView() {
        return gamesCenterView;
    }

    /**
     * Updates the gold shown in the user info item from the stored value.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGoldUpdateEvent(GoldUpdateEvent event) {
        // The event's contents are not read; the gold comes from SpHelper, and only position 0 is
        // updated, and only when it holds a HomeMeUserInfo with data.
        if (event != null) {
            if (items != null && !items.isEmpty()) {
                Object entity = items.get(0);
                if (entity instanceof HomeMeUserInfo) {
                    HomeMeUserInfo.DataBean bean = ((HomeMeUserInfo) entity).getData();
                    if (bean != null) {
                        bean.setGold(NumberUtil.parseIntOrZero(SpHelper.INSTANCE.getString("KEY_USER_GOLD", "0")));
                        if (adapter != null) {
                            adapter.notifyItemChanged(0);
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onRefresh() {
        // Resetting page before the request means every pull or retry asks for the first page
        // again.
        page = 1;
        hideLoadingBar();
        hideEmptyView();
        if (presenter == null) {
            return;
        }
        // Each refresh also posts a TabConfigEvent for other EventBus subscribers.
        presenter.onEmpty();
        presenter.onRefresh(page);

        EventBus.getDefault().post(new TabConfigEvent());
    }

    /**
     * Marks the view for a refresh once WeChat data has been synced.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSynWeChatEvent(SynWeChatEvent event) {
        if (event != null && event.isSynWeChat()) {
            weChatSynced =  true;
            LogUtil.d(TAG, "onSynWeChatEvent");
        }
    }

    /**
     * Clears the refreshing spinner whether or not data arrived; a null or empty list leaves the
     * shown rows untouched.
     */
    public void updateItems(List<Object> items) {
        hideLoadingBar();
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }

        if (adapter != null) {
            if (items != null && !items.isEmpty()) {
                this.items.clear();
                this.items.addAll(items);

                // Filtering happens before setItems so the adapter never shows the entries being
                // moved to featuresList.
                filterFeatures();

                AppConstants.instance.reset();
                hideEmptyView();
                adapter.setItems(this.items);
                adapter.notifyDataSetChanged();
                ++page;
            } else {
                // The empty view is shown only when the adapter holds an empty list, so rows from
                // an earlier load stay visible after an empty response.
                if (adapter.getItems() != null && adapter.getItems().isEmpty()) {
                    showEmptyView();
                }
            }

        }
    }

    public void onDestroy() {
    }

    public void unregister() {
        EventBus.getDefault().unregister(this);
    }

    /**
     * Opens the user settings screen with the collected feature entries.
     */
    public void openSettings() {
        Analytics.getInstance().onEvent(AppConstants.instance, "51_cdyb_mdsj");

        Intent userSettingIntent = new Intent(context, UserSettingActivity.class);
        // The cast holds because featuresList is an ArrayList; its entries must also be
        // serializable for the extra to be written into the Intent.
        userSettingIntent.putExtra("HomeMeFeaturesList", (Serializable)featuresList);
        context.startActivity(userSettingIntent);
    }

    /**
     * After a failure, rows already shown stay visible; with nothing shown, the empty view appears
     * so a tap can retry through its click listener.
     */
    public void showError(String message) {
        hideLoadingBar();
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }

        if (adapter != null) {
            if (adapter.getItems() != null && !adapter.getItems().isEmpty()) {
                hideEmptyView();
            } else {
                showEmptyView();
            }
        }
        LogUtil.e(TAG, message);
    }
}
