/*
 * Implements the finish-task binding with a set of dirty bits: 0x1 marks click, 0x2 marks
 * taskIndex, and 0x4 marks a full refresh. Setters and invalidateAll raise bits and ask for a
 * rebind. executeBindings later reads and clears the bits under the same lock and updates only the
 * views whose bits are set. Both click listeners are attached once in the constructor and read
 * mClick at click time, so replacing the handler needs no rebind.
 */
package com.garrilix.common.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.garrilix.common.BR;
import com.garrilix.common.R;
import com.garrilix.common.dialog.FinishTaskDialog;

/**
 * dialog_finish_task: the title shows the task's number (taskIndex + 1); the close icon calls
 * click.onDismissClick and the button click.onConfirmClick, each doing nothing while click is null.
 */
public class DialogFinishTaskBindingImpl extends DialogFinishTaskBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Only the title is found by id, landing in slot 3 of the bindings array. Slots 0 to 2 are
        // filled from view tags, which the constructor then clears.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_finish_task_title, 3);
    }

    @NonNull
    private final View mboundView0;
    @NonNull
    private final View mboundView1;
    @NonNull
    private final View mboundView2;

    public DialogFinishTaskBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 is the size of the bindings array, one slot for each view this layout binds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private DialogFinishTaskBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount is 0 because no observable field is watched, which is why onFieldChange
        // always returns false.
        super(bindingComponent, root, 0, (android.widget.TextView) bindings[3]);
        this.mboundView0 = (View) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (View) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (View) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        this.mboundView1.setOnClickListener(v -> {
            // Reading mClick into a local once means the null check and the call use the same
            // handler, even if setClick runs between them.
            FinishTaskDialog.FinishTaskActions click = mClick;
            if (click != null) {
                click.onDismissClick();
            }
        });
        this.mboundView2.setOnClickListener(v -> {
            FinishTaskDialog.FinishTaskActions click = mClick;
            if (click != null) {
                click.onConfirmClick();
            }
        });
        // This first invalidation sets 0x4, so the title is filled even if setTaskIndex is never
        // called. With mTaskIndex null it shows number 1.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x4 lies outside both variable bits and is set only here, so it stands for a full
            // refresh. The 0x6 mask in executeBindings includes it.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.click == variableId) {
            // The cast throws ClassCastException if variable is not a FinishTaskActions; a null
            // value passes through.
            setClick((FinishTaskDialog.FinishTaskActions) variable);
            return true;
        }
        if (BR.taskIndex == variableId) {
            setTaskIndex((Integer) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setClick(@Nullable FinishTaskDialog.FinishTaskActions click) {
        this.mClick = click;
        synchronized(this) {
            // Bits are ORed in rather than assigned, so a pending taskIndex change survives a
            // later setClick made before the rebind runs.
            mDirtyFlags |= 0x1L;
        }
        // notifyPropertyChanged informs listeners registered on this binding, and requestRebind
        // queues executeBindings for later instead of running it now.
        notifyPropertyChanged(BR.click);
        super.requestRebind();
    }

    @Override
    public void setTaskIndex(@Nullable Integer taskIndex) {
        this.mTaskIndex = taskIndex;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.taskIndex);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Flags are copied and cleared together under the lock. A setter firing during binding
        // therefore raises a fresh bit and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // 0x6 covers the taskIndex bit and the full-refresh bit. A change to click alone (0x1)
        // leaves the title untouched, because the listeners read mClick directly.
        if ((dirtyFlags & 0x6L) != 0) {
            // A null index counts as 0. For example, taskIndex 2 gives index + 1 = 3 as the
            // argument to finish_task_title.
            int index = mTaskIndex == null ? 0 : mTaskIndex;
            tvFinishTaskTitle.setText(tvFinishTaskTitle.getContext().getString(R.string.finish_task_title, index + 1));
        }
    }

    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces this with 0x4 before
     * any binding pass runs.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
