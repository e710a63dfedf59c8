/*
 * Concrete binding for the home charge item layout, whose root is a LinearLayout holding 42
 * id-tagged views. These include the battery view, header labels and icons, the tap-for-gold area
 * with its Lottie animations, a countdown block and four corner task tiles. The public constructor
 * lets mapBindings walk the tree once into a 43-slot array. The private constructor casts each
 * slot to its view type and passes them in order to the parent's fields. No variables are
 * declared, so binding never changes any view; the dirty flags only record whether the scheduled
 * rebind has run.
 */
package com.garrilix.walk.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

// @formatter:off
public class MainChargeItemLayoutBindingImpl extends MainChargeItemLayoutBinding {

    /**
     * No included layouts, so mapBindings builds no nested bindings.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers of the bindings array per view id; slot 0 belongs to the root, so these run
        // 1 to 42 and must line up with the casts in the private constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 1 to 12: the battery view, the inner ConstraintLayout, the ViewFlipper and the
        // header's labels and icons.
        sViewsWithIds.put(com.garrilix.walk.R.id.battery_view, 1);
        sViewsWithIds.put(com.garrilix.walk.R.id.cl_main, 2);
        sViewsWithIds.put(com.garrilix.walk.R.id.vf_app_flow, 3);
        sViewsWithIds.put(com.garrilix.walk.R.id.uid_tv, 4);
        sViewsWithIds.put(com.garrilix.walk.R.id.feedback_tv, 5);
        sViewsWithIds.put(com.garrilix.walk.R.id.helpTv, 6);
        sViewsWithIds.put(com.garrilix.walk.R.id.user_gold_tv, 7);
        sViewsWithIds.put(com.garrilix.walk.R.id.user_gold_iv, 8);
        sViewsWithIds.put(com.garrilix.walk.R.id.withdrawTv, 9);
        sViewsWithIds.put(com.garrilix.walk.R.id.chb_img, 10);
        sViewsWithIds.put(com.garrilix.walk.R.id.qd_img, 11);
        sViewsWithIds.put(com.garrilix.walk.R.id.charge_img, 12);
        // Slots 13 to 17: the tap-for-gold group; slots 15 to 17 are cast to LottieAnimationView.
        sViewsWithIds.put(com.garrilix.walk.R.id.click_get_gold_lay, 13);
        sViewsWithIds.put(com.garrilix.walk.R.id.stepClickGetGoldBtn, 14);
        sViewsWithIds.put(com.garrilix.walk.R.id.clickGetGoldTv, 15);
        sViewsWithIds.put(com.garrilix.walk.R.id.clickGetGoldTv2, 16);
        sViewsWithIds.put(com.garrilix.walk.R.id.clickGetGoldShouZhiTv, 17);
        // Slots 18 to 26: charge gold texts, the coin image and its animation, the first countdown
        // block and the cash red-packet tip with its animation.
        sViewsWithIds.put(com.garrilix.walk.R.id.charge_coin_tv, 18);
        sViewsWithIds.put(com.garrilix.walk.R.id.charge_gold_animation_tv, 19);
        sViewsWithIds.put(com.garrilix.walk.R.id.coin_view, 20);
        sViewsWithIds.put(com.garrilix.walk.R.id.coin_anim_lav, 21);
        sViewsWithIds.put(com.garrilix.walk.R.id.count_down_lay_1, 22);
        sViewsWithIds.put(com.garrilix.walk.R.id.count_down_view_1, 23);
        sViewsWithIds.put(com.garrilix.walk.R.id.count_down_tips_1, 24);
        sViewsWithIds.put(com.garrilix.walk.R.id.click_cash_red_tips_tv, 25);
        sViewsWithIds.put(com.garrilix.walk.R.id.click_cash_red_lav, 26);
        // Slots 27 to 42: four task tiles, each taking four slots in the order layout, gold image,
        // name text, tag image, e.g. left-top is 27 to 30 and right-bottom is 39 to 42.
        sViewsWithIds.put(com.garrilix.walk.R.id.task_lay_left_top, 27);
        sViewsWithIds.put(com.garrilix.walk.R.id.task_gold_left_top, 28);
        sViewsWithIds.put(com.garrilix.walk.R.id.task_name_left_top, 29);
        sViewsWithIds.put(com.garrilix.walk.R.id.task_gold_left_top_tag, 30);
        sViewsWithIds.put(com.garrilix.walk.R.id.task_lay_right_top, 31);
        sViewsWithIds.put(com.garrilix.walk.R.id.task_gold_right_top, 32);
        sViewsWithIds.put(com.garrilix.walk.R.id.task_name_right_top, 33);
        sViewsWithIds.put(com.garrilix.walk.R.id.task_gold_right_top_tag, 34);
        sViewsWithIds.put(com.garrilix.walk.R.id.task_lay_left_bottom, 35);
        sViewsWithIds.put(com.garrilix.walk.R.id.task_gold_left_bottom, 36);
        sViewsWithIds.put(com.garrilix.walk.R.id.task_name_left_bottom, 37);
        sViewsWithIds.put(com.garrilix.walk.R.id.task_gold_left_bottom_tag, 38);
        sViewsWithIds.put(com.garrilix.walk.R.id.task_lay_right_bottom, 39);
        sViewsWithIds.put(com.garrilix.walk.R.id.task_gold_right_bottom, 40);
        sViewsWithIds.put(com.garrilix.walk.R.id.task_name_right_bottom, 41);
        sViewsWithIds.put(com.garrilix.walk.R.id.task_gold_right_bottom_tag, 42);
    }

    /**
     * The root LinearLayout; the parent has no field for it, so it is kept here.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public MainChargeItemLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 43 slots: the root plus the 42 mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 43, sIncludes, sViewsWithIds));
    }

    private MainChargeItemLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the view class in the layout for that slot, or construction throws
        // ClassCastException; 0 means no observable fields are tracked.
        super(bindingComponent, root, 0
            , (com.garrilix.walk.home.view.HomeBatteryView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.ViewFlipper) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.RelativeLayout) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (com.airbnb.lottie.LottieAnimationView) bindings[15]
            , (com.airbnb.lottie.LottieAnimationView) bindings[16]
            , (com.airbnb.lottie.LottieAnimationView) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (android.widget.ImageView) bindings[20]
            , (com.airbnb.lottie.LottieAnimationView) bindings[21]
            , (android.widget.RelativeLayout) bindings[22]
            , (cn.iwgang.countdownview.CountdownView) bindings[23]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[25]
            , (com.airbnb.lottie.LottieAnimationView) bindings[26]
            , (android.widget.RelativeLayout) bindings[27]
            , (android.widget.ImageView) bindings[28]
            , (android.widget.TextView) bindings[29]
            , (android.widget.ImageView) bindings[30]
            , (android.widget.RelativeLayout) bindings[31]
            , (android.widget.ImageView) bindings[32]
            , (android.widget.TextView) bindings[33]
            , (android.widget.ImageView) bindings[34]
            , (android.widget.RelativeLayout) bindings[35]
            , (android.widget.ImageView) bindings[36]
            , (android.widget.TextView) bindings[37]
            , (android.widget.ImageView) bindings[38]
            , (android.widget.RelativeLayout) bindings[39]
            , (android.widget.ImageView) bindings[40]
            , (android.widget.TextView) bindings[41]
            , (android.widget.ImageView) bindings[42]
            );
        // Slot 0 is always the root.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the layout tag that mapBindings read from the root; setRootTag then stores this
        // binding on it, where DataBindingUtil.getBinding finds it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0, the only flag in the mapping below, marks a full rebind as pending.
            mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings rather than running it now.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True between invalidateAll and the next executeBindings.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout has no variables, so any id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound, so no change ever asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There is nothing to push into views; clearing the flags ends the pending state.
            mDirtyFlags = 0;
        }
    }

    /**
     * All bits are set at first, so the binding reads as pending even before the constructor's
     * invalidateAll.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
