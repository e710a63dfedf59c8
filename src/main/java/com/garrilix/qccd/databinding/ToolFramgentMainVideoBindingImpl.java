/*
 * Binds the main video page. Ten views are taken from the inflated tree, and four of them get
 * click listeners that forward to a VideoPageClicks handler. Two LiveData of a
 * ToolMainVideoViewModel feed tvBattery and tvNowSet. Setting vm or click marks the single dirty
 * bit and schedules a rebind, and executeBindings then re-registers both LiveData as observed
 * local fields and copies their current values into the texts. A change in either LiveData comes
 * back through onFieldChange, which marks the binding dirty so the texts refresh on the next pass.
 */
package com.garrilix.qccd.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.garrilix.qccd.BR;
import com.garrilix.qccd.R;

/** Binding of tool_framgent_main_video: its views by id; no expressions. */
public class ToolFramgentMainVideoBindingImpl extends ToolFramgentMainVideoBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 10 follow the super constructor's parameter order; slot 0 is the root, hence
        // 11 entries.
        sViewsWithIds.put(R.id.flTranslucent, 1);
        sViewsWithIds.put(R.id.tvBattery, 2);
        sViewsWithIds.put(R.id.ivNowSet, 3);
        sViewsWithIds.put(R.id.tvNowSet, 4);
        sViewsWithIds.put(R.id.tvHotMore, 5);
        sViewsWithIds.put(R.id.rvVideoHot, 6);
        sViewsWithIds.put(R.id.tvNewMore, 7);
        sViewsWithIds.put(R.id.rvVideoNew, 8);
        sViewsWithIds.put(R.id.tvDiyMore, 9);
        sViewsWithIds.put(R.id.rvDiyVideo, 10);
    }

    /**
     * All bits are set until the constructor's invalidateAll reduces it to 0x1, the one bit this
     * binding uses.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ToolFramgentMainVideoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private ToolFramgentMainVideoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]);
        // The listeners are set once and read mClick at click time, so a handler given later
        // through setClick is used without re-attaching them; while it is null, a click does
        // nothing.
        this.ivNowSet.setOnClickListener(v -> {
            // Copied to a local so the null check and the call see the same handler.
            com.garrilix.qccd.ui.fragment.ToolMainVideoFragment.VideoPageClicks handler = mClick;
            if (handler != null) {
                handler.openChargeVideoList();
            }
        });
        this.tvHotMore.setOnClickListener(v -> {
            com.garrilix.qccd.ui.fragment.ToolMainVideoFragment.VideoPageClicks handler = mClick;
            if (handler != null) {
                handler.openHotList();
            }
        });
        this.tvNewMore.setOnClickListener(v -> {
            com.garrilix.qccd.ui.fragment.ToolMainVideoFragment.VideoPageClicks handler = mClick;
            if (handler != null) {
                handler.openLatestList();
            }
        });
        this.tvDiyMore.setOnClickListener(v -> {
            com.garrilix.qccd.ui.fragment.ToolMainVideoFragment.VideoPageClicks handler = mClick;
            if (handler != null) {
                handler.openDiyMore();
            }
        });
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for the two variables this layout declares; any other id returns false, so
        // the caller can tell it was not used.
        if (BR.vm == variableId) {
            setVm((com.garrilix.qccd.viewmodel.ToolMainVideoViewModel) variable);
            return true;
        }
        else if (BR.click == variableId) {
            setClick((com.garrilix.qccd.ui.fragment.ToolMainVideoFragment.VideoPageClicks) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setVm(@Nullable com.garrilix.qccd.viewmodel.ToolMainVideoViewModel vm) {
        this.mVm = vm;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Override
    public void setClick(@Nullable com.garrilix.qccd.ui.fragment.ToolMainVideoFragment.VideoPageClicks click) {
        this.mClick = click;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    /**
     * Either LiveData slot leads here; returning true makes the base class schedule a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<?> live0 = mVm != null ? mVm.getEmptyLabel() : null;
        // The slot index must stay the same on every pass; a new model swaps the LiveData observed
        // in slot 0.
        updateLiveDataRegistration(0, live0);
        Object value0 = live0 != null ? live0.getValue() : null;
        // A null value, or no model at all, clears the text instead of showing "null".
        this.tvBattery.setText(value0 != null ? String.valueOf(value0) : null);
        androidx.lifecycle.LiveData<?> live1 = mVm != null ? mVm.getSettingStatus() : null;
        updateLiveDataRegistration(1, live1);
        Object value1 = live1 != null ? live1.getValue() : null;
        // tvNowSet gets the same treatment, from the LiveData observed in slot 1.
        this.tvNowSet.setText(value1 != null ? String.valueOf(value1) : null);
    }
}
