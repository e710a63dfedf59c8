/*
 * Binds an ad-image list item into a nested grid. Each bind picks a column count from the number
 * of images and hands the images to a HomeImageAdTaskAdapter through the holder. It then installs
 * a fresh XGridLayoutManager with that count. The holder builds the inner RecyclerView and adapter
 * once, when it is created; later binds only swap the adapter's items and the layout manager.
 */
package com.garrilix.walk.home.view.binder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.garrilix.common.bean.walk.HomeImageAdTask;
import com.garrilix.common.widget.XGridLayoutManager;
import com.garrilix.walk.R;
import com.garrilix.walk.home.adapter.HomeImageAdTaskAdapter;

import java.util.List;

import me.drakeet.multitype.ItemViewBinder;

import unnamed.LogUtil;

public class HomeImageAdTaskBinder extends ItemViewBinder<HomeImageAdTask, HomeImageAdTaskBinder.HomeImageAdTaskHolder> {

    public HomeImageAdTaskBinder() {
    }

    private String logTag = "ImageAdViewBinder";

    @NonNull
    @Override
    protected HomeImageAdTaskHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.home_image_ad_task_view, parent, false);

        return new HomeImageAdTaskHolder(root);
    }

    /**
     * Because this is static, every binder and holder shares it. The holder constructor reads
     * whatever count the most recent bind left here. Each bind then replaces the layout manager,
     * so the count chosen for the bound item is the one that takes effect.
     */
    private static int spanCount = 4;

    @Override
    protected void onBindViewHolder(@NonNull HomeImageAdTaskHolder holder, @NonNull HomeImageAdTask item) {
        // An absent or empty list returns without touching the holder, so a recycled holder keeps
        // its previous images and visibility.
        if (item == null || item.getData() == null || item.getData().getList() == null || item.getData().getList().isEmpty()) {
            return;
        }
        int size = item.getData().getList().size();

        // Examples: 2 images give 2 columns; 3 or 6 give 3; 1, 4 or 5 give 4.
        if (size == 2) {
            spanCount = 2;
        } else if (size % 3 == 0) {
            spanCount = 3;
        } else {
            spanCount = 4;
        }

        LogUtil.d(logTag, "image size = " + size + " SPAN_COUNT = " + spanCount);

        holder.recyclerView.setVisibility(View.VISIBLE);
        holder.bindItems(item.getData().getList());

        final Context context = holder.recyclerView.getContext();
        if (context != null) {
            XGridLayoutManager manager = new XGridLayoutManager(context, spanCount);
            holder.recyclerView.setLayoutManager(manager);
        }
    }

    static final class HomeImageAdTaskHolder extends RecyclerView.ViewHolder {

        private HomeImageAdTaskAdapter adapter;
        private RecyclerView recyclerView;

        private HomeImageAdTaskHolder(@NonNull View itemView) {
            super(itemView);

            RelativeLayout imageRelativeLayout = itemView.findViewById(R.id.image_lay);
            recyclerView = itemView.findViewById(R.id.recycler_view);
            recyclerView.setLayoutManager(new XGridLayoutManager(itemView.getContext(), spanCount));
            adapter = new HomeImageAdTaskAdapter();
            recyclerView.setAdapter(adapter);
        }

        /**
         * Replaces the whole item list and asks the adapter to redraw every cell rather than only
         * the changed ones.
         */
        private void bindItems(List<HomeImageAdTask.DataBean.ListBean> items) {
            if (adapter == null) return;
            adapter.setItems(items);
            adapter.notifyDataSetChanged();
        }
    }
}
