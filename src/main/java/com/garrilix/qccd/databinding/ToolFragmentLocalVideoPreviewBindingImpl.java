/*
 * Binds the local video preview layout to its view model and action handler, but observes no data.
 * mapBindings fills four slots: the root, the surface, the close text and the play text. The
 * constructor wires the close and play clicks to whichever handler is set when the click happens.
 * The play click also reads the view model's previewing LiveData to build its argument. Setting
 * either variable marks the single dirty bit and requests a rebind, but executeBindings only
 * clears the flags, so both variables take effect only through those click listeners.
 */
package com.garrilix.qccd.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.garrilix.qccd.BR;
import com.garrilix.qccd.R;

/** Binding of tool_fragment_local_video_preview: its views by id; no expressions. */
public class ToolFragmentLocalVideoPreviewBindingImpl extends ToolFragmentLocalVideoPreviewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.surfaceView, 1);
        sViewsWithIds.put(R.id.tvClose, 2);
        sViewsWithIds.put(R.id.tvPlay, 3);
    }

    /**
     * Every bit is set, so a fresh binding counts as pending until invalidateAll narrows it.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ToolFragmentLocalVideoPreviewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ToolFragmentLocalVideoPreviewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local field slots; nothing is observed, which matches onFieldChange returning
        // false.
        super(bindingComponent, root, 0
            , (android.view.SurfaceView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]);
        this.tvClose.setOnClickListener(v -> {
            com.garrilix.qccd.ui.fragment.LocalVideoPreviewFragment.PreviewActions handler = mClick;
            if (handler != null) {
                handler.onClose();
            }
        });
        this.tvPlay.setOnClickListener(v -> {
            com.garrilix.qccd.ui.fragment.LocalVideoPreviewFragment.PreviewActions handler = mClick;
            if (handler != null) {
                // The argument is true when there is no view model or previewing is not TRUE
                // (false or null). If previewing is TRUE, the click calls onReplayToggled(false).
                handler.onReplayToggled(mVm == null || !Boolean.TRUE.equals(mVm.getPreviewing().getValue()));
            }
        });
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x1 is the only dirty bit this class uses.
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
        // Unknown variable ids return false.
        if (BR.vm == variableId) {
            setVm((com.garrilix.qccd.viewmodel.LocalVideoPreviewViewModel) variable);
            return true;
        }
        else if (BR.click == variableId) {
            setClick((com.garrilix.qccd.ui.fragment.LocalVideoPreviewFragment.PreviewActions) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setVm(@Nullable com.garrilix.qccd.viewmodel.LocalVideoPreviewViewModel vm) {
        // Only recorded; the play click reads it when tapped, not during binding.
        this.mVm = vm;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Override
    public void setClick(@Nullable com.garrilix.qccd.ui.fragment.LocalVideoPreviewFragment.PreviewActions click) {
        this.mClick = click;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no registered fields nothing can change here, and false means no rebind is
        // scheduled.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing else to bind: no view takes its value from the variables.
            mDirtyFlags = 0;
        }
    }
}
