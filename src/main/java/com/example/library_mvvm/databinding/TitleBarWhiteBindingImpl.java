/*
 * Concrete binding for title_bar_white. mapBindings yields the root and the TitleBar, the root is
 * tagged with this binding, and one dirty flag tells whether a rebind is still pending; nothing is
 * bound from data.
 */
package com.example.library_mvvm.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.example.library_mvvm.R;

/** Binding of title_bar_white: its views by id; no expressions. */
public class TitleBarWhiteBindingImpl extends TitleBarWhiteBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Maps id titleBar to slot 1 of the bindings array. The root takes slot 0, so 2 slots are
        // requested.
        sViewsWithIds.put(R.id.titleBar, 1);
    }

    /**
     * All ones at first, 0x1 once the constructor calls invalidateAll, and 0 after
     * executeBindings; hasPendingBindings only cares whether it is zero.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public TitleBarWhiteBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private TitleBarWhiteBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.hjq.bar.TitleBar) bindings[1]);
        ((View) bindings[0]).setTag(null);
        // Runs after the root's plain tag has been cleared; that tag was the
        // layout/title_bar_white_0 string the mapper matched when it picked this class.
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
        // Returns false for every variable id.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
