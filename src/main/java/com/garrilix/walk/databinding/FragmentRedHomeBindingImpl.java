/*
 * Binds the fragment_red_home layout, which has no data variables. The constructor gathers sixteen
 * views, passes most of them to the parent and keeps the slot-0 ScrollView and the slot-3
 * ImageView in private fields. invalidateAll sets a single dirty bit, which makes executeBindings
 * apply fixed sizes through BindingAdapters.setSize to three image views. Nothing else sets that
 * bit.
 */
package com.garrilix.walk.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.garrilix.walk.R;

import unnamed.BindingAdapters;

public class FragmentRedHomeBindingImpl extends FragmentRedHomeBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Ids fill slots 4 to 15; slots 0 to 3 have no entry here, so mapBindings finds them by
        // tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fl_status_bar, 4);
        sViewsWithIds.put(R.id.back_iv, 5);
        sViewsWithIds.put(R.id.red_start_iv, 6);
        sViewsWithIds.put(R.id.left_times_tv, 7);
        sViewsWithIds.put(R.id.task_layout, 8);
        sViewsWithIds.put(R.id.task_top_iv, 9);
        sViewsWithIds.put(R.id.task_bg, 10);
        sViewsWithIds.put(R.id.item_task_iv, 11);
        sViewsWithIds.put(R.id.item_task_name_tv, 12);
        sViewsWithIds.put(R.id.item_task_chance_tv, 13);
        sViewsWithIds.put(R.id.play_tv, 14);
        sViewsWithIds.put(R.id.small_ad_layout, 15);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;
    /**
     * The ImageView at slot 3 has no public field, so it is kept here for executeBindings to size.
     */
    @NonNull
    private final android.widget.ImageView mboundView3;

    public FragmentRedHomeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count of 16 matches the four tagged slots plus the twelve ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private FragmentRedHomeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the parent's parameter order; bgIv comes from slot 1 and bottomIv from slot
        // 2.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[5]
            , (android.widget.FrameLayout) bindings[4]
            , (android.widget.TextView) bindings[13]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (com.hjq.shape.view.ShapeTextView) bindings[7]
            , (com.hjq.shape.view.ShapeTextView) bindings[14]
            , (android.widget.ImageView) bindings[6]
            , (com.hjq.shape.layout.ShapeFrameLayout) bindings[15]
            , (com.hjq.shape.view.ShapeView) bindings[10]
            , (com.hjq.shape.layout.ShapeConstraintLayout) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            );
        // Slot 0 must be a ScrollView in the layout, or this cast throws ClassCastException.
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        // The tagged views at slots 0 to 3 have their lookup tags cleared once mapBindings has
        // found them.
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.widget.ImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.bgIv.setTag(null);
        this.bottomIv.setTag(null);
        setRootTag(root);
        // Runs after all fields are assigned, because the rebind it schedules reads them.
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
            // Stays true from invalidateAll until executeBindings resets the flags to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
            // Accepts any id and stores nothing, because this binding has no variables.
            return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change causes a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes the flags and clears them under the lock, so a concurrent invalidateAll is either
        // seen here or left for the next pass. Example: the first pass reads 0x1 and sizes the
        // three views; a later pass reads 0 and skips them.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
            BindingAdapters.setSize(this.mboundView3, 360, 182, 0, 0);
            BindingAdapters.setSize(this.bgIv, 360, 459, 0, 0);
            BindingAdapters.setSize(this.bottomIv, 289, 143, 0, 0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
