/*
 * Binds the red-envelope-rain layout, which has no data variables. The public constructor collects
 * the layout's views into a 24-slot array, hands them to the parent constructor by index and then
 * marks the binding dirty. executeBindings consumes the single dirty bit and applies fixed size
 * and margin values through BindingAdapters to seven views. Only invalidateAll sets that bit, so
 * these adapters run once after construction and again only when invalidateAll is called.
 */
package com.garrilix.walk.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.garrilix.walk.R;

import unnamed.BindingAdapters;

public class FragmentRedEnvelopRainFallBindingImpl extends FragmentRedEnvelopRainFallBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slots 8 to 23 are found by id;
        // slots 0 to 7 have no entry here, so mapBindings locates them by their tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fl_status_bar, 8);
        sViewsWithIds.put(R.id.red_falling_view, 9);
        sViewsWithIds.put(R.id.red_ready_desc_iv, 10);
        sViewsWithIds.put(R.id.guide_anim, 11);
        sViewsWithIds.put(R.id.ready_group, 12);
        sViewsWithIds.put(R.id.round_iv, 13);
        sViewsWithIds.put(R.id.left_time_tv, 14);
        sViewsWithIds.put(R.id.left_time_unit, 15);
        sViewsWithIds.put(R.id.time_group, 16);
        sViewsWithIds.put(R.id.total_coin_tv, 17);
        sViewsWithIds.put(R.id.red_tip_view, 18);
        sViewsWithIds.put(R.id.back_iv, 19);
        sViewsWithIds.put(R.id.result_center_iv, 20);
        sViewsWithIds.put(R.id.result_num_tv, 21);
        sViewsWithIds.put(R.id.result_packet_iv, 22);
        sViewsWithIds.put(R.id.result_group, 23);
    }

    public FragmentRedEnvelopRainFallBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count of 24 must match the slots used: the eight tagged views plus the sixteen ids
        // above. A smaller count would leave indices used in the private constructor out of range.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private FragmentRedEnvelopRainFallBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is cast to ConstraintLayout and becomes rootLayout, and the other slots follow
        // the parent's parameter order. If a view's type in the layout changes, its cast here
        // throws ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[19]
            , (android.widget.FrameLayout) bindings[8]
            , (com.airbnb.lottie.LottieAnimationView) bindings[11]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.ImageView) bindings[4]
            , (androidx.constraintlayout.widget.Group) bindings[12]
            , (com.garrilix.walk.redenveloprain.view.RedPacketFallingView) bindings[9]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[10]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (com.garrilix.walk.redenveloprain.view.RedPacketClickResultView) bindings[18]
            , (android.widget.ImageView) bindings[20]
            , (androidx.constraintlayout.widget.Group) bindings[23]
            , (android.widget.TextView) bindings[21]
            , (android.widget.ImageView) bindings[22]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[13]
            , (androidx.constraintlayout.widget.Group) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.ImageView) bindings[6]
            );
        // These eight views are the ones at slots 0 to 7. Their tags, which mapBindings used to
        // find them, are cleared so the tags are free for other code.
        this.leftTimesTv.setTag(null);
        this.redBgIv.setTag(null);
        this.redCenterIv.setTag(null);
        this.topLeftIv.setTag(null);
        this.bottomIv.setTag(null);
        this.centerIv.setTag(null);
        this.rootLayout.setTag(null);
        this.resultPacketIv.setTag(null);
        // Attaches this binding to the root view so that a later bind on the same root can return
        // it.
        setRootTag(root);
        // Runs last, after every field is set, because it schedules executeBindings, which reads
        // those fields.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones starting value with the single bit that executeBindings
                // tests.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from invalidateAll until executeBindings takes and clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
            // Returns true for any id without storing the value, because this binding holds no
            // variables.
            return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, since the local field count is 0, so nothing here
        // triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means an invalidateAll that arrives during the
        // adapter calls sets the bit again and causes another pass instead of being lost. Example:
        // after construction the flags are 0x1, so this pass reads 0x1, stores 0 and runs the
        // adapters; a second call then reads 0 and does nothing.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
            BindingAdapters.setMargin(this.leftTimesTv, 0, 37, 0, 0);
            BindingAdapters.setSize(this.redBgIv, 360, 418, 0, 0);
            BindingAdapters.setSize(this.redCenterIv, 360, 230, 0, 0);
            BindingAdapters.setMargin(this.topLeftIv, 0, 18, 0, 0);
            BindingAdapters.setSize(this.topLeftIv, 0, 0, 0, 227);
            BindingAdapters.setMargin(this.bottomIv, 0, 53, 0, 0);
            BindingAdapters.setSize(this.bottomIv, 0, 0, 0, 62);
            BindingAdapters.setMargin(this.centerIv, 0, 120, 0, 0);
            BindingAdapters.setMargin(this.resultPacketIv, 0, 36, 0, 0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
