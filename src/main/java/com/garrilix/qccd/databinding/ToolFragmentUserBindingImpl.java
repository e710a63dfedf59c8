/*
 * Binds the tool_fragment_user layout to a ToolUserViewModel and a logout action held by the
 * superclass. The constructor maps the root's views into a slot array using sViewsWithIds, hands
 * slots 1 to 5 to the superclass, tags the root and schedules a first bind. Each setter and each
 * LiveData change sets the one dirty bit and asks for a rebind. executeBindings then clears the
 * flags and copies the guest name and user ID values into tvName and tvUserId, re-registering both
 * LiveData slots. Every access to mDirtyFlags is made under the instance lock.
 */
package com.garrilix.qccd.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.garrilix.qccd.BR;
import com.garrilix.qccd.R;

/** Binding of tool_fragment_user: its views by id; no expressions. */
public class ToolFragmentUserBindingImpl extends ToolFragmentUserBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id maps to its slot in the bindings array. Slot 0 is the root, so the slots start
        // at 1, and the array size of 6 passed to mapBindings is the highest slot plus one.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.flTranslucent, 1);
        sViewsWithIds.put(R.id.ivHead, 2);
        sViewsWithIds.put(R.id.tvName, 3);
        sViewsWithIds.put(R.id.tvUserId, 4);
        sViewsWithIds.put(R.id.rvUser, 5);
    }

    /**
     * Any nonzero value means a rebind is pending. All bits start set, and invalidateAll in the
     * constructor narrows this to 0x1, the only bit used afterwards.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ToolFragmentUserBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ToolFragmentUserBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the count of observable slots, matching slots 0 and 1 registered in
        // executeBindings.
        super(bindingComponent, root, 2
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]);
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
        // Returns false for an id this layout does not use, so the caller can tell that the
        // variable was ignored.
        if (BR.vm == variableId) {
            setVm((com.garrilix.qccd.viewmodel.ToolUserViewModel) variable);
            return true;
        }
        else if (BR.click == variableId) {
            setClick((com.garrilix.qccd.ui.fragment.ToolUserFragment.LogOutAction) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setVm(@Nullable com.garrilix.qccd.viewmodel.ToolUserViewModel vm) {
        this.mVm = vm;
        synchronized(this) {
            // setVm and setClick mark the same bit, so a change to either one reruns the whole
            // binding pass.
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Override
    public void setClick(@Nullable com.garrilix.qccd.ui.fragment.ToolUserFragment.LogOutAction click) {
        this.mClick = click;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Runs when a registered LiveData slot changes. Returning true tells the base class to
        // schedule a rebind.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The flags are cleared before any values are read, so a change that arrives mid-pass
            // marks the binding dirty again and causes another pass.
            mDirtyFlags = 0;
        }
        // A null vm yields null LiveData, which drops the slot 0 registration and leaves the text
        // null.
        androidx.lifecycle.LiveData<?> live0 = mVm != null ? mVm.getGuestName() : null;
        updateLiveDataRegistration(0, live0);
        Object value0 = live0 != null ? live0.getValue() : null;
        // String.valueOf renders non-string values, so a Long of 42 shows as "42".
        this.tvName.setText(value0 != null ? String.valueOf(value0) : null);
        androidx.lifecycle.LiveData<?> live1 = mVm != null ? mVm.getUserId() : null;
        updateLiveDataRegistration(1, live1);
        Object value1 = live1 != null ? live1.getValue() : null;
        this.tvUserId.setText(value1 != null ? String.valueOf(value1) : null);
    }
}
