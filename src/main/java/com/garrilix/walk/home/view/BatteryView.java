/*
 * Inflates the battery card layout into this LinearLayout and switches it between a charging and a
 * not-charging look from BatteryUtils readings. updateBatteryUI reads the level and charging
 * state, then sets the percentage text, the charge-text state, the visible layout and backgrounds,
 * and the embedded BatteryProgressView. While charging, the bar cycles through its animation below
 * 100 and is shown full at 100 or above. When not charging, the bar shows a static level with one
 * of two gradients, chosen at a 20 threshold. Two Lottie animations are shown and played while
 * charging and hidden and paused otherwise. Clicks on the charge text and the uncharge button post
 * EventTaskClick events to the default EventBus.
 */
package com.garrilix.walk.home.view;

import android.content.Context;
import android.graphics.Color;
import android.os.BatteryManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.garrilix.common.bean.walk.EventTaskClick;
import com.garrilix.walk.R;
import com.garrilix.walk.home.presenter.NewHomeStepPresenter;
import com.garrilix.walk.utils.BatteryUtils;

import org.greenrobot.eventbus.EventBus;

import unnamed.AppConfigLoader;
import unnamed.LogUtil;

/**
 * 自定义电池控件
 */

public class BatteryView extends LinearLayout {
    //电量文本
    private TextView batteryPercentageText;
    //当前电量文本
    private TextView currentPowerText;
    //充电进度条
    private BatteryProgressView batteryProgressView;
    //状态
    private int batteryStatus = 0;
    /**
     * Set in initView; it stays null only if initView returned early, in which case
     * updateBatteryUI does nothing and the time helpers return zero-minute text.
     */
    private Context context;
    private TextView chargeText;//一键省电/充电状态文本
    private LottieAnimationView scanAnimation;
    private LottieAnimationView chargingRunAnimation;
    private RotateAnimation rotateAnimation;
    private LinearLayout chargeLayout;
    private LinearLayout unchargeLayout;
    private View unchargeView;//未充电时的领取按钮
    private View usedTimeParentView;
    private RelativeLayout rewardGoldLayout;

    /**
     * Inflation happens in the constructor, so every child view and the initial UI state exist as
     * soon as construction finishes.
     */
    public BatteryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }


    /**
     * Estimates remaining use time as level × 12.2 minutes. Example: level 50 gives 610, that is
     * 10 hours 10 minutes. Level 0 gives an empty string because both parts are zero.
     */
    private String getUsedRemainingTime() {
        StringBuilder builder = new StringBuilder();
        if (context == null) {
            return builder.append(0).append("分钟").toString();
        }
        int leftBattery = BatteryUtils.getBatteryLevel(context);
        //所剩电量 * 每1%电量的使用时长（12.2分钟）
        double timeLeft = leftBattery * 12.2;
        int hours = (int) Math.floor(timeLeft / 60);//小时
        // The cast applies before %, so the fraction is dropped first: level 7 gives 85.4, then
        // 85, then 25 minutes.
        int minutes = (int) timeLeft % 60;//分钟

        if (hours > 0) builder.append(hours).append("小时");
        if (minutes > 0) builder.append(minutes).append("分钟");
        LogUtil.d("BatteryView", "UsedRemainingTime " + " leftBattery = " + leftBattery + " BatteryStatus = " + batteryStatus);

        return builder.toString();
    }

    /**
     * Returning on a null context leaves every view field null, and updateBatteryUI's guard then
     * makes later updates no-ops.
     */
    private void initView(Context context) {
        if (context == null) return;
        this.context = context;
        // With a root and attachToRoot true, inflate returns this view, so the lookups below
        // search the freshly inflated children.
        usedTimeParentView = LayoutInflater.from(context).inflate(R.layout.battery_view_layout, this, true);
        if (usedTimeParentView == null) return;
        //奖励
        rewardGoldLayout = usedTimeParentView.findViewById(R.id.battery_bg_lay);
        //充电动画
        chargingRunAnimation = usedTimeParentView.findViewById(R.id.charging_run);
        //电池进度
        batteryProgressView = usedTimeParentView.findViewById(R.id.powerView);
        //当前电量
        currentPowerText = usedTimeParentView.findViewById(R.id.currentPowerText);
        //电量
        batteryPercentageText = usedTimeParentView.findViewById(R.id.battery_percentage_tv);
        //一键省电/充电状态文本
        chargeText = usedTimeParentView.findViewById(R.id.chargeTextTv);
        //扫描动画
        scanAnimation = usedTimeParentView.findViewById(R.id.ll_anmation_scan);
        //充电布局
        chargeLayout = usedTimeParentView.findViewById(R.id.chargeLay);
        //未充电布局
        unchargeLayout = usedTimeParentView.findViewById(R.id.unchargeLay);
        //未充电按钮
        unchargeView = usedTimeParentView.findViewById(R.id.unchargeView);

        // Initial gradient pair, set before the first updateBatteryUI, which may replace it with
        // the low-level pair.
        batteryProgressView.setGradient(Color.parseColor("#03DE7C"), Color.parseColor("#1CE9B2"));

        //旋转动画
        rotateAnimation = new RotateAnimation(0, 360,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        // One full turn around the view's own center every 800 ms, repeating endlessly, starting
        // after a 10 ms offset and holding its final state.
        rotateAnimation.setInterpolator(new LinearInterpolator());
        rotateAnimation.setDuration(800);
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        rotateAnimation.setFillAfter(true);
        rotateAnimation.setStartOffset(10);

        //更新电池状态
        updateBatteryUI(0);

        //一键省电点击
        chargeText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Posts a task-click event tagged "yjsd"; the subscriber decides what the tap
                // does.
                EventBus.getDefault().post(new EventTaskClick("yjsd"));
            }
        });

        unchargeView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Posts a task-click event tagged "power_reward_btn" for the reward button.
                EventBus.getDefault().post(new EventTaskClick("power_reward_btn"));
            }
        });
        // Lets children draw outside their own bounds instead of being cut at their edges.
        setClipChildren(false);
    }

    /**
     * Visibility changes at once, while playback is posted to the view's queue so it starts on a
     * later UI-thread pass.
     */
    private void showAnimations() {
        scanAnimation.setVisibility(VISIBLE);
        scanAnimation.post(new Runnable() {
            @Override
            public void run() {
                scanAnimation.playAnimation();
            }
        });
        chargingRunAnimation.setVisibility(VISIBLE);
        chargingRunAnimation.post(new Runnable() {
            @Override
            public void run() {
                chargingRunAnimation.playAnimation();
            }
        });
    }

    /**
     * The scan animation becomes INVISIBLE and keeps its layout space, while the charging
     * animation becomes GONE and frees it. Playback is paused rather than reset.
     */
    private void hideAnimations() {
        scanAnimation.setVisibility(INVISIBLE);
        scanAnimation.post(new Runnable() {
            @Override
            public void run() {
                scanAnimation.pauseAnimation();
            }
        });

        chargingRunAnimation.setVisibility(GONE);
        chargingRunAnimation.post(new Runnable() {
            @Override
            public void run() {
                chargingRunAnimation.pauseAnimation();
            }
        });
    }

    /**
     * Estimates time to full charge as (scale − level) × 1.5 minutes. Example: scale 100 and level
     * 39 give 91.5, which is 1 hour 31 minutes. A full battery gives an empty string.
     */
    private String getChargingRemainingTime() {
        StringBuilder builder = new StringBuilder();
        if (context == null) {
            return builder.append(0).append("分钟").toString();
        }
        int leftBattery = BatteryUtils.getBatteryScale(context) - BatteryUtils.getBatteryLevel(context);
        //所剩电量 * 每1%电量的充电时长（1.5分钟）
        double timeLeft = leftBattery * 1.5;
        //充满还需x时y分
        int hours = (int) Math.floor(timeLeft / 60);//小时
        // Here % is applied to the double before the cast, which gives the same whole minutes as
        // casting first, for non-negative values.
        int minutes = (int) (timeLeft % 60);//分钟

        if (hours > 0) builder.append(hours).append("小时");
        if (minutes > 0) builder.append(minutes).append("分钟");
        LogUtil.d("BatteryView", "ChangingRemainingTime " + " leftBattery = " + leftBattery + " BatteryStatus = " + batteryStatus);

        return builder.toString();
    }

    /**
     * Exposes the reward container so callers can position or animate relative to it.
     */
    public View getRewardGoldLay() {
        return rewardGoldLayout;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Resumes the Lottie animations when re-attached during charging; nothing is hidden here
        // when not charging.
        if (BatteryUtils.isCharging(this.context)) {
            showAnimations();
        }
    }

    /**
     * Only stores the value; the next updateBatteryUI overwrites it with its own argument.
     */
    public void setBatteryStatus(int batteryStatus) {
        this.batteryStatus = batteryStatus;
    }

    /**
     * 更新电池状态UI
     */
    public void updateBatteryUI(int status) {

        // Any missing child view makes the whole update a no-op.
        if (context == null || batteryProgressView == null || currentPowerText == null ||
                batteryPercentageText == null || chargingRunAnimation == null || chargeText == null || chargeLayout == null)
            return;
        // The passed status is stored, and the charging branch later replaces it with
        // BATTERY_STATUS_CHARGING.
        batteryStatus = status;
        final int level = BatteryUtils.getBatteryLevel(context);
        LogUtil.d("BatteryView", "updateBatteryUI " + " level = " + level + " BatteryStatus = " + batteryStatus);

        boolean isCharging = BatteryUtils.isCharging(this.context);

        // The raw level is shown, while the bar uses a value clamped to 1–100.
        batteryPercentageText.setText(level + "%");

        if (isCharging) {
            chargeLayout.setVisibility(View.VISIBLE);
            unchargeLayout.setVisibility(View.INVISIBLE);
            currentPowerText.setVisibility(View.GONE);
            //充电
            batteryPercentageText.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.battery_charge, 0, 0, 0);
            batteryPercentageText.setTextColor(Color.parseColor("#008140"));
            // Disabled while charging, so taps on the charge text post no event.
            chargeText.setEnabled(false);
            chargeText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            chargeText.setTextColor(Color.parseColor("#56685B"));
            chargeText.setText("充电赚金币中...");
            chargeLayout.setBackgroundResource(R.drawable.bg_3da97c_radius_30);

            batteryStatus = BatteryManager.BATTERY_STATUS_CHARGING;
            getChargingRemainingTime();

        } else {
            batteryPercentageText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            batteryPercentageText.setTextColor(context.getColor(R.color.textColor33));
            currentPowerText.setVisibility(View.VISIBLE);
            //未充电
            chargeText.setEnabled(true);
            chargeText.setTextColor(Color.WHITE);
            chargeText.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_battery_charge, 0, 0, 0);
            chargeText.setText("一键省电");

            hideAnimations();
            chargeLayout.setBackgroundResource(R.drawable.bg_1ce9b2_radius_30_g);
            getUsedRemainingTime();

            // Clamps the level to 1–100: 0 or less becomes 1, so some fill is always drawn, and
            // 130 becomes 100.
            int tempLevel = level > 100 ? 100 : level;
            tempLevel = tempLevel <= 0 ? 1 : tempLevel;
            // The animator is stopped before the static value is set, so no leftover charging
            // frame overwrites it.
            batteryProgressView.stop();
            // The boundary is inclusive: level 20 takes the low-level pair and 21 takes the normal
            // pair.
            if (tempLevel <= 20) {
                batteryProgressView.setGradient(Color.parseColor("#D63810"), Color.parseColor("#FF8975"));
            } else {
                batteryProgressView.setGradient(Color.parseColor("#03DE7C"), Color.parseColor("#1CE9B2"));
            }
            batteryProgressView.setProgress(tempLevel);
        }

        // At 100 or above the bar is pinned full. Below that, start() begins the cycle, and it
        // ignores repeat calls while already running, so repeated updates do not restart it.
        if (isCharging) {
            //充电动画
            if (level >= 100) {
                batteryProgressView.complete();
            } else {
                batteryProgressView.start();
            }
        }
        // The layout swap for the not-charging case happens here, after the bar has been
        // configured.
        if (!isCharging) {
            chargeLayout.setVisibility(View.INVISIBLE);
            unchargeLayout.setVisibility(View.VISIBLE);
            // The config flag and whether reward gold is available together pick one of four
            // button backgrounds.
            if (AppConfigLoader.currentConfig.isCd_reward_ad()) {
                if (NewHomeStepPresenter.hasRewardGold())
                    unchargeLayout.setBackgroundResource(R.mipmap.button_lingqu_se_reward);
                else
                    unchargeLayout.setBackgroundResource(R.mipmap.button_lingqu_se);
            } else {
                if (NewHomeStepPresenter.hasRewardGold())
                    unchargeLayout.setBackgroundResource(R.mipmap.button_lingqu_se_reward_b);
                else
                    unchargeLayout.setBackgroundResource(R.mipmap.button_lingqu_se_b);
            }
        }

        // Leaves the Lottie animations matching the charging state read at the top of this update.
        if (isCharging) showAnimations();
        else hideAnimations();
    }
}
