/*
 * Shows a home-feed item's banner entries as an auto-scrolling image carousel and routes each tap
 * to a destination. onBindViewHolder pulls one photo URL per entry for the carousel and copies the
 * same entries, in the same order, into the holder, so a tapped carousel position indexes the
 * matching entry. On a tap, inner links go by their key to a splash screen, a home page-switch
 * event or DispatchActivity. URLs with the alipays: scheme go to the system, with a dialog
 * offering an install page if no app handles them, and any other non-empty URL opens in
 * WebViewActivity.
 */
package com.garrilix.walk.home.view.binder;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.garrilix.common.bean.walk.HomeBannerInfo;
import com.garrilix.common.bean.walk.HomeViewPageEvent;
import com.garrilix.common.event.ActionEvent;
import com.garrilix.common.webview.WebViewActivity;
import com.garrilix.walk.R;
import com.garrilix.walk.home.activity.DispatchActivity;
import com.garrilix.walk.home.activity.InnerSplashActivity;
import com.garrilix.walk.utils.GlideImageLoader;
import com.garrilix.walk.utils.UrlUtils;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.ItemViewBinder;

import org.greenrobot.eventbus.EventBus;

import unnamed.LogUtil;

/**
 * 首页 广告 Banner
 */
public class BannerAdBinder extends ItemViewBinder<HomeBannerInfo, BannerAdBinder.BannerViewHolder> {
    @Override
    protected void onBindViewHolder(@NonNull BannerViewHolder holder,@NonNull HomeBannerInfo item) {
        // When the item, its data or its list is null, nothing is rebound, so a recycled holder
        // keeps showing and clicking through whatever it held before.
        if(item != null && item.getData() != null && item.getData().getList() != null) {
            List<String> images = new ArrayList<>();
            // Clearing first stops a rebind from appending to the previous item's entries: binding
            // 3 entries and then 2 leaves exactly 2.
            holder.banners.clear();
            for(int i = 0; i < item.getData().getList().size(); i++) {
                images.add(item.getData().getList().get(i).getPhoto());
            }
            // The photo list and banners are filled from the same list in the same order, so
            // carousel position i always maps to banners.get(i).
            holder.banner.setDatas(images);
            holder.banners.addAll(item.getData().getList());
        }
    }

    @NonNull
    @Override
    protected BannerViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater,@NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.home_banner_ad_layout, parent,false);
        return new BannerViewHolder(view);
    }

    /**
     * The holder is its own carousel click listener, so it keeps its own copy of the entries to
     * look up the URL for the tapped position.
     */
    static class BannerViewHolder extends RecyclerView.ViewHolder implements OnBannerListener {
        private Banner banner;
        private List<String> images = new ArrayList<>();
        private List<HomeBannerInfo.DataBean.ListBean> banners = new ArrayList<>();

        BannerViewHolder(@NonNull View itemView) {
            super(itemView);
            banner = itemView.findViewById(R.id.banner);
            banner.setAdapter(new GlideImageLoader(images));
            banner.setLoopTime(3000); // 翻页 间隔3秒
            banner.setOnBannerListener(this);
            // The carousel starts here, once per holder, before any data is bound.
            banner.start();
        }

        @Override
        public void OnBannerClick(Object data, int position) {
            // An out-of-range position is ignored, for example any tap on a holder that was never
            // bound, whose entry list is empty.
            if (position < 0 || position >= banners.size()) {
                return;
            }
            LogUtil.d("OnBannerClick", "position = " + position);
            // The action event is posted for every in-range tap, before the context checks, so it
            // is sent even when no screen ends up opening.
            EventBus.getDefault().post(new ActionEvent(9, 1));
            if (itemView == null) {
                return;
            }
            Context context = itemView.getContext();
            if (context == null) {
                return;
            }
            String url = banners.get(position).getUrl();
            // Inner links are checked before any scheme test; UrlUtils extracts the key that picks
            // the destination.
            if (UrlUtils.isInnerLink(url)) {
                String page = UrlUtils.getInnerLinkKey(url);
                if ("flop".equals(page)) {
                    //翻牌
                    Intent splash = new Intent(context, InnerSplashActivity.class);
                    splash.putExtra(InnerSplashActivity.EXTRA_TYPE, 0);
                    context.startActivity(splash);
                } else if ("idionsPuzzle".equals(page)) {
                    // This key switches the home pager through an event instead of starting an
                    // activity.
                    EventBus.getDefault().post(new HomeViewPageEvent(HomeViewPageEvent.HOME_CCY_PAGE));
                } else if ("chouhongbao".equals(page)) {
                    //抽红包
                    Intent splash = new Intent(context, InnerSplashActivity.class);
                    splash.putExtra(InnerSplashActivity.EXTRA_TYPE, 3);
                    context.startActivity(splash);
                } else {
                    // Any other inner key goes to DispatchActivity with an empty third argument.
                    DispatchActivity.start(context, page, "");
                }
            } else if (!TextUtils.isEmpty(url)) {
                // alipays: links are handed to the system through ACTION_VIEW; if no installed app
                // can handle them, startActivity throws and the catch shows the install prompt.
                if (url.startsWith("alipays:")) {
                    try {
                        context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
                    } catch (Exception e) {
                        // The dialog says no Alipay client was found; its positive button opens
                        // the Alipay download site in a browser and the negative button just
                        // closes it.
                        new AlertDialog.Builder(context)
                                .setMessage("未检测到支付宝客户端，请安装后重试。")
                                .setPositiveButton("立即安装", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        Uri alipayUrl = Uri.parse("https://d.alipay.com");
                                        context.startActivity(new Intent("android.intent.action.VIEW", alipayUrl));
                                    }
                                }).setNegativeButton("取消", null).show();
                    }
                } else {
                    // Reached only for a non-empty, non-inner, non-alipays URL, which opens in
                    // WebViewActivity with an empty title; an empty URL that is not an inner link
                    // does nothing.
                    Intent intent = new Intent(context, WebViewActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("Url", url);
                    bundle.putString("Title", "");
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                }

            }
        }
    }
}
