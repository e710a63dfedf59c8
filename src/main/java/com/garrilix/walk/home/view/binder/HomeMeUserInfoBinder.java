/*
 * Binds the user profile header: avatar, nickname, account ID, registration time, coin, money and
 * withdrawal totals, plus an optional ad-word marquee. onBindViewHolder copies values from
 * HomeMeUserInfo into views held by the holder. It caches the last gold and withdraw values on the
 * holder so number views are reset only when those values change. The binder's Task2 listener is
 * handed to each holder on bind. The holder's click handler records analytics events, opens
 * profit, splash or web pages, or forwards settings taps to that listener. One marquee adapter is
 * kept on the binder and reused across binds.
 */
package com.garrilix.walk.home.view.binder;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.garrilix.common.H5UrlConfig;
import com.garrilix.common.app.AppConstants;
import com.garrilix.common.bean.walk.HomeMeUserInfo;
import com.garrilix.common.bean.walk.MarqueeViewBean;
import com.garrilix.common.webview.WebViewActivity;
import com.garrilix.walk.R;
import com.garrilix.walk.home.activity.InnerSplashActivity;
import com.garrilix.walk.home.activity.ProfitListActivity;
import com.garrilix.walk.home.adapter.HomeMarqueeAdapter;
import com.garrilix.walk.home.model.HomeConstants;
import com.garrilix.walk.widget.NumberTextView;
import com.garrilix.walk.widget.RoundedImageView;
import com.garrilix.walk.widget.XMarqueeView;

import java.util.List;

import me.drakeet.multitype.ItemViewBinder;

import unnamed.AppConfigLoader;
import unnamed.Analytics;
import unnamed.SpHelper;
import unnamed.Task2;
import unnamed.UserManager;

public class HomeMeUserInfoBinder extends ItemViewBinder<HomeMeUserInfo,
        HomeMeUserInfoBinder.HomeMeUserInfoViewHolder> {

    /**
     * Handed to every bound holder; it may be null, in which case settings taps do nothing.
     */
    private Task2 actionListener;

    public HomeMeUserInfoBinder(Task2 listener) {
        this.actionListener = listener;
    }

    @Override
    protected void onBindViewHolder(@NonNull HomeMeUserInfoViewHolder holder,
                                  @NonNull HomeMeUserInfo me) {
        // Returns before touching any view when there is no data, so the holder keeps its previous
        // content and cached values.
        if (me.getData() == null) {
            return;
        }
        Context context = holder.signInTimeView.getContext();
        if (context == null) {
            return;
        }
        // A shop switch value of 1 shows the right-hand block and writes gold into totalStepView
        // as well as myCoinView. Any other value hides the block without updating it.
        if (AppConfigLoader.currentConfig.getShop_switch() == 1) {
            // holder.gold starts at 0, so a first bind with 0 gold leaves these number views as
            // inflated.
            if (holder.gold != me.getData().getGold()) {
                holder.totalStepView.setNumberString("" + me.getData().getGold());

            }
            holder.rightLayout.setVisibility(View.VISIBLE);
        } else {
            holder.rightLayout.setVisibility(View.GONE);
        }


        if (holder.gold != me.getData().getGold()) {
            holder.myCoinView.setNumberString("" + me.getData().getGold());

        }
        holder.actionListener = actionListener;
        // The cache is updated only after both gold comparisons; moving it earlier would make the
        // second comparison see the new value and skip the myCoinView update. Example: cached 100
        // and new 120 means both views get "120", then the cache becomes 120.
        holder.gold = me.getData().getGold();
        // The account ID comes from UserManager rather than from the bound item.
        holder.cityView.setText("账户ID：" + UserManager.getInstance().getUserId());
        holder.nameView.setText(me.getData().getNickname());
        holder.signInTimeView.setText(context.getString(R.string.home_me_sign_in_time,
                me.getData().getRegTime()));
        holder.moneyRmbView.setText(me.getData().getMoney());
        // The postfix is set on every bind before the number, so the withdrawal total always
        // carries the 元 suffix.
        holder.totalWithdrawalView.setPostfixString("元");
        // An empty withdraw shows "0" and leaves the cached string unchanged. A non-empty value is
        // written only when it differs from the cache; for example, cached "5.00" and new "5.00"
        // skips setNumberString.
        if (!TextUtils.isEmpty(me.getData().getWithdraw())) {
            if (!me.getData().getWithdraw().equals(holder.withdraw)) {
                holder.totalWithdrawalView.setNumberString(me.getData().getWithdraw());
            }
            holder.withdraw = me.getData().getWithdraw();

        } else {
            holder.totalWithdrawalView.setNumberString("0");
        }
        // Glide.with(View) ties the avatar load to the host of that view.
        Glide.with(holder.avatarView).load(me.getData().getUserhead()).into(holder.avatarView);

        List<MarqueeViewBean> marqueeViewBeans = me.getData().getAd_word();
        if (marqueeViewBeans == null || marqueeViewBeans.isEmpty()) {
            holder.marqueeLayout.setVisibility(View.GONE);
        } else {
            holder.marqueeLayout.setVisibility(View.VISIBLE);
            // The adapter lives on the binder, not the holder: it is built on the first non-empty
            // list and set on that holder's marqueeView, and later binds only pass it new data.
            if (marqueeAdapter == null) {
                marqueeAdapter = new HomeMarqueeAdapter(marqueeViewBeans,
                        holder.itemView.getContext(), "1");
                holder.marqueeView.setAdapter(marqueeAdapter);
            } else {
                marqueeAdapter.setData(marqueeViewBeans);
            }
            // Flipping is stopped on every bind that shows the marquee.
            holder.marqueeView.stopFlipping();
        }

    }

    private HomeMarqueeAdapter marqueeAdapter;


    @Override
    @NonNull
    protected HomeMeUserInfoViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new HomeMeUserInfoViewHolder(inflater.inflate(R.layout.home_me_user_info_layout
                , parent, false));
    }

    static class HomeMeUserInfoViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        /**
         * 头像
         */
        private RoundedImageView avatarView;
        private TextView cityView;
        private TextView toHbView;
        /**
         * name
         */
        private TextView nameView;
        /**
         * 登陆时间
         */
        private TextView signInTimeView;
        /**
         * Last gold value written by bind; it starts at 0 and is used to skip redundant number
         * updates.
         */
        private int gold;

        /**
         * 我的金币
         */
        private NumberTextView myCoinView;

        /**
         * 人民币
         */
        private TextView moneyRmbView;

        /**
         * 累计提现
         */
        private NumberTextView totalWithdrawalView;

        private NumberTextView totalStepView;

        /**
         * 查看详情
         */
        private TextView checkCoinView;
        private TextView checkRmbView;

        /**
         * Last non-empty withdraw string shown; null until the first non-empty value.
         */
        private String withdraw;

        /**
         * Copied from the binder on each bind; null until then, so an early settings tap does
         * nothing.
         */
        private Task2 actionListener;

        private ImageView settingsView;

        private View rightLayout;

        private View marqueeLayout;

        private XMarqueeView marqueeView;

        private TextView shareButton;

        HomeMeUserInfoViewHolder(@NonNull View itemView) {
            super(itemView);
            avatarView = itemView.findViewById(R.id.user_avatar);
            cityView = itemView.findViewById(R.id.city);
            nameView = itemView.findViewById(R.id.user_name);
            toHbView = itemView.findViewById(R.id.to_hb);
            signInTimeView = itemView.findViewById(R.id.sign_in_time);
            myCoinView = itemView.findViewById(R.id.my_coin);
            moneyRmbView = itemView.findViewById(R.id.money_rmb);
            totalWithdrawalView = itemView.findViewById(R.id.total_withdrawal);
            totalStepView = itemView.findViewById(R.id.total_step);
            checkCoinView = itemView.findViewById(R.id.check_coin);
            settingsView = itemView.findViewById(R.id.homeMeSetIv);
            rightLayout = itemView.findViewById(R.id.right_lay);
            marqueeLayout = itemView.findViewById(R.id.marqueeLay);
            marqueeView = itemView.findViewById(R.id.xMarqueeView);
            settingsView.setOnClickListener(this);
            checkCoinView.setOnClickListener(this);
            toHbView.setOnClickListener(this);

            checkRmbView = itemView.findViewById(R.id.check_rmb);
            checkRmbView.setOnClickListener(this);

            shareButton = itemView.findViewById(R.id.share_btn);
            shareButton.setOnClickListener(this);

            // The money-button exposure event is reported once per holder creation, and only if
            // the button is shown at that moment.
            if (toHbView.isShown()) {
                Analytics.getInstance().onEvent(AppConstants.instance, "personalpg_moneybutton_show");

            }
        }

        /**
         * Each branch matches one clicked view by id. The check_coin, to_hb and check_rmb branches
         * each send their own pair of analytics events around the page they open.
         */
        @Override
        public void onClick(View v) {
            final int vId = v.getId();
            if (itemView == null || itemView.getContext() == null) {
                return;
            }
            Context context = itemView.getContext();
            if (vId == R.id.check_coin) {//查看详情
                Analytics.getInstance().onEvent(AppConstants.instance,
                        "52_cdyb_mdsj");
                Intent intent = new Intent(context, ProfitListActivity.class);
                context.startActivity(intent);
                Analytics.getInstance().onEvent(context,
                        "personalpg_walletmassage_click");
            } else if (vId == R.id.to_hb) {// 去赚红包

                Analytics.getInstance().onEvent(AppConstants.instance,
                        "54_cdyb_mdsj");

                Intent intent = new Intent(context, InnerSplashActivity.class);
                // EXTRA_TYPE 3 is the same value the lottery card sends for the chouhongbao link
                // and for type 16 tasks.
                intent.putExtra(InnerSplashActivity.EXTRA_TYPE, 3);
                context.startActivity(intent);

                Analytics.getInstance().onEvent(AppConstants.instance,
                        "personalpg_moneybutton_click");
            } else if (vId == R.id.check_rmb) {// 提现

                Analytics.getInstance().onEvent(AppConstants.instance,
                        "53_cdyb_mdsj");
                Intent intent = new Intent(context, InnerSplashActivity.class);
                intent.putExtra(InnerSplashActivity.EXTRA_TYPE, 10);
                context.startActivity(intent);

                Analytics.getInstance().onEvent(AppConstants.instance,
                        "personalpg_gettingmoney_click");

            } else if (vId == R.id.homeMeSetIv) {
                //点击设置
                if (actionListener != null) {
                    actionListener.onSettingClick();
                }
            } else if (vId == R.id.share_btn) {
                // The shop token is read lazily: when the static HomeConstants.shopToken is empty,
                // it is loaded from stored preferences under KEY_H5_SHOP_TOKEN. A non-empty loaded
                // value stays in that field for later taps.
                if (TextUtils.isEmpty(HomeConstants.shopToken)) {
                    HomeConstants.shopToken = SpHelper.INSTANCE.getString("KEY_H5_SHOP_TOKEN", "");
                }
                Intent intent = new Intent(context, WebViewActivity.class);
                Bundle mBundle = new Bundle();
                // The token is appended directly to the configured shop URL, so an empty token
                // yields the bare shopUrl.
                String url = H5UrlConfig.shopUrl
                        + HomeConstants.shopToken +
                        "";
                mBundle.putString("Url", url);
                mBundle.putString("Title", "");
                mBundle.putString("Task", "JF");
                intent.putExtras(mBundle);
                context.startActivity(intent);
            }
        }
    }
}
