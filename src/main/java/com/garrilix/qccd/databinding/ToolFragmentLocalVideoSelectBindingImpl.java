/*
 * Binds the local video selection layout and passes binding work on to its included title bar. The
 * static setup tells mapBindings to put the title_bar_white include, which sits under the root,
 * into slot 4, with the list, empty text and confirm text in slots 1 to 3. The constructor wires
 * the confirm click to whichever handler is set when the click happens, and registers the title
 * bar as a contained binding. Invalidation, pending checks, binding passes and the lifecycle owner
 * all reach the title bar too. This class's own bindings only clear its flag.
 */
package com.garrilix.qccd.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.garrilix.qccd.BR;
import com.garrilix.qccd.R;

/** Binding of tool_fragment_local_video_select: its views by id, its included title bar; no expressions. */
public class ToolFragmentLocalVideoSelectBindingImpl extends ToolFragmentLocalVideoSelectBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Five slots in all. setIncludes(0, …) places the include under the root view and puts its
        // binding in slot 4.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, new String[] {"title_bar_white"}, new int[] {4}, new int[] {R.layout.title_bar_white});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.videosRv, 1);
        sViewsWithIds.put(R.id.emptyListLay, 2);
        sViewsWithIds.put(R.id.tvConfirm, 3);
    }

    /**
     * Every bit is set, so a fresh binding counts as pending until invalidateAll narrows it.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ToolFragmentLocalVideoSelectBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ToolFragmentLocalVideoSelectBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local field slots, so onFieldChange has nothing to report.
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (com.example.library_mvvm.databinding.TitleBarWhiteBinding) bindings[4]);
        this.tvConfirm.setOnClickListener(v -> {
            com.garrilix.qccd.ui.fragment.LocalVideoSelectFragment.SelectClickHandler handler = mClick;
            if (handler != null) {
                // The handler is read when the click happens; a null handler makes the click do
                // nothing.
                handler.onConfirm();
            }
        });
        ((View) bindings[0]).setTag(null);
        // Links the title bar to this binding, so the title bar's rebind requests go through it.
        setContainedBinding(this.titleLayout);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        // Invalidating the parent also forces the title bar to rebind fully.
        titleLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending title bar makes the whole binding pending, even when this class's own flag is
        // clear.
        if (titleLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Unknown variable ids return false.
        if (BR.vm == variableId) {
            setVm((com.garrilix.qccd.viewmodel.LocalVideoSelectVideModel) variable);
            return true;
        }
        else if (BR.click == variableId) {
            setClick((com.garrilix.qccd.ui.fragment.LocalVideoSelectFragment.SelectClickHandler) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setVm(@Nullable com.garrilix.qccd.viewmodel.LocalVideoSelectVideModel vm) {
        // Only recorded; no view reads it during binding.
        this.mVm = vm;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Override
    public void setClick(@Nullable com.garrilix.qccd.ui.fragment.LocalVideoSelectFragment.SelectClickHandler click) {
        this.mClick = click;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no rebind is scheduled.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Runs the title bar's pending bindings in this same pass instead of waiting for its own
        // frame.
        executeBindingsOn(titleLayout);
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same owner down, so the title bar's LiveData observers follow the same
        // lifecycle as this binding.
        titleLayout.setLifecycleOwner(lifecycleOwner);
    }
}
