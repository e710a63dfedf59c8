/*
 * Binds the lottery fragment: it maps the layout's 22 views into numbered slots and hands them to
 * the parent in parameter order. On each full rebind it passes prizeIcon and fixed arguments to
 * BindingAdapters.setSize. There are no variables, so nothing marks the binding dirty again except
 * invalidateAll. The dirty flag is read and cleared under the object lock, and only then is the
 * size call made.
 */
package com.garrilix.walk.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.garrilix.walk.R;

import unnamed.BindingAdapters;

public class FragmentNineLotteryBindingImpl extends FragmentNineLotteryBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 2 to 21 come from view ids. Slot 0 (the root) and slot 1 (choose, kept as
        // prizeIcon) have no entry here and are found by their binding tags, which the constructor
        // then clears.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.fl_status_bar, 2);
        sViewsWithIds.put(R.id.back, 3);
        sViewsWithIds.put(R.id.select_ll, 4);
        sViewsWithIds.put(R.id.choose_auto, 5);
        sViewsWithIds.put(R.id.back_iv, 6);
        sViewsWithIds.put(R.id.marquee_ll, 7);
        sViewsWithIds.put(R.id.marqueeTv, 8);
        sViewsWithIds.put(R.id.start_iv, 9);
        sViewsWithIds.put(R.id.residue_times_lay, 10);
        sViewsWithIds.put(R.id.residue_times, 11);
        sViewsWithIds.put(R.id.wheelSurfView, 12);
        sViewsWithIds.put(R.id.lottery_grid_view, 13);
        sViewsWithIds.put(R.id.TMAw1, 14);
        sViewsWithIds.put(R.id.bannerAdView, 15);
        sViewsWithIds.put(R.id.add_times_tv, 16);
        sViewsWithIds.put(R.id.banner, 17);
        sViewsWithIds.put(R.id.adContainer, 18);
        sViewsWithIds.put(R.id.circleRuleTv, 19);
        sViewsWithIds.put(R.id.lottery_animation_lay, 20);
        sViewsWithIds.put(R.id.lottery_animation_view, 21);
    }

    public FragmentNineLotteryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 22 slots, one past the largest index 21, used for lottery_animation_view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private FragmentNineLotteryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The cast order must match the parent constructor. For example, bindings[0] is passed as
        // root and becomes rootLayout, and bindings[1] is passed as choose and becomes prizeIcon.
        super(bindingComponent, root, 0
            , (com.garrilix.common.widget.TuiAAdView) bindings[14]
            , (android.widget.FrameLayout) bindings[18]
            , (android.widget.TextView) bindings[16]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.ImageView) bindings[6]
            , (com.youth.banner.Banner) bindings[17]
            , (com.garrilix.walk.widget.BannerAdView) bindings[15]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[19]
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.FrameLayout) bindings[20]
            , (com.airbnb.lottie.LottieAnimationView) bindings[21]
            , (android.widget.GridView) bindings[13]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[7]
            , (com.garrilix.walk.widget.marqueeview.MarqueeView) bindings[8]
            , (android.widget.TextView) bindings[11]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.ImageView) bindings[9]
            , (com.garrilix.common.widget.wheelsurfview.WheelSurfView) bindings[12]
            );
        // Clears the tags on the two tagged views now that they are mapped.
        this.prizeIcon.setTag(null);
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets the only flag and schedules the pass that makes the size call.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any id and stores nothing, since this binding keeps no variables.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observable field can report a change.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Take and clear the flag under the lock, so one invalidation leads to one size call.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only invalidateAll sets 0x1, so setSize runs on the first pass and again after each
        // later invalidateAll.
        if ((dirtyFlags & 0x1L) != 0) {

                // The arguments are fixed literals, so every pass applies the same values to
                // prizeIcon.
                BindingAdapters.setSize(this.prizeIcon, 353, 514, 0, 0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
