/*
 * Binds the rewarded-video task row. onBindViewHolder fills the title, progress, tips and icon,
 * plus a button whose text and background come from the cooldown and status in VideoTaskInfo data.
 * It also stores randStr, cooling and status in the holder. A tap reads those three fields:
 * cooling shows a toast, status 1 shows a reward video through VideoAdPresenter tagged with
 * randStr, status 2 opens InnerSplashActivity, and any other status shows a toast.
 */
package com.garrilix.walk.home.view.binder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.garrilix.ad.msdk.presenter.VideoAdPresenter;
import com.garrilix.common.app.AppConstants;
import com.garrilix.common.bean.walk.HomeRewardVideoTaskEvent;
import com.garrilix.common.bean.walk.VideoTaskInfo;
import com.garrilix.common.utils.ClickUtils;
import com.garrilix.common.utils.ToastUtils;
import com.garrilix.walk.R;
import com.garrilix.walk.home.activity.InnerSplashActivity;
import com.garrilix.walk.utils.TimeUtils;

import me.drakeet.multitype.ItemViewBinder;

import unnamed.LogUtil;

public class VideoTaskViewBinder extends ItemViewBinder<VideoTaskInfo, VideoTaskViewBinder.VideoTaskHolder> {

    @Override
    protected void onBindViewHolder(@NonNull VideoTaskHolder holder, @NonNull VideoTaskInfo videoTaskInfo) {
        if ( videoTaskInfo == null || videoTaskInfo.getData() == null) {
            return;
        }

        // 随机数字RandStr
        holder.randStr = videoTaskInfo.getData().getRand_str();

        //视频奖励红包数量
        String money = videoTaskInfo.getData().getMoney();
        // With no money value the plain title is shown; otherwise the money is inserted into the
        // video_task string resource and rendered as HTML.
        if (TextUtils.isEmpty(money)) {
            holder.titleView.setText(videoTaskInfo.getData().getTitle());
        } else {
            Context context = holder.itemView.getContext();
            if (context != null) {
                holder.titleView.setText(Html.fromHtml(context.getString(R.string.video_task, money)));
            }
        }

        // 总视频观看数
        int maxProgress = videoTaskInfo.getData().getVideo_total();
        // 当前已观看视频数
        int currentProgress = videoTaskInfo.getData().getVideo_num();
        // The bar is updated only when the total is positive and not exceeded. For example, 3 of 5
        // sets max 5 and progress 3, while 6 of 5 leaves the bar as the last bind set it; the text
        // below always shows the raw counts, here "6/5".
        if (maxProgress > 0 && currentProgress <= maxProgress) {
            holder.progressBar.setMax(maxProgress);
            holder.progressBar.setProgress(currentProgress);
        }
        holder.desView.setText(currentProgress + "/" + maxProgress);

        // 提示信息
        holder.tipsView.setText(videoTaskInfo.getData().getDescribe());

        // 冷却时间
        int remainTime = videoTaskInfo.getData().getRemain_time();
        // Any remaining time above 1 puts the row in cooling mode. The value is multiplied by 1000
        // (90 becomes 90000), and the formatted result replaces the button name at a larger text
        // size.
        if (remainTime > 1) {
            holder.cooling = true;
            holder.buttonView.setTextSize(13);
            holder.buttonView.setText(TimeUtils.formatTime(remainTime * 1000));
        } else {
            holder.cooling = false;
            holder.buttonView.setTextSize(11);
            holder.buttonView.setText(videoTaskInfo.getData().getBtn_name());
        }
        holder.status = videoTaskInfo.getData().getStatus();
        // Only status 1 gets the active selector background; status 2 and every other value get
        // the disabled image.
        if (holder.status == 1) {
            holder.buttonView.setBackgroundResource(R.drawable.selector_video_task);
        } else if (holder.status == 2) {
            holder.buttonView.setBackgroundResource(R.mipmap.task_btn_main_disable);
        } else {
            holder.buttonView.setBackgroundResource(R.mipmap.task_btn_main_disable);
        }
        // Icons whose URL ends in .gif are loaded as animated GIFs, with decoded resources cached
        // on disk and ARGB_8888 decoding. In both branches Glide is tied to AppConstants.instance
        // rather than to the view.
        if (videoTaskInfo.getData().getIcon() != null && videoTaskInfo.getData().getIcon().endsWith(".gif")) {
            LogUtil.d("imageUrl", "gif imageUrl = " + videoTaskInfo.getData().getIcon());
            Glide.with(AppConstants.instance)
                    .asGif()//设置加载GIF
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)//设置磁盘缓存策略：缓存资源
                    .format(DecodeFormat.PREFER_ARGB_8888)
                    .load(videoTaskInfo.getData().getIcon())
                    .into(holder.iconView);
        } else {
            Glide.with(AppConstants.instance).load(videoTaskInfo.getData().getIcon()).into(holder.iconView);
        }

        LogUtil.d("VideoTaskItemViewBinder", "maxProgress = " + maxProgress + " currentProgress = " + currentProgress + " remainTime = " + remainTime);
    }

    @NonNull
    @Override
    protected VideoTaskHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.video_task_view, parent, false);
        return new VideoTaskHolder(root);
    }

    /*
     * 视频广告的ViewHolder
     * */
    static class VideoTaskHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private ImageView iconView;
        private TextView titleView;
        private TextView desView;
        private TextView tipsView;
        private TextView buttonView;
        private ProgressBar progressBar;
        /**
         * Set on each bind from remain_time; while it is true, every tap only shows the cooling
         * toast.
         */
        private boolean cooling;
        private int status;     // 1：显示观看广告，2：显示去完成，其他：显示明日再来
        /**
         * Random string from the task data, passed to VideoAdPresenter when the ad is requested.
         */
        private String randStr;

        VideoTaskHolder(@NonNull View itemView) {
            super(itemView);
            LinearLayout videoAdLay = itemView.findViewById(R.id.videoAdLay);
            iconView = itemView.findViewById(R.id.iconIv);
            titleView = itemView.findViewById(R.id.titleTv);
            desView = itemView.findViewById(R.id.desTv);
            tipsView = itemView.findViewById(R.id.tips);
            buttonView = itemView.findViewById(R.id.button);
            progressBar = itemView.findViewById(R.id.progress);
            itemView.setOnClickListener(this);
        }

        /*显示广告*/
        private void showVideoAd(Context context) {
            LogUtil.d("VideoTaskItemViewBinder", "--showVideoAd--调用激励视频");
            // Returns without showing an ad when ClickUtils.canClick() reports false.
            if (!ClickUtils.canClick()) {
                return;
            }
            // The row's context must be an Activity, otherwise this cast throws
            // ClassCastException.
            Activity activity = (Activity) context;
            VideoAdPresenter rewardVideoAdPresenter = VideoAdPresenter.getInstance(activity);
            // The presenter is configured with the flow reward task position and this row's
            // randStr, and given a null callback, right before showRewardVideo is called.
            rewardVideoAdPresenter.setPosition(HomeRewardVideoTaskEvent.POSITION_FLOW_REWARD_TASK, randStr, "");
            rewardVideoAdPresenter.setCallback(null);
            rewardVideoAdPresenter.showRewardVideo(20000, activity);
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
            // 视频冷却处理
            if (cooling) {
                ToastUtils.showToastWithDuration("视频冷却中，请稍后再来", 5000);
                return;
            }

            //1：显示观看广告，2：显示去完成，其他：显示明日再来
            if (status == 1) {
                showVideoAd(context);
            } else if (status == 2) {
                Intent intent = new Intent(context, InnerSplashActivity.class);
                intent.putExtra(InnerSplashActivity.EXTRA_TYPE, 10);
                context.startActivity(intent);
            } else {
                ToastUtils.showToast("今天任务已经完成，明日再来");
            }
        }
    }
}
