/*
 * Connects the local-sound tool layout to a view model and a permission-request handler.
 * mapBindings gathers the root at slot 0, the permission text at slot 1 and the sound list at slot
 * 2. The constructor passes those views to the base type and wires a click on the permission text.
 * Setting either variable, or a change in an observed LiveData, sets the single dirty bit and asks
 * for a rebind. executeBindings then clears the flags, observes the view model's ready LiveData
 * and shows one of the two views, hiding the other, depending on whether ready holds TRUE.
 */
package com.garrilix.qccd.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.garrilix.qccd.BR;
import com.garrilix.qccd.R;

/** Binding of tool_fragment_local_sound: its views by id; no expressions. */
public class ToolFragmentLocalSoundBindingImpl extends ToolFragmentLocalSoundBinding {

    /**
     * Null because the layout includes no nested binding.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array, where slot 0 is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvPermission, 1);
        sViewsWithIds.put(R.id.rvSound, 2);
    }

    /**
     * Every bit is set, so a fresh binding counts as pending. The constructor's invalidateAll
     * narrows this to the one bit the class uses.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ToolFragmentLocalSoundBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the root plus the two views that have ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ToolFragmentLocalSoundBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local field slots, which executeBindings fills with LiveData registrations 0 and 1.
        super(bindingComponent, root, 2
            , (android.widget.TextView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]);
        this.tvPermission.setOnClickListener(v -> {
            // The handler is read when the click happens, so one set later still takes effect; a
            // null handler makes the click do nothing.
            com.garrilix.qccd.ui.fragment.ToolLocalSoundFragment.PermissionRequester handler = mProxyClick;
            if (handler != null) {
                handler.requestPermission();
            }
        });
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Replaces rather than ORs, dropping the initial all-ones value down to bit 0x1.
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
        // Unknown variable ids return false, telling the caller this layout has no such variable.
        if (BR.vm == variableId) {
            setViewModel((com.garrilix.qccd.viewmodel.ToolLocalSoundViewModel) variable);
            return true;
        }
        else if (BR.click == variableId) {
            setProxyClick((com.garrilix.qccd.ui.fragment.ToolLocalSoundFragment.PermissionRequester) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable com.garrilix.qccd.viewmodel.ToolLocalSoundViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Override
    public void setProxyClick(@Nullable com.garrilix.qccd.ui.fragment.ToolLocalSoundFragment.PermissionRequester proxyClick) {
        this.mProxyClick = proxyClick;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        synchronized(this) {
            // Any change from either registered LiveData marks the binding dirty, and returning
            // true makes the library schedule a rebind.
            mDirtyFlags |= 0x1L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Flags are cleared before reading data, so a change that arrives during this pass
            // marks the binding dirty again.
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<?> live0 = mViewModel != null ? mViewModel.getReady() : null;
        // Registering null when there is no view model drops any earlier observer in this slot.
        updateLiveDataRegistration(0, live0);
        Object value0 = live0 != null ? live0.getValue() : null;
        // Boolean.TRUE.equals treats null as not ready. With ready TRUE the permission text shows
        // and the list hides; with false, null or no view model it is the reverse.
        this.tvPermission.setVisibility(Boolean.TRUE.equals(value0) ? View.VISIBLE : View.GONE);
        androidx.lifecycle.LiveData<?> live1 = mViewModel != null ? mViewModel.getReady() : null;
        // The same ready LiveData is registered again in slot 1, so its changes are reported
        // through both slots.
        updateLiveDataRegistration(1, live1);
        Object value1 = live1 != null ? live1.getValue() : null;
        this.rvSound.setVisibility(!Boolean.TRUE.equals(value1) ? View.VISIBLE : View.GONE);
    }
}
