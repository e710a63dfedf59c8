/*
 * Shows a home card whose image marquee has one page per task entry and builds each page's view on
 * demand. The binder passes its FragmentActivity to every holder, because the marquee is
 * initialised with it. bindItems installs a lifecycle observer and then initialises the marquee
 * with the entry count. When a page's frame is created or started while still empty, the observer
 * fills it through addItemView. addItemView picks a card layout or a Glide-loaded rounded image
 * from the entry's URL, then attaches click routing by inner-link key or a web page.
 */
package com.garrilix.walk.home.view.binder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.garrilix.common.app.AppConstants;
import com.garrilix.common.bean.walk.HomeViewPageEvent;
import com.garrilix.common.bean.walk.NewHomeDoubleTask;
import com.garrilix.common.webview.WebViewActivity;
import com.garrilix.walk.R;
import com.garrilix.walk.home.activity.InnerSplashActivity;
import com.garrilix.walk.plays.activity.CashRedEnvelopeActivity;
import com.garrilix.walk.utils.UrlUtils;
import com.garrilix.walk.widget.ImageMarqueeView;

import java.util.List;

import me.drakeet.multitype.ItemViewBinder;

import org.greenrobot.eventbus.EventBus;

import unnamed.Analytics;
import unnamed.DpConversionKt;
import unnamed.LogUtil;

/**
 * 首页 卡片 跑马灯图标
 */
public class MarqueeImageBinder extends ItemViewBinder<NewHomeDoubleTask, MarqueeImageBinder.MarqueeImageViewHolder> {

    /**
     * This activity is stored once and handed to every holder that onCreateViewHolder creates.
     */
    private FragmentActivity activity;

    public MarqueeImageBinder(FragmentActivity activity) {
        this.activity = activity;
    }

    private String TAG = "HorizontalImageViewBinder";

    @Override
    protected void onBindViewHolder(@NonNull MarqueeImageViewHolder holder,@NonNull NewHomeDoubleTask item) {
        if(item.getData() == null) {
            return;
        }
        int size = item.getData().getList().size();
        LogUtil.i(TAG, "image size = " + size);
        // An empty list hides the whole container, so no blank card is shown.
        if (size > 0) {
            holder.container.setVisibility(View.VISIBLE);
            holder.bindItems(item.getData().getList());
        } else {
            holder.container.setVisibility(View.GONE);
        }
    }

    @NonNull
    @Override
    protected MarqueeImageViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater,@NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.new_home_marquee_image_list_layout, parent,false);
        return new MarqueeImageViewHolder(view, activity);
    }

    final static class MarqueeImageViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout container;
        private ImageMarqueeView marqueeView;
        private FragmentActivity activity;

        private void bindItems(List<NewHomeDoubleTask.Data.NewHomeDoubleTaskDataBean> items) {
            if (items == null) return;
            // Each bind replaces the observer, and the new one captures this bind's list, so page
            // indexes resolve against the latest entries.
            marqueeView.setViewLifecycleObserver(new ImageMarqueeView.ViewLifecycleObserver() {
                @Override
                public void onLifecycleChanged(int index,@NonNull FrameLayout container,@NonNull LifecycleOwner lifecycleOwner, @NonNull Lifecycle.Event event) {
                    // The empty-frame check keeps adding idempotent: a frame that sees ON_START
                    // again after ON_CREATE keeps its existing child instead of gaining a
                    // duplicate.
                    if ((event == Lifecycle.Event.ON_START || event == Lifecycle.Event.ON_CREATE) && container.getChildCount() <= 0) {
                        addItemView(container, items.get(index));
                    }
                }
            });
            // The observer is installed before init, so any page callbacks that init triggers
            // already reach it.
            marqueeView.init(activity, items.size());
        }

        public void addItemView(FrameLayout container, NewHomeDoubleTask.Data.NewHomeDoubleTaskDataBean item) {
            // An entry without a URL gets no view, so its frame stays empty, and each later create
            // or start event retries and returns again.
            if (item == null || TextUtils.isEmpty(item.getUrl()) || container == null) {
                return;
            }
            Context context = container.getContext();
            final String url = item.getUrl();
            String imageUrl = item.getIcon();
            View imageView;
            // The URL substring decides the view: a URL containing "=chengyu" gets the idiom card
            // layout and one containing "=byxjhb" gets the cash red-envelope layout; neither
            // layout loads the icon here.
            if (url != null&& url.contains("=chengyu")) {
                //成语卡片处理
                imageView = LayoutInflater.from(context).inflate(R.layout.item_banner_cy_list,container,false);
            }else if (url != null&& url.contains("=byxjhb")) {
                //现金红包
                imageView = LayoutInflater.from(context).inflate(R.layout.item_banner_by_list,container,false);
            } else {
                // Other entries get a plain ImageView whose icon Glide loads fit-centred, with
                // corners rounded by 16dp converted to pixels.
                imageView = new ImageView(context);
                ((ImageView) imageView).setScaleType(ImageView.ScaleType.FIT_CENTER);
                // With an empty icon URL the ImageView stays blank but is still added and
                // clickable.
                if (!TextUtils.isEmpty(imageUrl)) {
                    Glide.with(context)
                            .load(imageUrl)
                            .fitCenter()
                            .apply(RequestOptions.bitmapTransform(new RoundedCorners(DpConversionKt.dp2px(16f))))
                            .into((ImageView) imageView);
                }
            }
            // Each page view fills the frame's width, wraps its height and is centred.
            FrameLayout.LayoutParams imageParams = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            imageParams.gravity = Gravity.CENTER;

            container.addView(imageView, imageParams);
            // The listener captures the final url from this entry, so the page keeps its own
            // destination even if the frame's holder is rebound.
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Context context = view.getContext();

                    // Inner keys not listed in this chain fall through with no action, and no
                    // fallback page opens.
                    if(UrlUtils.isInnerLink(url)) {
                        String page = UrlUtils.getInnerLinkKey(url);
                        if("flop".equals(page)) {
                            //翻牌
                            Intent splash = new Intent(context, InnerSplashActivity.class);
                            splash.putExtra(InnerSplashActivity.EXTRA_TYPE, 0);
                            context.startActivity(splash);
                        } else if("idionsPuzzle".equals(page)) {
                            EventBus.getDefault().post(new HomeViewPageEvent(HomeViewPageEvent.HOME_CCY_PAGE));
                        } else if("chouhongbao".equals(page)) {
                            //抽红包
                            Intent splash = new Intent(context, InnerSplashActivity.class);
                            splash.putExtra(InnerSplashActivity.EXTRA_TYPE, 3);
                            ((Activity)context).startActivity(splash);
                        }else if("index_guideLottery".equals(page)) {
                            //引导抽奖
                            Intent splash = new Intent(context, InnerSplashActivity.class);
                            splash.putExtra(InnerSplashActivity.EXTRA_TYPE, 2);
                            context.startActivity(splash);
                        }else if("byxjhb".equals(page)) { //现金红包
                            context.startActivity(new Intent(context, CashRedEnvelopeActivity.class));
                            // The analytics event is recorded after the activity is started, using
                            // the app-wide context.
                            Analytics.getInstance().onEvent(AppConstants.instance, "homepg_100yuanbanner_click");
                        }else if("chengyu".equals(page)) {
                            EventBus.getDefault().post(new HomeViewPageEvent(HomeViewPageEvent.HOME_CCY_PAGE));
                            Analytics.getInstance().onEvent(AppConstants.instance, "homepg_cgbanner_click");
                        }
                    } else {
                        // Non-inner URLs open in WebViewActivity with an empty title.
                        Intent intent = new Intent(context, WebViewActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("Url", url);
                        bundle.putString("Title", "");
                        intent.putExtras(bundle);
                        context.startActivity(intent);
                    }
                }
            });
        }


        /**
         * The constructor only looks up the views and keeps the activity; the marquee is set up
         * later, on each bind.
         */
        private MarqueeImageViewHolder(@NonNull View itemView, FragmentActivity activity) {
            super(itemView);
            container = itemView.findViewById(R.id.image_lay);
            marqueeView = itemView.findViewById(R.id.image_marquee_view);
            this.activity = activity;
        }
    }
}
