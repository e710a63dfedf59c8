/*
 * Connects the charge-animation screen to a ToolVideoDetailViewModel. The constructor maps the
 * inflated tree into a slot array and hands the SurfaceView and the TextView to the base class.
 * Setting vm marks the binding dirty and schedules a rebind. executeBindings then reads two
 * LiveData from the model and registers them as observed local fields 0 and 1. The first drives
 * tvBattery's text and the second its visibility, and a change in either comes back through
 * onFieldChange so the whole pass runs again.
 */
package com.garrilix.qccd.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.garrilix.qccd.BR;
import com.garrilix.qccd.R;

/** Binding of fragment_tool_charge_anim: its views by id; no expressions. */
public class FragmentToolChargeAnimBindingImpl extends FragmentToolChargeAnimBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot numbers in the bindings array; slot 0 is the root, so the array needs 3 entries.
        sViewsWithIds.put(R.id.videoView, 1);
        sViewsWithIds.put(R.id.tvBattery, 2);
    }

    /**
     * Starts with every bit set; the constructor's invalidateAll narrows it to the single bit this
     * binding uses.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentToolChargeAnimBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private FragmentToolChargeAnimBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of local fields, matching the two LiveData registrations in
        // executeBindings.
        super(bindingComponent, root, 2
            , (android.view.SurfaceView) bindings[1]
            , (android.widget.TextView) bindings[2]);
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
        if (BR.vm == variableId) {
            setVm((com.garrilix.qccd.viewmodel.ToolVideoDetailViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setVm(@Nullable com.garrilix.qccd.viewmodel.ToolVideoDetailViewModel vm) {
        this.mVm = vm;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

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
        androidx.lifecycle.LiveData<?> live0 = mVm != null ? mVm.getAuthor() : null;
        // Observes the LiveData in slot 0, or drops the observation when it is null; LiveData is
        // observed only once a lifecycle owner has been set on the binding.
        updateLiveDataRegistration(0, live0);
        Object value0 = live0 != null ? live0.getValue() : null;
        this.tvBattery.setText(value0 != null ? String.valueOf(value0) : null);
        androidx.lifecycle.LiveData<?> live1 = mVm != null ? mVm.getHasData() : null;
        updateLiveDataRegistration(1, live1);
        Object value1 = live1 != null ? live1.getValue() : null;
        // Only a true value shows the text; false, null or a missing model all give GONE.
        this.tvBattery.setVisibility(Boolean.TRUE.equals(value1) ? View.VISIBLE : View.GONE);
    }
}
