/*
 * Shows a home-screen row of one, two or three tappable tool images and routes each tap to a
 * screen, a web page, an event or a callback. onBindViewHolder chooses a layout by list size,
 * loads each image with Glide through loadImage, and stores each entry's link in the holder's
 * firstUrl, secondUrl and thirdUrl. The holder is its own click listener: onClick maps the tapped
 * view to one of those stored links. It then either opens the link in WebViewActivity or, for an
 * inner link, dispatches on the link's key. The binder's OnImageTaskClickListener is copied into
 * the holder on each bind and receives only taps whose key is aqjc.
 */
package com.garrilix.walk.home.view.binder;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.garrilix.common.app.AppConstants;
import com.garrilix.common.bean.walk.HomeToolImageTask;
import com.garrilix.common.bean.walk.HomeViewPageEvent;
import com.garrilix.common.webview.WebViewActivity;
import com.garrilix.walk.R;
import com.garrilix.walk.home.activity.DispatchActivity;
import com.garrilix.walk.home.activity.InnerSplashActivity;
import com.garrilix.walk.utils.UrlUtils;

import java.util.List;

import me.drakeet.multitype.ItemViewBinder;

import org.greenrobot.eventbus.EventBus;

import unnamed.OnImageTaskClickListener;
import unnamed.LogUtil;

public class HomeToolImageTaskBinder extends ItemViewBinder<HomeToolImageTask, HomeToolImageTaskBinder.HomeToolImageTaskHolder> {

    /**
     * Receives taps on images whose inner-link key is aqjc; when it is null, those taps do
     * nothing.
     */
    private OnImageTaskClickListener clickListener;
    private String logTag = "MainImageViewBinder";

    public HomeToolImageTaskBinder(OnImageTaskClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @NonNull
    @Override
    protected HomeToolImageTaskHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.home_three_image_task_view, parent, false);
        return new HomeToolImageTaskHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull HomeToolImageTaskHolder holder, @NonNull HomeToolImageTask item) {
        // An empty list passes this check but matches no size branch below, and so does any size
        // above 3; in both cases the holder keeps the layouts and stored links from its previous
        // bind.
        if (item == null || item.getData() == null || item.getData().getList() == null) {
            return;
        }
        // Set on every bind because holders are recycled and reach the listener only through this
        // field.
        holder.clickListener = clickListener;
        List<HomeToolImageTask.DataBean.ListBean> list = item.getData().getList();
        int size = list.size();

        LogUtil.d(logTag, "image size = " + size);

        //三个图
        if (size == 3) {
            // Exactly one of the three layouts is made visible and the other two are hidden, so a
            // recycled holder does not show a leftover layout from a different size.
            holder.oneImageView.setVisibility(View.GONE);
            holder.twoImageLayout.setVisibility(View.GONE);
            holder.threeImageLayout.setVisibility(View.VISIBLE);

            // Position i pairs the i-th entry's link with the i-th image view, and onClick relies
            // on that pairing: the tapped view's id selects firstUrl, secondUrl or thirdUrl.
            for (int i = 0; i < size; i++) {
                if (i == 0) {
                    holder.firstUrl = list.get(i).getUrl();
                    loadImage(list.get(i).getSrc(), holder.threeImageOne);
                } else if (i == 1) {
                    holder.secondUrl = list.get(i).getUrl();
                    loadImage(list.get(i).getSrc(), holder.threeImageTwo);
                } else if (i == 2) {
                    holder.thirdUrl = list.get(i).getUrl();
                    loadImage(list.get(i).getSrc(), holder.threeImageThree);
                }
            }

            for (int i = 0; i < size; i++) {
                HomeToolImageTask.DataBean.ListBean listBean = list.get(i);
                if (UrlUtils.isInnerLink(listBean.getUrl())) {
                    String url = UrlUtils.getInnerLinkKey(listBean.getUrl());
                    if ("aqjc".equals(url) && listBean.isShowGuide()) {
                        return;
                    }
                }
            }
        }
        //两个图
        else if (size == 2) {
            // Only firstUrl and secondUrl are written here. thirdUrl keeps any value from an
            // earlier three-image bind, but no view in the two-image layout maps to it.
            holder.oneImageView.setVisibility(View.GONE);
            holder.threeImageLayout.setVisibility(View.GONE);
            holder.twoImageLayout.setVisibility(View.VISIBLE);

            for (int i = 0; i < size; i++) {
                if (i == 0) {
                    holder.firstUrl = list.get(i).getUrl();
                    loadImage(list.get(i).getSrc(), holder.twoImageOne);
                } else if (i == 1) {
                    holder.secondUrl = list.get(i).getUrl();
                    loadImage(list.get(i).getSrc(), holder.twoImageTwo);
                }
            }

            for (int i = 0; i < size; i++) {
                HomeToolImageTask.DataBean.ListBean listBean = list.get(i);
                if (UrlUtils.isInnerLink(listBean.getUrl())) {
                    String url = UrlUtils.getInnerLinkKey(listBean.getUrl());
                    if ("aqjc".equals(url) && listBean.isShowGuide()) {
                        return;
                    }
                }
            }
        } else if (size == 1) {
            // The single image goes straight into oneImageView, which serves as its own layout;
            // only firstUrl is refreshed.
            holder.oneImageView.setVisibility(View.VISIBLE);
            holder.threeImageLayout.setVisibility(View.GONE);
            holder.twoImageLayout.setVisibility(View.GONE);

            for (int i = 0; i < size; i++) {
                if (i == 0) {
                    holder.firstUrl = list.get(i).getUrl();
                    loadImage(list.get(i).getSrc(), holder.oneImageView);
                }
            }

            for (int i = 0; i < size; i++) {
                HomeToolImageTask.DataBean.ListBean listBean = list.get(i);
                if (UrlUtils.isInnerLink(listBean.getUrl())) {
                    String url = UrlUtils.getInnerLinkKey(listBean.getUrl());
                    if ("aqjc".equals(url) && listBean.isShowGuide()) {
                        return;
                    }
                }
            }
        }
    }

    /**
     * Loads imageUrl into imageView through Glide, using AppConstants.instance as the context. A
     * url ending in lowercase .gif, such as "a/b.gif", is decoded as a GifDrawable at ARGB_8888
     * and cached on disk as the decoded resource. Anything else, including "a/b.GIF" or null, goes
     * through Glide's default load. An exception thrown while building the request is printed and
     * swallowed, leaving the view as it was.
     */
    private void loadImage(String imageUrl, ImageView imageView) {
        try {
            LogUtil.d(logTag, "imageUrl = " + imageUrl);
            if (imageUrl != null && imageUrl.endsWith(".gif")) {
                // 保持gif原始清晰度
                RequestBuilder<GifDrawable> builder = Glide.with(AppConstants.instance).asGif().format(DecodeFormat.PREFER_ARGB_8888);
                builder.diskCacheStrategy(DiskCacheStrategy.RESOURCE).load(imageUrl).into(imageView);
            } else {
                Glide.with(AppConstants.instance).load(imageUrl).into(imageView);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Holds the views of all three layouts at once, plus the links stored by the last bind, and
     * acts as the click listener for all six image views.
     */
    static final class HomeToolImageTaskHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private LinearLayout twoImageLayout;
        private LinearLayout threeImageLayout;
        private ImageView threeImageOne;
        private ImageView threeImageTwo;
        private ImageView threeImageThree;
        private ImageView twoImageOne;
        private ImageView twoImageTwo;
        public OnImageTaskClickListener clickListener;
        private String firstUrl;
        private String secondUrl;
        private String thirdUrl;
        /**
         * Holds the link chosen by the latest tap. Because it is a field, a tap on a view not
         * matched below reuses the previous tap's link.
         */
        private String clickedUrl;

        @Override
        public void onClick(View v) {
            if (itemView == null) return;
            final Context context = itemView.getContext();
            if (context == null) return;

            // Views in different layouts share slots: the first image of each layout reads
            // firstUrl, the second reads secondUrl, and only the third image of the three-image
            // layout reads thirdUrl.
            if (v.getId() == R.id.three_lay_one_image_view) {
                clickedUrl = firstUrl;
            } else if (v.getId() == R.id.three_lay_two_image_view) {
                clickedUrl = secondUrl;
            } else if (v.getId() == R.id.three_lay_three_image_view) {
                clickedUrl = thirdUrl;
            } else if (v.getId() == R.id.two_lay_one_image_view) {
                clickedUrl = firstUrl;
            } else if (v.getId() == R.id.two_lay_two_image_view) {
                clickedUrl = secondUrl;
            } else if (v.getId() == R.id.one_lay_one_image_view) {
                clickedUrl = firstUrl;
            }

            LogUtil.d("MainImageViewBinder", "mUrl = " + clickedUrl);

            // Anything UrlUtils does not treat as an inner link opens as a page in
            // WebViewActivity, passed in the Url and Title extras with an empty title.
            if (!UrlUtils.isInnerLink(clickedUrl)) {
                //全路径的webview
                Intent intent = new Intent(context, WebViewActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("Url", clickedUrl);
                bundle.putString("Title", "");
                intent.putExtras(bundle);
                context.startActivity(intent);
                return;
            }

            // Inner links dispatch on the key UrlUtils extracts. Four keys open
            // InnerSplashActivity with EXTRA_TYPE 0, 6, 2 or 3, and one posts a HomeViewPageEvent
            // for HOME_CCY_PAGE on the default EventBus. Another calls the binder's listener, and
            // signed is forwarded to DispatchActivity as index_guideSign.
            String url = UrlUtils.getInnerLinkKey(clickedUrl);
            if ("flop".equals(url)) {
                //翻牌
                Intent intent = new Intent(context, InnerSplashActivity.class);
                intent.putExtra(InnerSplashActivity.EXTRA_TYPE, 0);
                context.startActivity(intent);
            } else if ("aqjc".equals(url)) {
                if (clickListener != null) {
                    clickListener.onTaskClick();
                }
            }else if ("sjjw".equals(url)) {
                Intent intent = new Intent(context, InnerSplashActivity.class);
                intent.putExtra(InnerSplashActivity.EXTRA_TYPE, 6);
                context.startActivity(intent);
            } else if ("idionsPuzzle".equals(url)) {
                EventBus.getDefault().post(new HomeViewPageEvent(HomeViewPageEvent.HOME_CCY_PAGE));
            } else if ("signed".equals(url)) {
                //每日签到
                DispatchActivity.start(context, "index_guideSign", "");
            }else if("index_guideLottery".equals(url)){
                //幸运转盘
                Intent intent = new Intent(context, InnerSplashActivity.class);
                intent.putExtra(InnerSplashActivity.EXTRA_TYPE, 2);
                context.startActivity(intent);
            }else if("chouhongbao".equals(url)){
                //抽红包
                Intent intent = new Intent(context, InnerSplashActivity.class);
                intent.putExtra(InnerSplashActivity.EXTRA_TYPE, 3);
                context.startActivity(intent);
            }else {
                // Every other key, including unrecognised ones, is passed to DispatchActivity
                // unchanged with an empty second argument.
                DispatchActivity.start(context, url, "");
            }
        }

        private ImageView oneImageView;

        private HomeToolImageTaskHolder(@NonNull View itemView) {
            super(itemView);

            twoImageLayout = itemView.findViewById(R.id.two_lay);
            threeImageLayout = itemView.findViewById(R.id.three_lay);

            threeImageOne = itemView.findViewById(R.id.three_lay_one_image_view);
            threeImageTwo = itemView.findViewById(R.id.three_lay_two_image_view);
            threeImageThree = itemView.findViewById(R.id.three_lay_three_image_view);

            twoImageOne = itemView.findViewById(R.id.two_lay_one_image_view);
            twoImageTwo = itemView.findViewById(R.id.two_lay_two_image_view);

            oneImageView = itemView.findViewById(R.id.one_lay_one_image_view);

            // Registering the holder itself means a single onClick serves all six views and tells
            // them apart by view id.
            threeImageOne.setOnClickListener(this);
            threeImageTwo.setOnClickListener(this);
            threeImageThree.setOnClickListener(this);
            twoImageOne.setOnClickListener(this);
            twoImageTwo.setOnClickListener(this);
            oneImageView.setOnClickListener(this);
        }
    }

}
