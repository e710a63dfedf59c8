/*
 * Shows a row of images with Glide and opens each image's link on tap. setData replaces the held
 * list, and onBindViewHolder loads the image and sets the click listener. open sends in-app links
 * to DispatchActivity and any other link to WebViewActivity. A tap goes through only when
 * ClickUtils.canClick allows it.
 */
package com.garrilix.walk.home.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.garrilix.common.bean.walk.HomeImageTask;
import com.garrilix.common.utils.ClickUtils;
import com.garrilix.common.webview.WebViewActivity;
import com.garrilix.walk.R;
import com.garrilix.walk.home.activity.DispatchActivity;
import com.garrilix.walk.utils.UrlUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Images of a home image row, side by side; a tap opens the image's link: an in-app link through
 * DispatchActivity, a web address in the web view.
 */
public class HomeImageTaskAdapter extends RecyclerView.Adapter<HomeImageTaskAdapter.ImageHolder> {

    /**
     * setData copies the elements into this list, so changing the caller's list afterwards does
     * not change the rows.
     */
    private final List<HomeImageTask.DataBean.ListBean> items = new ArrayList<>();

    /**
     * A null list clears the rows. The caller must still tell the RecyclerView that the data
     * changed.
     */
    public void setData(List<? extends HomeImageTask.DataBean.ListBean> data) {
        items.clear();
        if (data != null) {
            items.addAll(data);
        }
    }

    @NonNull
    @Override
    public ImageHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_image_task, parent, false);
        return new ImageHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ImageHolder holder, int position) {
        HomeImageTask.DataBean.ListBean item = items.get(position);
        // Glide ties the load to this image view, so a recycled holder's older load is replaced by
        // the new one.
        Glide.with(holder.imageView).load(item.getSrc()).into(holder.imageView);
        // The listener is set again on each bind and captures this position's item, so a recycled
        // view opens the right link.
        holder.itemView.setOnClickListener(v -> {
            if (ClickUtils.canClick()) {
                open(v.getContext(), item.getUrl());
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    private static void open(Context context, String url) {
        // An empty link or missing context makes the tap a no-op.
        if (context == null || TextUtils.isEmpty(url)) {
            return;
        }
        if (UrlUtils.isInnerLink(url)) {
            // The in-app key goes with an empty value and position 0.
            DispatchActivity.start(context, UrlUtils.getInnerLinkKey(url), "");
            return;
        }
        Intent intent = new Intent(context, WebViewActivity.class);
        Bundle bundle = new Bundle();
        // The web page gets the address under "Url" and an empty title under "Title".
        bundle.putString("Url", url);
        bundle.putString("Title", "");
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    static class ImageHolder extends RecyclerView.ViewHolder {
        final ImageView imageView;

        ImageHolder(@NonNull View itemView) {
            super(itemView);
            // The item layout must contain this id, or binding fails with a null view.
            imageView = itemView.findViewById(R.id.image_task_iv);
        }
    }
}
