/*
 * Binds home-page task tiles into a RecyclerView, each showing an icon, an optional tag icon, a
 * title and a label for a remaining count or a countdown, and opens a destination when tapped.
 * setItems replaces the backing list without signalling a change. Each ViewHolder keeps its bound
 * task and url. bind starts a WeakHandler-driven one-second tick when the task's countdown is
 * positive, and handleMsg decrements that countdown, updates the label and posts a
 * RefreshHomeEvent when it reaches zero. Clicks send inner links to activities or events by key,
 * send one fixed-title task to a fragment screen, and open any other url in WebViewActivity.
 */
package com.garrilix.walk.home.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.garrilix.common.app.AppConstants;
import com.garrilix.common.bean.walk.HomeViewPageEvent;
import com.garrilix.common.bean.walk.NewHomeSingleTask;
import com.garrilix.common.bean.walk.RefreshHomeEvent;
import com.garrilix.common.utils.ToastUtils;
import com.garrilix.common.webview.WebViewActivity;
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity;
import com.garrilix.walk.R;
import com.garrilix.walk.home.activity.InnerSplashActivity;
import com.garrilix.walk.plays.activity.RedEnvelopesActivity;
import com.garrilix.walk.redenveloprain.fragment.RedHomeFragment;
import com.garrilix.walk.utils.TimeUtils;
import com.garrilix.walk.utils.UrlUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.Collections;
import java.util.List;

import unnamed.Analytics;
import unnamed.LogUtil;
import unnamed.WeakHandler;

public class NewHomeImageViewListAdapter extends RecyclerView.Adapter<NewHomeImageViewListAdapter.ViewHolder> {

    /**
     * Starts as an empty list, so getItemCount is 0 until setItems is called.
     */
    private List<NewHomeSingleTask.Data.NewHomeSingleTaskDataBean> items = Collections.emptyList();

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_new_single_list, parent, false);
        return new ViewHolder(root);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        NewHomeSingleTask.Data.NewHomeSingleTaskDataBean task = items.get(position);
        // Items without a url are not bound. A recycled holder is cleared of its previous task,
        // url, title and countdown.
        if (task == null || TextUtils.isEmpty(task.getUrl())){
            holder.bind(null);
            holder.url = null;
            if (holder.titleText != null) {
                holder.titleText.setText("");
            }
            if (holder.remainNumText != null) {
                holder.remainNumText.setVisibility(View.INVISIBLE);
            }
            return;
        }
        // If any of these views is missing, the row is left as it was and no countdown is started.
        if (holder.icon == null || holder.titleText == null || holder.tagIcon == null){
            return;
        }
        // Binding comes before the view updates, so any tick left over from a recycled task is
        // cancelled and a new countdown is queued for this one.
        holder.bind(task);

        holder.url = task.getUrl();
        holder.titleText.setText(task.getTitle());
        String iconUrl = task.getIcon();
        String topIconUrl = task.getTag_icon();

        holder.icon.setScaleType(ImageView.ScaleType.FIT_CENTER);

        // When iconUrl is empty, the icon view's image and visibility are not changed here.
        if (!TextUtils.isEmpty(iconUrl)) {
            LogUtil.d("HomeImageTaskAdapter", "icon image url = " + iconUrl);
            Glide.with(holder.icon).load(iconUrl).into(holder.icon);
            holder.icon.setVisibility(View.VISIBLE);
        }

        if (!TextUtils.isEmpty(topIconUrl)) {
            LogUtil.d("HomeImageTaskAdapter", "tag icon image url = " + topIconUrl);
            Glide.with(holder.tagIcon).load(topIconUrl).into(holder.tagIcon);
            holder.tagIcon.setVisibility(View.VISIBLE);
        } else {
            holder.tagIcon.setVisibility(View.INVISIBLE);
        }

        holder.remainNumText.setText(task.getRemain_num()+"");
        // For example, remain_num 3 with no tag icon shows "3", while remain_num 0 or a visible
        // tag icon hides it. When the countdown is positive, the tick queued by bind runs after
        // this method, shows the countdown text and hides the tag icon.
        if (holder.tagIcon.getVisibility() == View.VISIBLE || task.getRemain_num()<=0) {
            holder.remainNumText.setVisibility(View.INVISIBLE);
        } else {
            holder.remainNumText.setVisibility(View.VISIBLE);
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, WeakHandler.MessageListener {
        private ImageView icon;
        private ImageView tagIcon;
        private TextView titleText;
        private TextView remainNumText;
        private String url;
        private NewHomeSingleTask.Data.NewHomeSingleTaskDataBean task;
        /**
         * One handler per holder, with the holder as its listener, so queued messages arrive in
         * handleMsg.
         */
        private WeakHandler handler = new WeakHandler(this);

        ViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.item_new_single_list_iv);
            tagIcon = itemView.findViewById(R.id.item_new_single_list_top_iv);
            titleText = itemView.findViewById(R.id.item_new_single_list_tv);
            remainNumText = itemView.findViewById(R.id.item_new_single_list_top_tv);

            itemView.setOnClickListener(this);
        }

        @Override
        public void handleMsg(Message msg) {
            // The task object itself is decremented, so the remaining countdown stays with the
            // data item across rebinding; for example, 5 becomes 4 and is shown as the formatted
            // value of 4000 ms.
            task.setCountdown(task.getCountdown() -1);
            if(task.getCountdown()>0) {
                remainNumText.setVisibility(View.VISIBLE);
                tagIcon.setVisibility(View.INVISIBLE);
                remainNumText.setText(TimeUtils.formatTime(task.getCountdown()*1000L));
                // Pending messages are cleared before the next one is queued, so each holder has
                // at most one tick waiting.
                handler.removeCallbacksAndMessages(null);
                handler.sendEmptyMessageDelayed(10086,1000);
            }else{
                // At zero, the home main view is asked to refresh, and ticking stops because
                // nothing new is queued.
                EventBus.getDefault().post(new RefreshHomeEvent(true, RefreshHomeEvent.POSITION_HOME_MAIN));
                handler.removeCallbacksAndMessages(null);
            }
        }

        @Override
        public void onClick(View view) {

            if (null == itemView) {
                return;
            }
            Context context = itemView.getContext();
            if (null == context || TextUtils.isEmpty(url)) {
                return;
            }

            // Inner links are dispatched by their key; a key matching none of these branches does
            // nothing.
            if (UrlUtils.isInnerLink(url)) {

                String type = UrlUtils.getInnerLinkKey(url);
                if ("flop".equals(type)) {
                    // 翻翻乐
                    Intent intent = new Intent(context, InnerSplashActivity.class);
                    // The three InnerSplashActivity keys pass the EXTRA_TYPE values 0, 3 and 2.
                    intent.putExtra(InnerSplashActivity.EXTRA_TYPE, 0);
                    context.startActivity(intent);
                }else if ("idionsPuzzle".equals(type)){
                    EventBus.getDefault().post(new HomeViewPageEvent(HomeViewPageEvent.HOME_CCY_PAGE));
                }else if ("chouhongbao".equals(type)){
                    Intent intent = new Intent(context, InnerSplashActivity.class);
                    intent.putExtra(InnerSplashActivity.EXTRA_TYPE, 3);
                    ((Activity)context).startActivity(intent);
                    Analytics.getInstance().onEvent(AppConstants.instance, "homepg_hbttc_click");
                }else if ("index_guideLottery".equals(type)){
                    Intent intent = new Intent(context, InnerSplashActivity.class);
                    intent.putExtra(InnerSplashActivity.EXTRA_TYPE, 2);
                    context.startActivity(intent);
                    Analytics.getInstance().onEvent(AppConstants.instance, "homepg_dzp_click");
                }else if ("qunhongbao".equals(type)){
                    Intent intent = new Intent(context, RedEnvelopesActivity.class);
                    context.startActivity(intent);
                    Analytics.getInstance().onEvent(AppConstants.instance, "32_cdyb_mdsj");
                }
            } else {
                // String concatenation turns a null title into "null", so equals cannot throw.
                if (task != null && "限时红包雨".equals(""+task.getTitle())){
                    // Opens RedHomeFragment only once the countdown has run out; until then a
                    // toast is shown.
                    if (task.getCountdown()<=0){ //点击红包雨图标跳转
                        RedHomeFragment homeFragment = new RedHomeFragment();
                        BaseReplaceFragmentActivity.Companion.startFragment(homeFragment, (Activity) context);
                        Analytics.getInstance().onEvent(AppConstants.instance, "36_cdyb_mdsj");
                    }else{
                        ToastUtils.showToast("红包雨冷却中，请稍后再来!");
                    }
                }else {

                    // The url is passed under "Url" with an empty "Title".
                    Intent myintent = new Intent(context, WebViewActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("Url",url);
                    bundle.putString("Title","");
                    myintent.putExtras(bundle);
                    context.startActivity(myintent);
                }

            }
        }

        public void bind(NewHomeSingleTask.Data.NewHomeSingleTaskDataBean task) {
            this.task = task;
            // Any tick for the previous task is cancelled first; binding null just stops the
            // countdown.
            handler.removeCallbacksAndMessages(null);
            if (task !=null && task.getCountdown()>0) {
                // Delay 0 makes the first tick run right after binding, and that tick already
                // decrements once; for example, a countdown of 60 shows 59 immediately.
                handler.sendEmptyMessageDelayed(10086,0);
            }
        }
    }

    /**
     * The list is stored as given and no change is signalled, so the displayed rows update only
     * after a notify call.
     */
    public void setItems(@NonNull List<NewHomeSingleTask.Data.NewHomeSingleTaskDataBean> items) {
        this.items = items;
    }
}
