/*
 * Binds a layout whose root view is itself the text. setBroadcast stores the string, sets dirty
 * bit 0x1 and schedules a rebind; executeBindings then takes and clears the flags and copies the
 * string into the root text. Nothing is observed, so only setBroadcast and invalidateAll cause a
 * pass.
 */
package com.garrilix.answer.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.garrilix.answer.BR;

/** item_rolling_info_dialog: the root text shows the broadcast line. */
public class ItemRollingInfoDialogBindingImpl extends ItemRollingInfoDialogBinding {

    @NonNull
    private final TextView mboundView0;

    /**
     * All bits are set at start, so hasPendingBindings is true until the first executeBindings.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ItemRollingInfoDialogBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // One slot is enough: the root is the only view this binding touches, and there are no
        // includes or views with ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
    }

    private ItemRollingInfoDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (TextView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x3 holds the broadcast bit 0x1 and a second bit that only invalidation sets;
            // executeBindings tests both, so either path rewrites the text.
            mDirtyFlags = 0x3L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.broadcast == variableId) {
            setBroadcast((String) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setBroadcast(@Nullable String broadcast) {
        this.mBroadcast = broadcast;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.broadcast);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // A null broadcast clears the text.
            mboundView0.setText(mBroadcast);
        }
    }
}
