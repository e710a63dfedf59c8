/*
 * Builds the online-sound binding from an inflated view tree. mapBindings collects the root and
 * the two views with ids into an array, the constructor passes them to the base class, and
 * invalidateAll marks the binding dirty and requests a rebind. Each setter stores its value, sets
 * the same dirty bit and requests another rebind. executeBindings only clears the bits, so the
 * flags record that a pass is due without updating any view.
 */
package com.garrilix.qccd.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.garrilix.qccd.BR;
import com.garrilix.qccd.R;

/** Binding of tool_fragment_online_sound: its views by id; no expressions. */
public class ToolFragmentOnlineSoundBindingImpl extends ToolFragmentOnlineSoundBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.refreshLayout, 1);
        sViewsWithIds.put(R.id.rvSound, 2);
    }

    private long mDirtyFlags = 0xffffffffffffffffL;

    public ToolFragmentOnlineSoundBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the root at 0, refreshLayout at 1 and rvSound at 2, matching the indices
        // put into sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ToolFragmentOnlineSoundBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]);
        ((View) bindings[0]).setTag(null);
        // Tagging the root with this binding is what lets a later bind or lookup on the same view
        // return it.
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
        // The view model is matched by the vm id, so callers that pass variables generically use
        // BR.vm to reach setViewModel.
        if (BR.vm == variableId) {
            setViewModel((com.garrilix.qccd.viewmodel.ToolOnlineSoundViewModel) variable);
            return true;
        }
        else if (BR.click == variableId) {
            setClick((com.garrilix.qccd.ui.fragment.ToolOnlineSoundFragment.ClickProxy) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable com.garrilix.qccd.viewmodel.ToolOnlineSoundViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // OR-ing the bit keeps any bit already set, so two setter calls before the next pass
            // still leave one pending pass.
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Override
    public void setClick(@Nullable com.garrilix.qccd.ui.fragment.ToolOnlineSoundFragment.ClickProxy click) {
        this.mClick = click;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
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
