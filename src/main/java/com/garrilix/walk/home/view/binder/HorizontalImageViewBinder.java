/*
 * Binds a HomeImageTask row that shows either one image or a row of images. onBindViewHolder picks
 * the mode from the list size and records two things in the holder: whether it is in single-image
 * mode, and the link URL. A tap on the row uses those two fields to open an in-app screen, post a
 * page event, or open the URL in WebViewActivity. With several images, the holder's nested
 * RecyclerView gets the list through HomeImageTaskAdapter and a grid layout with one column per
 * image.
 */
package com.garrilix.walk.home.view.binder;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.garrilix.common.bean.walk.HomeImageTask;
import com.garrilix.common.bean.walk.HomeViewPageEvent;
import com.garrilix.common.webview.WebViewActivity;
import com.garrilix.common.widget.XGridLayoutManager;
import com.garrilix.walk.R;
import com.garrilix.walk.home.activity.DispatchActivity;
import com.garrilix.walk.home.activity.InnerSplashActivity;
import com.garrilix.walk.home.adapter.HomeImageTaskAdapter;
import com.garrilix.walk.utils.UrlUtils;
import com.garrilix.walk.widget.RoundedImageView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import unnamed.LogUtil;

public class HorizontalImageViewBinder extends me.drakeet.multitype.ItemViewBinder<HomeImageTask, HorizontalImageViewBinder.HorizontalImageHolder> {

    private String tag = "HorizontalImageViewBinder";
    /**
     * This default span count is used only when a holder is created, and each multi-image bind
     * replaces it with a manager sized to the list.
     */
    private static int spanCount = 2;

    @NonNull
    @Override
    protected HorizontalImageHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.home_horizontal_image_task_view, parent, false);
        return new HorizontalImageHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull HorizontalImageHolder holder, @NonNull HomeImageTask task) {
        if (task == null || task.getData() == null || task.getData().getList() == null) {
            return;
        }
        int size = task.getData().getList().size();
        LogUtil.d(tag, "image size = " + size);
        // The background depends on the task position: position 1 gets one fixed color, and every
        // other position gets another.
        if (size == 1) {
            holder.singleImage = true;
            if (task.getPosition() == 1) {
                holder.imageLayout.setBackgroundColor(Color.parseColor("#F5F5F5"));
            } else {
                holder.imageLayout.setBackgroundColor(Color.parseColor("#FFFFFF"));
            }
            // Only the first entry's url is kept for clicks, and its src is what Glide loads into
            // the single image view.
            holder.imageUrl = task.getData().getList().get(0).getUrl();
            holder.recyclerView.setVisibility(View.GONE);
            holder.singleImageView.setVisibility(View.VISIBLE);
            Glide.with(holder.singleImageView).load(task.getData().getList().get(0).getSrc()).into(holder.singleImageView);
        } else if (size >= 1) {
            holder.singleImage = false;
            holder.recyclerView.setVisibility(View.VISIBLE);
            holder.singleImageView.setVisibility(View.GONE);
            holder.updateImages(task.getData().getList());
            Context context = holder.recyclerView.getContext();
            if (context != null) {
                // A new layout manager is built on every bind, and if the context is null the
                // previous manager stays.
                XGridLayoutManager gridLayoutManager = new XGridLayoutManager(context, size);
                holder.recyclerView.setLayoutManager(gridLayoutManager);
            }
        } else {
            // An empty list hides both image views and leaves singleImage and imageUrl unchanged.
            holder.recyclerView.setVisibility(View.GONE);
            holder.singleImageView.setVisibility(View.GONE);
        }
    }

    static final class HorizontalImageHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private RelativeLayout imageLayout;
        private RecyclerView recyclerView;
        private RoundedImageView singleImageView;
        private HomeImageTaskAdapter adapter;
        /**
         * Set on each bind with one or more images; onClick ignores taps unless it is true.
         */
        private boolean singleImage;
        private String imageUrl;

        private HorizontalImageHolder(@NonNull View itemView) {
            super(itemView);
            imageLayout = itemView.findViewById(R.id.image_lay);
            recyclerView = itemView.findViewById(R.id.recycler_view);
            singleImageView = itemView.findViewById(R.id.single_image_view);
            XGridLayoutManager gridLayoutManager = new XGridLayoutManager(itemView.getContext(), spanCount);
            recyclerView.setLayoutManager(gridLayoutManager);
            adapter = new HomeImageTaskAdapter();
            recyclerView.setAdapter(adapter);
            itemView.setOnClickListener(this);
        }

        private void updateImages(List<HomeImageTask.DataBean.ListBean> imageUrls) {
            if (adapter == null) {
                return;
            }
            // notifyDataSetChanged redraws the whole nested list, since the adapter is handed the
            // bound list on each bind.
            adapter.setData(imageUrls);
            adapter.notifyDataSetChanged();
        }

        @Override
        public void onClick(View v) {
            if (itemView == null) {
                return;
            }
            Context context = itemView.getContext();
            if (context == null) {
                return;
            }
            // With several images the row itself does nothing on a tap.
            if (!singleImage) {
                return;
            }
            // UrlUtils decides whether imageUrl is an in-app link, and its key selects the target;
            // unknown keys go to DispatchActivity with an empty extra argument.
            if (UrlUtils.isInnerLink(imageUrl)) {
                String key = UrlUtils.getInnerLinkKey(imageUrl);
                if ("flop".equals(key)) {
                    Intent intent = new Intent(context, InnerSplashActivity.class);
                    intent.putExtra(InnerSplashActivity.EXTRA_TYPE, 0);
                    context.startActivity(intent);
                } else if ("idionsPuzzle".equals(key)) {
                    // 成语拼图
                    EventBus.getDefault().post(new HomeViewPageEvent(HomeViewPageEvent.HOME_CCY_PAGE));
                } else if ("chouhongbao".equals(key)) {
                    // 抽红包
                    Intent intent = new Intent(context, InnerSplashActivity.class);
                    intent.putExtra(InnerSplashActivity.EXTRA_TYPE, 3);
                    context.startActivity(intent);
                } else {
                    DispatchActivity.start(context, key, "");
                }
            } else {
                // Any other URL opens in WebViewActivity, with the URL under "Url" and an empty
                // "Title" in the extras bundle.
                Intent intent = new Intent(context, WebViewActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("Url", imageUrl);
                bundle.putString("Title", "");
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        }
    }

}
