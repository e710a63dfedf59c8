/*
 * The constructor maps five slots, wires the two click listeners and registers the included title
 * bar, then schedules a rebind. setVm, setClick and any change in the two observed LiveData values
 * all set the same single dirty bit, so every change reruns the whole of executeBindings. That
 * pass reads both LiveData values, re-registers their observers, updates the two text views and
 * finally runs the title bar's pending bindings.
 */
package com.garrilix.qccd.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.ViewDataBinding;

import com.garrilix.qccd.BR;
import com.garrilix.qccd.R;

/**
 * Binding of fragment_log_out: its views by id, its included title bar; the agree row and the request show once
 * the notice page has loaded (vm.finished), and the agree state (vm.loading) checks the box and enables the request.
 */
public class FragmentLogOutBindingImpl extends FragmentLogOutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The include is recorded under the root, slot 0, and lands in slot 4 of the bindings
        // array.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, new String[] {"title_bar"}, new int[] {4}, new int[] {R.layout.title_bar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.webView, 1);
        sViewsWithIds.put(R.id.tvAgree, 2);
        sViewsWithIds.put(R.id.tvClearUser, 3);
    }

    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentLogOutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private FragmentLogOutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 2 matches the two LiveData registrations, ids 0 and 1, made in
        // executeBindings.
        super(bindingComponent, root, 2
            , (com.garrilix.common.webview.JLWebView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (com.example.library_mvvm.databinding.TitleBarBinding) bindings[4]);
        // The handler is read at click time, so a later setClick takes effect without rewiring;
        // with no handler set, clicks do nothing.
        this.tvAgree.setOnClickListener(v -> {
            com.garrilix.qccd.ui.fragment.LogOutFragment.ProxyClick handler = mClick;
            if (handler != null) {
                handler.toggleAgree();
            }
        });
        this.tvClearUser.setOnClickListener(v -> {
            com.garrilix.qccd.ui.fragment.LogOutFragment.ProxyClick handler = mClick;
            if (handler != null) {
                handler.toClearUser();
            }
        });
        ((View) bindings[0]).setTag(null);
        setContainedBinding(this.titleLayout);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        // The included binding is invalidated too, so it rebinds along with this one.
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
        if (titleLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.vm == variableId) {
            setVm((com.garrilix.qccd.viewmodel.LogOutViewModel) variable);
            return true;
        }
        else if (BR.click == variableId) {
            setClick((com.garrilix.qccd.ui.fragment.LogOutFragment.ProxyClick) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setVm(@Nullable com.garrilix.qccd.viewmodel.LogOutViewModel vm) {
        this.mVm = vm;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Override
    public void setClick(@Nullable com.garrilix.qccd.ui.fragment.LogOutFragment.ProxyClick click) {
        this.mClick = click;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Any change in either LiveData marks the bit; returning true makes the parent request a
        // rebind.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The bit is cleared before the values are read, so a change arriving during this pass
            // marks it again.
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<Boolean> live0 = mVm != null ? mVm.getLoading() : null;
        androidx.lifecycle.LiveData<Boolean> live1 = mVm != null ? mVm.getFinished() : null;
        // A null LiveData, as when vm is null, removes the earlier observer for that id.
        updateLiveDataRegistration(0, live0);
        updateLiveDataRegistration(1, live1);
        // A null vm, a null LiveData or a null value all count as false. Example: finished true
        // and loading false shows both views with the normal icon, the e0e0e0 background and the
        // request disabled; loading true switches to the select icon and the ff2222 background and
        // enables it.
        boolean agree = Boolean.TRUE.equals(live0 != null ? live0.getValue() : null);
        int visibility = Boolean.TRUE.equals(live1 != null ? live1.getValue() : null) ? View.VISIBLE : View.GONE;
        this.tvAgree.setVisibility(visibility);
        this.tvAgree.setCompoundDrawablesRelativeWithIntrinsicBounds(AppCompatResources.getDrawable(tvAgree.getContext(),
                agree ? R.drawable.ic_log_out_select : R.drawable.ic_log_out_normal), null, null, null);
        this.tvClearUser.setVisibility(visibility);
        this.tvClearUser.setBackground(AppCompatResources.getDrawable(tvClearUser.getContext(),
                agree ? R.drawable.shape_bg_btn_ff2222 : R.drawable.shape_bg_btn_e0e0e0));
        this.tvClearUser.setEnabled(agree);
        executeBindingsOn(titleLayout);
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included title bar receives the same lifecycle owner, which its LiveData bindings
        // need in order to update.
        titleLayout.setLifecycleOwner(lifecycleOwner);
    }
}
