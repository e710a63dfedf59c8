/*
 * Concrete binding that maps the root, the recycler view and the included title bar into three
 * slots. Apart from that it only keeps its dirty flag and the nested title bar in step. The view
 * model and click proxy are stored and flag a rebind, but executeBindings writes neither to any
 * view: it clears the flag and runs the title bar's pending bindings.
 */
package com.garrilix.qccd.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.garrilix.qccd.BR;
import com.garrilix.qccd.R;

/** Binding of tool_fragment_diy_video_more: its views by id, its included title bar; no expressions. */
public class ToolFragmentDiyVideoMoreBindingImpl extends ToolFragmentDiyVideoMoreBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Three slots: the root at 0, the recycler view at 1, and the included title bar at 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        // The title_bar_white include under the root (index 0) has its binding placed in slot 2.
        sIncludes.setIncludes(0, new String[] {"title_bar_white"}, new int[] {2}, new int[] {R.layout.title_bar_white});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rvVideo, 1);
    }

    /**
     * All bits set marks the binding dirty until invalidateAll narrows the flags to 0x1.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ToolFragmentDiyVideoMoreBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ToolFragmentDiyVideoMoreBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // With zero local fields nothing is observed, which is why onFieldChange has nothing to
        // handle.
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (com.example.library_mvvm.databinding.TitleBarWhiteBinding) bindings[2]);
        ((View) bindings[0]).setTag(null);
        setContainedBinding(this.titleBar);
        setRootTag(root);
        // Schedules the first pass, which in turn runs the title bar's bindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        titleBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Reports pending work when only the nested title bar is dirty.
        if (titleBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only the vm and click ids are accepted; any other id returns false so the caller knows
        // it was not handled here.
        if (BR.vm == variableId) {
            setViewModel((com.garrilix.qccd.viewmodel.ToolDiyVideoMoreViewModel) variable);
            return true;
        }
        else if (BR.click == variableId) {
            setClick((com.garrilix.qccd.ui.fragment.ToolDiyVideoMoreFragment.DiyVideoProxyClick) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable com.garrilix.qccd.viewmodel.ToolDiyVideoMoreViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Override
    public void setClick(@Nullable com.garrilix.qccd.ui.fragment.ToolDiyVideoMoreFragment.DiyVideoProxyClick click) {
        this.mClick = click;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false, so no field change ever requests a rebind from this binding.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag ends this binding's own work, since it has no expressions to
            // evaluate.
            mDirtyFlags = 0;
        }
        executeBindingsOn(titleBar);
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner so the title bar can observe any LiveData it binds.
        titleBar.setLifecycleOwner(lifecycleOwner);
    }
}
