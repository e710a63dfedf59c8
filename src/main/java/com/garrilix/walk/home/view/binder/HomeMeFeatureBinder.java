/*
 * Renders one row of the home "me" feature list, with a title, an optional notice badge, a rounded
 * top background on the first row and an optional divider, and handles taps on it. Binding copies
 * the row's URL, title and notice into holder fields because the click handler reads those fields,
 * not the item. A tap on the inner key appUpgrade posts an update event only when the row has a
 * notice, and shows a toast otherwise. Other inner keys open DispatchActivity, and non-inner URLs
 * open WebViewActivity.
 */
package com.garrilix.walk.home.view.binder;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.garrilix.common.bean.walk.AppUpdateEvent;
import com.garrilix.common.bean.walk.HomeMeFeatures;
import com.garrilix.common.utils.ToastUtils;
import com.garrilix.common.webview.WebViewActivity;
import com.garrilix.walk.R;
import com.garrilix.walk.home.activity.DispatchActivity;
import com.garrilix.walk.utils.UrlUtils;

import me.drakeet.multitype.ItemViewBinder;

import org.greenrobot.eventbus.EventBus;

/**
 * 首页 我的功能列表
 */
public class HomeMeFeatureBinder extends ItemViewBinder<HomeMeFeatures.DataBean.ListBean, HomeMeFeatureBinder.FeatureViewHolder> {
    @Override
    protected void onBindViewHolder(@NonNull FeatureViewHolder holder,@NonNull HomeMeFeatures.DataBean.ListBean item) {
        if(item == null) {
            return;
        }
        // These fields are overwritten on every bind, so a recycled holder's click acts on the row
        // it currently shows.
        holder.url = item.getUrl();
        holder.title = item.getText();
        holder.notice = item.getNotice();

        holder.titleView.setText(item.getText());
        // Both branches set the badge visibility and hasUpdate, because a recycled holder that
        // once showed a notice would otherwise keep it.
        if(!TextUtils.isEmpty(item.getNotice())) {
            holder.updateTipsView.setText(item.getNotice());
            holder.updateTipsView.setVisibility(View.VISIBLE);
            holder.hasUpdate = true;
        } else {
            holder.updateTipsView.setVisibility(View.GONE);
            holder.hasUpdate = false;
        }

        // The background is set in both cases for the same recycling reason: only the first row
        // gets the rounded top shape, and every other row is plain white.
        if(item.isFirst()) {
            holder.layout.setBackgroundResource(R.drawable.bg_shape_white_top);
        } else {
            holder.layout.setBackgroundColor(Color.parseColor("#ffffff"));
        }
        if(item.isHideDivider()) {
            holder.divider.setVisibility(View.GONE);
        } else {
            holder.divider.setVisibility(View.VISIBLE);
        }
    }

    @NonNull
    @Override
    protected FeatureViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater,@NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.home_me_feature_layout, parent,false);
        return new FeatureViewHolder(view);
    }

    static class FeatureViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private View layout;
        private TextView titleView;
        private TextView updateTipsView;
        private View divider;

        /**
         * These fields are state shared between bind and onClick; they stay null until the first
         * bind.
         */
        private String url;
        private String title;
        private String notice;
        /**
         * hasUpdate is true exactly when the bound notice was non-empty.
         */
        private boolean hasUpdate;

        FeatureViewHolder(@NonNull View itemView) {
            super(itemView);
            layout = itemView.findViewById(R.id.lay);
            titleView = itemView.findViewById(R.id.title);
            divider = itemView.findViewById(R.id.divider);
            updateTipsView = itemView.findViewById(R.id.update_tips);

            // The click listener sits on the inner layout, not on itemView, so only that area
            // reacts.
            layout.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if(itemView == null) {
                return;
            }
            Context context = itemView.getContext();
            if(context == null) {
                return;
            }
            if(UrlUtils.isInnerLink(url)) {
                String page = UrlUtils.getInnerLinkKey(url);
                if("appUpgrade".equals(page)) {
                    // An update event is posted only for a row bound with a non-empty notice;
                    // otherwise a toast says there is no new version.
                    if(hasUpdate) {
                        EventBus.getDefault().post(new AppUpdateEvent(true,"3"));
                    } else {
                        ToastUtils.showToast("没有新版本");
                    }
                } else {
                    // String concatenation turns a null notice into the text "null" before it is
                    // passed on.
                    DispatchActivity.start(context,page,"" + notice);
                }
            } else {
                Intent intent = new Intent(context, WebViewActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("Url", url);
                bundle.putString("Task", "H5");
                bundle.putString("Title", title);
                // Four fixed legal and permission titles get isShowClose set to false; for any
                // other title the key is left out of the bundle.
                if (TextUtils.equals("用户协议", title)||TextUtils.equals("隐私政策", title)||TextUtils.equals("应用权限说明", title)||TextUtils.equals("第三方SDK列表", title)) {
                    bundle.putBoolean("isShowClose", false);
                }
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        }
    }
}
