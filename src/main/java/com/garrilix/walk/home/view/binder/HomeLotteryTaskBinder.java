/*
 * Binds a lottery-style home feed card whose look and click action depend on the task's numeric
 * type. onBindViewHolder stores the task on the holder. Depending on the type, it then shows a
 * fixed image background, a Lottie animation loaded from assets, or a remote image loaded with
 * Glide. The holder's click handler reads that stored task and does one of three things: starts
 * InnerSplashActivity with a type extra, posts a HomeViewPageEvent on EventBus, or passes an
 * inner-link key to DispatchActivity. When a card detaches from the window, any running animation
 * is paused.
 */
package com.garrilix.walk.home.view.binder;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.garrilix.common.bean.walk.HomeLotteryTask;
import com.garrilix.common.bean.walk.HomeViewPageEvent;
import com.garrilix.walk.R;
import com.garrilix.walk.home.activity.DispatchActivity;
import com.garrilix.walk.home.activity.InnerSplashActivity;
import com.garrilix.walk.utils.UrlUtils;
import com.garrilix.walk.widget.RoundedImageView;

import me.drakeet.multitype.ItemViewBinder;

import org.greenrobot.eventbus.EventBus;

import unnamed.LogUtil;

/**
 * HomeLotteryItemViewBinder:
 *
 */
public class HomeLotteryTaskBinder extends ItemViewBinder<HomeLotteryTask, HomeLotteryTaskBinder.HomeLotteryTaskViewHolder> {


    /**
     * Types 9 and 11 switch which of the two views is visible and set their content only once per
     * holder. Types 3 and 16 reload the image on every bind. Any other type changes nothing, so
     * the views keep their inflated or last bound state.
     */
    @Override
    protected void onBindViewHolder(@NonNull HomeLotteryTaskViewHolder holder, @NonNull HomeLotteryTask task) {
        // Stored so that onClick acts on the item currently bound to this recycled holder.
        holder.task = task;
        if (task.getType() == 9) {
            holder.lotteryAnimationView.setVisibility(View.GONE);
            holder.taskImageView.setVisibility(View.VISIBLE);
            // Separate flags keep the background and the animation from being set again on rebind.
            if (!holder.backgroundSet) {
                holder.backgroundSet = true;
                holder.taskImageView.setBackgroundResource(R.mipmap.banner_xydzp);
            }
        } else if (task.getType() == 11) {
            holder.lotteryAnimationView.setVisibility(View.VISIBLE);
            holder.taskImageView.setVisibility(View.GONE);
            if (!holder.animationStarted) {
                holder.animationStarted = true;
                // Image assets referenced by idiom_anim.json are looked up in this assets folder.
                holder.lotteryAnimationView.setImageAssetsFolder("idiom_anim_images");
                holder.lotteryAnimationView.setAnimation("idiom_anim.json");
                holder.lotteryAnimationView.playAnimation();
            }
        } else if (task.getType() == 3||task.getType() == 16) {
            holder.lotteryAnimationView.setVisibility(View.GONE);
            holder.taskImageView.setVisibility(View.VISIBLE);
            // Glide ties the request to the item view's context and replaces any earlier request
            // on this ImageView, so a rebound holder shows the new source.
            Glide.with(holder.itemView.getContext()).load(task.getData().getSrc()).into(holder.taskImageView);
        }
    }

    @Override
    protected void onViewAttachedToWindow(@NonNull HomeLotteryTaskViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        LogUtil.d("HomeLotteryItemViewBinder", "onViewAttachedToWindow  ");
    }

    @Override
    protected void onViewDetachedFromWindow(@NonNull HomeLotteryTaskViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        // The animation is paused only while it is running, so an off-screen card stops advancing
        // frames and the pause is logged only when it actually happened.
        if (holder.lotteryAnimationView != null) {
            if (holder.lotteryAnimationView.isAnimating()) {
                holder.lotteryAnimationView.pauseAnimation();
                LogUtil.d("HomeLotteryItemViewBinder", "onViewDetachedFromWindow  " +
                        "pauseAnimation");
            }
        }
    }

    @Override
    @NonNull
    protected HomeLotteryTaskViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // attachToRoot is false because RecyclerView adds the item view to the parent itself.
        return new HomeLotteryTaskViewHolder(inflater.inflate(R.layout.home_main_flow_lottery_layout,
                parent, false));
    }

    static class HomeLotteryTaskViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private com.airbnb.lottie.LottieAnimationView lotteryAnimationView;

        /**
         * Set once the type 11 content has been set up in this holder.
         */
        private boolean animationStarted;

        /**
         * Set once the type 9 content has been set up in this holder.
         */
        private boolean backgroundSet;

        private RoundedImageView taskImageView;

        /**
         * Null until the first bind; onClick returns early while it is null.
         */
        private HomeLotteryTask task;

        HomeLotteryTaskViewHolder(@NonNull View itemView) {
            super(itemView);
            taskImageView = itemView.findViewById(R.id.taskImageIv);
            lotteryAnimationView = itemView.findViewById(R.id.lottery_animation_view);
            View bottomView = itemView.findViewById(R.id.flowLotteryLay);
            // Clicks are handled on flowLotteryLay rather than on itemView.
            bottomView.setOnClickListener(this);


        }

        /**
         * Example: a type 3 task whose url is an inner link with key flop opens
         * InnerSplashActivity with EXTRA_TYPE 0. An unrecognised key is passed to
         * DispatchActivity.start with an empty third argument. A type 3 url that is not an inner
         * link does nothing.
         */
        @Override
        public void onClick(View v) {
            Context context = itemView.getContext();
            if (context == null || task == null) {
                return;
            }
            if (task.getType() == 9) {

                Intent intent = new Intent(context, InnerSplashActivity.class);
                intent.putExtra(InnerSplashActivity.EXTRA_TYPE, 2);
                context.startActivity(intent);

            } else if (task.getType() == 11) {
                // Type 11 and the idionsPuzzle inner link post the same HOME_CCY_PAGE event,
                // leaving the page change to whichever subscriber handles it.
                EventBus.getDefault().post(new HomeViewPageEvent(HomeViewPageEvent.HOME_CCY_PAGE));

            } else if (task.getType() == 3) {
                String url = task.getData().getUrl();
                if (UrlUtils.isInnerLink(url)) {
                    String taskName = UrlUtils.getInnerLinkKey(url);
                    if ("flop".equals(taskName)) {
                        Intent intent = new Intent(context, InnerSplashActivity.class);
                        intent.putExtra(InnerSplashActivity.EXTRA_TYPE, 0);
                        context.startActivity(intent);
                    } else if ("idionsPuzzle".equals(taskName)) {
                        EventBus.getDefault().post(new HomeViewPageEvent(HomeViewPageEvent.HOME_CCY_PAGE));
                    } else if ("chouhongbao".equals(taskName)) {
                        Intent intent = new Intent(context, InnerSplashActivity.class);
                        intent.putExtra(InnerSplashActivity.EXTRA_TYPE, 3);
                        context.startActivity(intent);
                    } else {
                        DispatchActivity.start(context,taskName, "");
                    }
                }

            }else if (task.getType() == 16) {
                Intent intent = new Intent(context, InnerSplashActivity.class);
                intent.putExtra(InnerSplashActivity.EXTRA_TYPE, 3);
                context.startActivity(intent);
            }
        }
    }

}
