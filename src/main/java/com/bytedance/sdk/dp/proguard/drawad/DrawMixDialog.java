/*
 * A bottom-anchored Dialog that lists episodes in a RecyclerView inside a pull-to-refresh layout
 * and reports refresh, load-more and item clicks to an OnDialogActionListener. Title, count,
 * selected index and initial items are stored by setters and read once in initViews during
 * onCreate, so they must be set before the first show(). After that, addItems, insertItems and the
 * loading flags act on the live adapter and refresh layout. When refresh is off and the list sits
 * at its top, contentLayout intercepts touches and onTouchEvent drags the whole layout down to
 * dismiss.
 */
package com.bytedance.sdk.dp.proguard.drawad;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.sdk.dp.dpsdk_live.R;
import com.bytedance.sdk.dp.host.core.view.DPInterceptLinearLayout;
import com.bytedance.sdk.dp.host.core.view.refresh.DPDmtLoadView;
import com.bytedance.sdk.dp.host.core.view.refresh.DPDmtRefreshView;
import com.bytedance.sdk.dp.host.core.view.refresh.DPRefreshLayout;
import com.bytedance.sdk.dp.host.core.view.rv.ScrollListener;
import com.bytedance.sdk.dp.proguard.adapter2.MultiItemAdapter;
import com.bytedance.sdk.dp.proguard.item.BaseItem;
import com.bytedance.sdk.dp.proguard.item.ItemResolver;
import com.bytedance.sdk.dp.proguard.item.ItemViewHolder;
import com.bytedance.sdk.dp.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;

import unnamed.ContentItem;

public class DrawMixDialog extends Dialog {

    private View dialogLayout;
    private DPInterceptLinearLayout contentLayout;
    private DPRefreshLayout refreshLayout;
    private RecyclerView recyclerView;

    private OnDialogActionListener listener;
    private String title;
    private int episodeCount;
    private int selectedIndex = -1;

    private boolean refreshEnabled = true;
    private boolean loadEnabled = true;
    private MultiItemAdapter adapter;
    private FooterItem footer;

    private List<Object> items = new ArrayList<>();

    private float touchStartY;

    public DrawMixDialog(@NonNull Context context) {
        super(context, R.style.ttdp_draw_share_dialog_style);
    }

    /**
     * True only when refresh is disabled and the list cannot scroll further up. With refresh
     * enabled, a downward pull is left to the refresh layout instead of dragging the dialog.
     */
    private boolean isAtTop() {
        return !refreshEnabled
                && recyclerView.getScrollY() <= 0
                && !recyclerView.canScrollVertically(-1);
    }

    // The footer is shown only while no more items can be loaded
    private void updateFooter() {
        // One footer instance is created lazily and reused, so the indexOf check can tell whether
        // it is already in the adapter and never adds it twice.
        if (footer == null) {
            footer = new FooterItem();
        }
        // Before onCreate the adapter is null and nothing changes; initViews calls this again once
        // the adapter exists.
        if (adapter != null) {
            if (!loadEnabled) {
                int index = adapter.indexOf(footer);
                if (index < 0) {
                    adapter.add(footer);
                }
            } else {
                adapter.remove(footer);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ttdp_draw_mix_dialog_layout);
        if (getWindow() != null) {
            try {
                getWindow().setWindowAnimations(R.style.ttdp_animation_share_style);
            } catch (Throwable ignore) {
            }
        }
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        initViews();
    }

    // Dragging down at the top moves the dialog; releasing past a quarter of the content height dismisses it
    @Override
    public boolean onTouchEvent(@NonNull MotionEvent event) {
        if (isAtTop()) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // A touchStartY of 0 means no origin yet, so the first MOVE only records its
                    // position and does not scroll.
                    touchStartY = 0;
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (touchStartY > 0) {
                        float moveY = event.getY() - touchStartY;
                        // Dragging down gives a positive moveY, so scrollBy moves the layout to a
                        // negative scrollY and the content slides down with the finger.
                        dialogLayout.scrollBy(0, -(int) moveY);
                        if (dialogLayout.getScrollY() > 0) {
                            // Clamping at 0 stops the dialog from being dragged above its resting
                            // position.
                            dialogLayout.scrollTo(0, 0);
                        }
                    }
                    touchStartY = event.getY();
                    break;
                case MotionEvent.ACTION_UP:
                    // Example: with a content height of 800 the threshold is -200, so releasing at
                    // scrollY -250 dismisses while -150 snaps back.
                    if (dialogLayout.getScrollY() < -contentLayout.getHeight() / 4) {
                        dismiss();
                    }
                    dialogLayout.scrollTo(0, 0);
                    touchStartY = 0;
                    break;
                default:
                    break;
            }
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void show() {
        // Window attributes are applied after super.show(), once the window is showing. A width
        // and height of -1 are MATCH_PARENT, and clearing the decor padding lets the layout fill
        // the screen from the bottom.
        super.show();
        if (getWindow() != null) {
            try {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.gravity = Gravity.BOTTOM;
                lp.width = -1;
                lp.height = -1;
                getWindow().getDecorView().setPadding(0, 0, 0, 0);
                getWindow().setAttributes(lp);
            } catch (Throwable ignore) {
            }
        }
    }

    public void setListener(OnDialogActionListener listener) {
        this.listener = listener;
    }

    /**
     * Only read in initViews for the title text, so changes after the dialog is created do not
     * update it.
     */
    public void setEpisodeCount(int count) {
        this.episodeCount = count;
    }

    public void setTitle(String mTitle) {
        this.title = mTitle;
    }

    public void setLoadEnabled(boolean loadEnabled) {
        // Repeating the current value does nothing; a change updates the refresh layout if it
        // exists and adds or removes the footer.
        if (this.loadEnabled != loadEnabled){
            this.loadEnabled = loadEnabled;
            if (refreshLayout != null){
                refreshLayout.setLoadEnable(loadEnabled);
            }
            updateFooter();
        }
    }

    public void setSelectedIndex(int index) {
        this.selectedIndex = index;
    }

    public void setRefreshEnabled(boolean refreshEnabled) {
        // Also controls isAtTop, so turning refresh off turns on drag-to-dismiss at the top of the
        // list.
        this.refreshEnabled = refreshEnabled;
        if (refreshLayout != null) {
            refreshLayout.setRefreshEnable(refreshEnabled);
        }
    }

    public void setRefreshing(boolean refreshing) {
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(refreshing);
        }
    }

    /**
     * Replaces the list reference that initViews loads into the adapter and that the resolver
     * searches to find the selected item; it does not touch an adapter that already exists.
     */
    public void setItems(List items) {
        this.items = items;
    }

    /**
     * Uses the adapter directly, so it needs initViews to have run, i.e. the dialog to have been
     * shown once. Null or empty lists are ignored.
     */
    public void addItems(List items) {
        if (items != null && !items.isEmpty()) {
            adapter.addAll(items);
        }
    }

    public void insertItems(int position, List items) {
        if (items != null && !items.isEmpty()) {
            adapter.insertAll(position, items);
        }
    }

    public void setLoading(boolean loading) {
        if (refreshLayout != null) {
            refreshLayout.setLoading(loading);
        }
    }

    public interface OnDialogActionListener {
        void refresh();

        void loadMore();

        void itemClick(int index);
    }

    public void initViews() {
        dialogLayout = findViewById(R.id.ttdp_dialog_layout);

        // The intercept listener lets the parent layout take touches when isAtTop holds, so they
        // reach onTouchEvent instead of the RecyclerView.
        contentLayout = (DPInterceptLinearLayout) findViewById(R.id.ttdp_content_layout);
        contentLayout.setOnInterceptListener(new DPInterceptLinearLayout.OnInterceptListener() {
            @Override
            public boolean shouldIntercept() {
                return isAtTop();
            }
        });

        View viewCancel1 = findViewById(R.id.ttdp_view_cancel1);
        viewCancel1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        View closeTv = findViewById(R.id.ttdp_close);
        closeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        TextView titleTv = (TextView) findViewById(R.id.ttdp_draw_mix_dialog_title);
        // Built from title and episodeCount as they are when the dialog is created.
        titleTv.setText(String.format("%s·更新至%d集", title, episodeCount));

        refreshLayout = (DPRefreshLayout) findViewById(R.id.ttdp_refresh_layout);
        // Sizes are given in dp and converted to pixels for the refresh header and, below, the
        // load footer.
        refreshLayout.setRefreshHeight(DensityUtils.dp2px(50.0F));
        refreshLayout.setPullToRefreshHeight(DensityUtils.dp2px(55.0F));
        refreshLayout.setRefreshOffset(DensityUtils.dp2px(22.0F));
        refreshLayout.setRefreshView(new DPDmtRefreshView(getContext()));
        refreshLayout.setOnRefreshListener(new DPRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // 下拉刷新
                if (listener != null) {
                    listener.refresh();
                }
            }
        });
        refreshLayout.setLoadView(new DPDmtLoadView(getContext()));
        refreshLayout.setLoadHeight(DensityUtils.dp2px(60.0F));
        refreshLayout.setLoadToRefreshHeight(DensityUtils.dp2px(70.0F));
        refreshLayout.setLoadOffset(DensityUtils.dp2px(10.0F));
        refreshLayout.setOnLoadListener(new DPRefreshLayout.OnLoadListener() {
            @Override
            public void onLoad() {
                // 上拉加载
                if (listener != null) {
                    listener.loadMore();
                }
            }
        });
        refreshLayout.setRefreshEnable(refreshEnabled);
        refreshLayout.setLoadEnable(loadEnabled);

        recyclerView = (RecyclerView) findViewById(R.id.ttdp_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(),
                LinearLayoutManager.VERTICAL, false));

        // Maps each data object to an item view: ContentItem becomes an EpisodeItemView,
        // FooterItem becomes a layout-only item, and any other type resolves to null.
        adapter = new MultiItemAdapter(new ItemResolver() {
            @Nullable
            @Override
            public BaseItem resolve(@Nullable Object data) {
                if (data instanceof ContentItem) {
                    EpisodeItemView itemView = new EpisodeItemView((ContentItem) data);
                    // The selected item is found by its position in the items list, so
                    // selectedIndex counts from 0 in that list.
                    if (selectedIndex == items.indexOf(data)) {
                        itemView.setSelected(true);
                    }
                    return itemView;
                }
                if (data instanceof FooterItem) {
                    return new BaseItem<FooterItem>((FooterItem) data) {
                        @Override
                        public int getViewType() {
                            // The layout resource id also serves as the view type, and onBind is
                            // empty because the footer shows only static content.
                            return R.layout.ttdp_draw_mix_dialog_footer_item_view;
                        }

                        @Override
                        public void onBind(ItemViewHolder holder) {

                        }
                    };
                }
                return null;
            }
        });
        // A second way to trigger load-more besides the refresh layout's load listener. It checks
        // loadEnabled so no request is made once the footer marks the end.
        recyclerView.addOnScrollListener(new ScrollListener() {
            @Override
            protected void onLoadMore() {
                super.onLoadMore();
                if (loadEnabled && listener != null) {
                    listener.loadMore();
                }
            }
        });
        recyclerView.setAdapter(adapter);

        // Initial items are added before updateFooter runs, so the footer, if needed, ends up
        // after them.
        adapter.addAll(items);

        adapter.setClickListener(new MultiItemAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, Object data, ItemViewHolder holder, int position) {
                if (data instanceof ContentItem) {
                    if (listener != null) {
                        // Reports the adapter position and then dismisses; only ContentItem rows
                        // react, so tapping the footer does nothing.
                        listener.itemClick(position);
                    }
                    dismiss();
                }
            }

            @Override
            public boolean onItemLongClick(View v, Object data, ItemViewHolder holder, int position) {
                return false;
            }
        });

        // Scrolls so that one item above the selected one stays visible: a selectedIndex of 5
        // scrolls to 4, while 0 or -1 scrolls to 0.
        int position = Math.max(0, selectedIndex - 1);
        RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
        if (lm != null) {
            lm.scrollToPosition(position);
        }

        updateFooter();
    }

    /**
     * An empty marker type whose single instance is added to the adapter to show the end-of-list
     * footer row.
     */
    public static class FooterItem {
    }
}
