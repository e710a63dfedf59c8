/*
 * Concrete binding that maps the inflated views into slots, hooks four text views to the click
 * proxy and writes two LiveData texts from the view model. Each setter and each LiveData change
 * sets bit 0x1 of mDirtyFlags and requests a rebind. executeBindings then clears the flags,
 * re-reads both LiveData values into tvVersion and tvCompany, and runs the nested title-bar
 * binding. invalidateAll, hasPendingBindings and setLifecycleOwner each carry their work over to
 * the title bar as well.
 */
package com.garrilix.qccd.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.garrilix.qccd.BR;
import com.garrilix.qccd.R;

/** Binding of tool_about_us_fragment: its views by id, its included title bar; no expressions. */
public class ToolAboutUsFragmentBindingImpl extends ToolAboutUsFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Nine slots: the root at 0, the seven id'd views at 1 to 7, and the included title bar at
        // 8.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        // The title_bar_transparent_black include under the root (index 0) has its binding placed
        // in slot 8.
        sIncludes.setIncludes(0, new String[] {"title_bar_transparent_black"}, new int[] {8}, new int[] {R.layout.title_bar_transparent_black});
        // Maps each view id to its slot, so mapBindings can drop every found view into the right
        // array index.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.flTranslucent, 1);
        sViewsWithIds.put(R.id.tvVersion, 2);
        sViewsWithIds.put(R.id.tvCompany, 3);
        sViewsWithIds.put(R.id.tvPermission, 4);
        sViewsWithIds.put(R.id.tvSdkList, 5);
        sViewsWithIds.put(R.id.tvWithdrawPrivacy, 6);
        sViewsWithIds.put(R.id.tvLogOut, 7);
    }

    /**
     * Starts with every bit set, so the binding counts as dirty until the constructor's
     * invalidateAll narrows the flags to 0x1, the only bit used afterwards.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ToolAboutUsFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view and fills an array of nine entries with the views by id
        // and the included binding.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private ToolAboutUsFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields: slot 0 observes the version LiveData and slot 1 the company LiveData,
        // as registered in executeBindings.
        super(bindingComponent, root, 2
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (com.example.library_mvvm.databinding.TitleBarTransparentBlackBinding) bindings[8]);
        // Each listener reads mClick at click time, so a proxy set after construction is used, and
        // a null proxy turns the click into a no-op.
        this.tvPermission.setOnClickListener(v -> {
            com.garrilix.qccd.ui.fragment.ToolAboutUsFragment.ProxyClick handler = mClick;
            if (handler != null) {
                handler.openPermissionPage();
            }
        });
        this.tvSdkList.setOnClickListener(v -> {
            com.garrilix.qccd.ui.fragment.ToolAboutUsFragment.ProxyClick handler = mClick;
            if (handler != null) {
                handler.openSdkListPage();
            }
        });
        this.tvWithdrawPrivacy.setOnClickListener(v -> {
            com.garrilix.qccd.ui.fragment.ToolAboutUsFragment.ProxyClick handler = mClick;
            if (handler != null) {
                handler.toBackUserAgreement();
            }
        });
        this.tvLogOut.setOnClickListener(v -> {
            com.garrilix.qccd.ui.fragment.ToolAboutUsFragment.ProxyClick handler = mClick;
            if (handler != null) {
                handler.openLogOutPage();
            }
        });
        ((View) bindings[0]).setTag(null);
        // Links the title bar as a child binding, so its pending work runs along with this
        // binding.
        setContainedBinding(this.titleBarLayout);
        // Tags the root so a later bind(view) on it returns this instance.
        setRootTag(root);
        // Marks everything dirty and schedules the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigned rather than OR-ed, since with a single flag bit a full invalidate and a
            // partial one are the same.
            mDirtyFlags = 0x1L;
        }
        // Invalidates the nested title bar too, so it redraws on the next pass.
        titleBarLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Still pending when this binding is clean but the title bar has changes of its own.
        if (titleBarLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // For example, setVariable(BR.vm, model) routes to setViewModel and returns true. Any id
        // other than vm or click returns false, and an object of the wrong type fails the cast.
        if (BR.vm == variableId) {
            setViewModel((com.garrilix.qccd.viewmodel.ToolAboutUsViewModel) variable);
            return true;
        }
        else if (BR.click == variableId) {
            setClick((com.garrilix.qccd.ui.fragment.ToolAboutUsFragment.ProxyClick) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable com.garrilix.qccd.viewmodel.ToolAboutUsViewModel viewModel) {
        // The field is written before the flag is set, so the scheduled pass reads the new model.
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Override
    public void setClick(@Nullable com.garrilix.qccd.ui.fragment.ToolAboutUsFragment.ProxyClick click) {
        this.mClick = click;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // A change from either LiveData slot marks the whole binding dirty, and returning true
        // asks for a rebind.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Flags are cleared before the values are read, so a change that arrives during this
            // pass sets the bit again and causes another pass.
            mDirtyFlags = 0;
        }
        // A null view model gives a null LiveData, which clears the slot-0 registration and sets a
        // null text.
        androidx.lifecycle.LiveData<?> live0 = mViewModel != null ? mViewModel.getVersionText() : null;
        // Registering slot 0 replaces any observer on the previous LiveData, so after a view model
        // swap the old one no longer triggers rebinds.
        updateLiveDataRegistration(0, live0);
        Object value0 = live0 != null ? live0.getValue() : null;
        // Any value type is shown through String.valueOf; for example, an Integer 3 becomes "3",
        // and a null value clears the text.
        this.tvVersion.setText(value0 != null ? String.valueOf(value0) : null);
        androidx.lifecycle.LiveData<?> live1 = mViewModel != null ? mViewModel.getCompanyText() : null;
        updateLiveDataRegistration(1, live1);
        Object value1 = live1 != null ? live1.getValue() : null;
        this.tvCompany.setText(value1 != null ? String.valueOf(value1) : null);
        executeBindingsOn(titleBarLayout);
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The LiveData registrations need an owner to observe. Forwarding it lets the title bar
        // observe its own data too.
        super.setLifecycleOwner(lifecycleOwner);
        titleBarLayout.setLifecycleOwner(lifecycleOwner);
    }
}
