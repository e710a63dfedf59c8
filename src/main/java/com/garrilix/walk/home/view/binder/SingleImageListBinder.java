/*
 * Shows a home card's task icons in a single row inside a grid RecyclerView. Each holder creates
 * its adapter and a 4-column grid once. Every bind replaces the adapter's items and installs a new
 * grid whose column count equals the number of icons. While its image layout is attached to a
 * window, the holder is registered on the default EventBus, and it unregisters on detach.
 */
package com.garrilix.walk.home.view.binder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.shape.layout.ShapeRelativeLayout;
import com.garrilix.common.bean.walk.HomeListCornersEvent;
import com.garrilix.common.bean.walk.NewHomeSingleTask;
import com.garrilix.common.widget.XGridLayoutManager;
import com.garrilix.walk.R;
import com.garrilix.walk.home.adapter.NewHomeImageViewListAdapter;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.LogUtil;

/**
 * 首页 卡片 横向图标
 */
public class SingleImageListBinder extends me.drakeet.multitype.ItemViewBinder<NewHomeSingleTask, SingleImageListBinder.SingleImageListViewHolder> {

    private String TAG = "HorizontalImageViewBinder";
    /**
     * This span count applies only until the first bind replaces the layout manager.
     */
    private static int SPAN_COUNT = 4;

    @NonNull
    @Override
    protected SingleImageListViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.new_home_single_image_list_layout, parent, false);
        return new SingleImageListViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull SingleImageListViewHolder holder, @NonNull NewHomeSingleTask item) {
        // A null or empty list returns before anything is touched, so a recycled holder keeps its
        // previous icons and visibility.
        if (item.getData() == null || item.getData().getList() == null || item.getData().getList().isEmpty()) {
            return;
        }
        int size = item.getData().getList().size();
        LogUtil.i(TAG, "image size = " + size);
        if (size > 0) {
            holder.recyclerView.setVisibility(View.VISIBLE);
            holder.updateData(item.getData().getList());
            Context context = holder.recyclerView.getContext();
            if (context != null) {
                // The column count equals the number of icons, so every icon fits in one row: 3
                // icons give 3 columns and 6 give 6.
                XGridLayoutManager layoutManager = new XGridLayoutManager(context, size);
                holder.recyclerView.setLayoutManager(layoutManager);
            }

        } else {
            holder.recyclerView.setVisibility(View.GONE);
        }
    }

    public final static class SingleImageListViewHolder extends RecyclerView.ViewHolder
            implements View.OnAttachStateChangeListener {
        private RecyclerView recyclerView;
        private NewHomeImageViewListAdapter adapter;

        private ShapeRelativeLayout imageLayout;

        /**
         * The adapter exists from the constructor on; each update swaps in the whole list and
         * refreshes it completely.
         */
        private void updateData(List<NewHomeSingleTask.Data.NewHomeSingleTaskDataBean> items) {
            if (adapter == null) {
                return;
            }
            adapter.setItems(items);
            adapter.notifyDataSetChanged();
        }

        private SingleImageListViewHolder(@NonNull View itemView) {
            super(itemView);
            Context context = itemView.getContext();
            imageLayout = itemView.findViewById(R.id.image_lay);
            // Registration is tied to the image layout's attach state rather than to binds, so
            // only holders on screen are subscribed.
            imageLayout.addOnAttachStateChangeListener(this);
            recyclerView = itemView.findViewById(R.id.recycler_view);
            recyclerView.setLayoutManager(new XGridLayoutManager(itemView.getContext(), SPAN_COUNT));
            adapter = new NewHomeImageViewListAdapter();
            recyclerView.setAdapter(adapter);
        }

        @Override
        public void onViewAttachedToWindow(View view) {
            // The isRegistered check matters because EventBus throws if the same subscriber is
            // registered twice, and attach can fire more than once.
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
        }

        @Override
        public void onViewDetachedFromWindow(View view) {
            // Unregistering on detach ends the subscription, so holders that have scrolled off
            // screen receive no events.
            if (EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().unregister(this);
            }
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void HomeListCornersEvent(HomeListCornersEvent homeListCornersEvent) {
        }
    }
}
