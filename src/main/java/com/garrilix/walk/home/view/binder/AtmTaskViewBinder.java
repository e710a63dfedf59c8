/*
 * Shows a single withdrawal task row in a multitype RecyclerView list. onCreateViewHolder inflates
 * the row, and onBindViewHolder starts a looping Lottie banner the first time a holder is bound
 * with data. A tap anywhere on the row opens AtmWithDrawActivity. The per-holder bannerPlayed flag
 * is the only state kept, so a recycled holder never reloads its animation.
 */
package com.garrilix.walk.home.view.binder;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.garrilix.common.bean.walk.ATMTaskInfo;
import com.garrilix.walk.R;
import com.garrilix.walk.home.activity.AtmWithDrawActivity;

import me.drakeet.multitype.ItemViewBinder;

public class AtmTaskViewBinder extends ItemViewBinder<ATMTaskInfo, AtmTaskViewBinder.AtmTaskHolder> {

    @Override
    protected void onBindViewHolder(@NonNull AtmTaskHolder holder, @NonNull ATMTaskInfo atmTaskInfo) {
        // Items without data leave the holder untouched, so this bind does not start its banner.
        if(atmTaskInfo==null || atmTaskInfo.getData()==null){
            return;
        }
        if(holder!=null){
            playBanner(holder);
        }
    }

    /*播放Lottie动图*/
    private void playBanner(AtmTaskHolder holder){
        // bannerPlayed is set only after the view check passes, so a holder whose layout lacks the
        // animation view reaches this point on every bind and never plays.
        if(holder.bannerPlayed){
            return;
        }
        if(holder.animationView==null){
            return;
        }
        holder.bannerPlayed = true;
        // Image assets are looked up in the atmbanner assets folder, and once started the
        // animation loops until the view stops it.
        holder.animationView.setImageAssetsFolder("atmbanner");
        holder.animationView.setAnimation("atmbanner.json");
        holder.animationView.loop(true);
        holder.animationView.playAnimation();
        holder.animationView.setVisibility(View.VISIBLE);
    }

    @NonNull
    @Override
    protected AtmTaskHolder onCreateViewHolder(
            @NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.atm_item_task_view, parent, false);
        return new AtmTaskHolder(root);
    }

    /*
    * 每日提现任务的ViewHolder
    * */
    static class AtmTaskHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private LottieAnimationView animationView;
        private boolean bannerPlayed;//banner只播放一次
        AtmTaskHolder(@NonNull View itemView) {
            super(itemView);
            RelativeLayout atmLay = itemView.findViewById(R.id.atmLay);
            animationView = itemView.findViewById(R.id.animation_view);
            // The whole row is the click target, and the holder itself handles the tap.
            itemView.setOnClickListener(this);
        }

        /*跳转每日提现页面*/
        private void openAtmActivity(Context context){
            Intent intent = new Intent(context, AtmWithDrawActivity.class);
            context.startActivity(intent);
        }

        @Override
        public void onClick(View v) {
            if(itemView==null){
                return;
            }
            Context context = itemView.getContext();
            if(context==null){
                return;
            }
            openAtmActivity(context);
        }
    }
}
