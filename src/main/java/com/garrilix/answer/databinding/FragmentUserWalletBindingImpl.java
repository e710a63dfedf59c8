/*
 * Concrete binding for the user wallet layout. It locates the 18 mapped slots, wires the included
 * default page and pushes the two variables into that include. Each setter records its variable as
 * a bit in mDirtyFlags and requests a rebind. executeBindings later takes and clears the flags
 * under the object's lock. It then copies userInfo's message and the view model into the included
 * page only when that variable's bit or the full-rebind bit is set. Whole-object changes in the
 * include come back through onFieldChange.
 */
package com.garrilix.answer.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.garrilix.answer.BR;
import com.garrilix.common.R;
import com.garrilix.common.databinding.LayoutDefaultPageBinding;
import com.garrilix.common.network.Resource;
import com.garrilix.common.network.RetryCallback;
import com.garrilix.common.widget.PullRefreshLayout;
import com.garrilix.common.widget.StrokeTextView;

public class FragmentUserWalletBindingImpl extends FragmentUserWalletBinding {
    @Nullable
    private static final IncludedLayouts INCLUDES = new IncludedLayouts(18);
    @Nullable
    private static final SparseIntArray VIEWS_WITH_IDS;
    @NonNull
    private final ConstraintLayout rootLayout;
    // bit 0: included default page, bit 1: viewModel, bit 2: userInfo, bit 3: rebind everything
    private long mDirtyFlags = -1L;

    static {
        INCLUDES.setIncludes(0, new String[]{"layout_default_page"}, new int[]{1}, new int[]{R.layout.layout_default_page});
        // Maps each view id to its slot in the bindings array. The private constructor casts each
        // slot to a fixed type, so the ids and slot numbers must stay in step with the layout.
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(com.garrilix.answer.R.id.fl_status_bar, 2);
        VIEWS_WITH_IDS.put(com.garrilix.answer.R.id.cl_title_bar, 3);
        VIEWS_WITH_IDS.put(com.garrilix.answer.R.id.iv_back, 4);
        VIEWS_WITH_IDS.put(com.garrilix.answer.R.id.tv_title, 5);
        VIEWS_WITH_IDS.put(com.garrilix.answer.R.id.tv_withdraw_detail, 6);
        VIEWS_WITH_IDS.put(com.garrilix.answer.R.id.pull_refresh_layout, 7);
        VIEWS_WITH_IDS.put(com.garrilix.answer.R.id.nsl_withdraw_task, 8);
        VIEWS_WITH_IDS.put(com.garrilix.answer.R.id.v_bg, 9);
        VIEWS_WITH_IDS.put(com.garrilix.answer.R.id.tv_withdrawAble_title, 10);
        VIEWS_WITH_IDS.put(com.garrilix.answer.R.id.tv_withdrawAble_num, 11);
        VIEWS_WITH_IDS.put(com.garrilix.answer.R.id.tv_btn_withdraw, 12);
        VIEWS_WITH_IDS.put(com.garrilix.answer.R.id.cl_bottom_withdraw, 13);
        VIEWS_WITH_IDS.put(com.garrilix.answer.R.id.tv_challenge_withdraw_title, 14);
        VIEWS_WITH_IDS.put(com.garrilix.answer.R.id.tv_description, 15);
        VIEWS_WITH_IDS.put(com.garrilix.answer.R.id.rv_task, 16);
        VIEWS_WITH_IDS.put(com.garrilix.answer.R.id.tv_no_data, 17);
    }

    public FragmentUserWalletBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root once and fills an 18-element array, which the private
        // constructor then unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, INCLUDES, VIEWS_WITH_IDS));
    }

    private FragmentUserWalletBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields; the only one is the included binding at
        // local field 0.
        super(bindingComponent, root, 1, (ConstraintLayout)bindings[13], (ConstraintLayout)bindings[3], (FrameLayout)bindings[2], (LayoutDefaultPageBinding)bindings[1], (AppCompatImageView)bindings[4], (NestedScrollView)bindings[8], (PullRefreshLayout)bindings[7], (RecyclerView)bindings[16], (StrokeTextView)bindings[12], (AppCompatTextView)bindings[14], (AppCompatTextView)bindings[15], (AppCompatTextView)bindings[17], (AppCompatTextView)bindings[5], (AppCompatTextView)bindings[11], (AppCompatTextView)bindings[10], (AppCompatTextView)bindings[6], (View)bindings[9]);
        // Marks the include as contained by this binding, so a rebind the include requests is
        // forwarded here and run through executeBindingsOn.
        this.setContainedBinding(this.layoutDefaultPage);
        this.rootLayout = (ConstraintLayout)bindings[0];
        // Clears the layout tag that the root carried for view mapping.
        this.rootLayout.setTag((Object)null);
        // Stores this binding on the root view, so a later lookup from that view returns this
        // object.
        this.setRootTag(root);
        // Forces the first pass to bind every variable; the field's starting value of -1 is
        // replaced by the full-rebind bit.
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs: bit 3 alone already makes executeBindings push both
            // variables, so any earlier bits add nothing.
            this.mDirtyFlags = 8L;
        }

        // The include keeps its own dirty flags, so it has to be invalidated separately.
        this.layoutDefaultPage.invalidateAll();
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including bit 0, which executeBindings does not test
            // directly.
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }

        // Pending work in the include also counts, because executeBindingsOn runs it as part of
        // this binding's pass.
        return this.layoutDefaultPage.hasPendingBindings() ? true : false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Returns false for ids this layout does not declare, so a generic caller can detect an
        // unknown variable. The cast throws ClassCastException if the value has the wrong type.
        if (BR.viewModel == variableId) {
            this.setViewModel((RetryCallback)variable);
        } else {
            if (BR.userInfo != variableId) {
                variableSet = false;
            } else {
                this.setUserInfo((Resource)variable);
            }
        }

        return variableSet;
    }

    private boolean onLayoutDefaultPageChanged(LayoutDefaultPageBinding LayoutDefaultPage, int fieldId) {
        // Only a whole-object change (BR._all) sets bit 0. A single-property change in the include
        // returns false and is left to the include's own binding.
        if (fieldId == BR._all) {
            synchronized(this) {
                this.mDirtyFlags |= 1L;
            }

            return true;
        } else {
            return false;
        }
    }

    @Override
    public void setViewModel(@Nullable RetryCallback viewModel) {
        this.viewModel = viewModel;
        // The lock guards mDirtyFlags against executeBindings, which may read and clear it on
        // another thread. The variable field itself is written before the lock is taken.
        synchronized(this) {
            this.mDirtyFlags |= 2L;
        }

        this.notifyPropertyChanged(BR.viewModel);
        // This only schedules a rebind. The view model reaches the include in a later
        // executeBindings pass, not inside this call.
        super.requestRebind();
    }

    @Override
    public void setUserInfo(@Nullable Resource userInfo) {
        this.userInfo = userInfo;
        synchronized(this) {
            // Example: after only this setter the flags are 4. In executeBindings, 4 & 12 is 4, so
            // the error message updates; 4 & 10 is 0, so setUser is skipped.
            this.mDirtyFlags |= 4L;
        }

        this.notifyPropertyChanged(BR.userInfo);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The include observes with the same owner, so any LiveData it binds follows this screen's
        // lifecycle.
        this.layoutDefaultPage.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the only observed field, the included binding; any other id returns
        // false.
        switch(localFieldId) {
            case 0:
                return this.onLayoutDefaultPageChanged((LayoutDefaultPageBinding)object, fieldId);
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0L;
        synchronized(this) {
            // Taking a snapshot and zeroing the flags under the lock means a setter that runs
            // during this pass sets a fresh bit and triggers another pass, so its change is not
            // lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        RetryCallback viewModel = this.viewModel;
        Resource userInfo = this.userInfo;
        // 10 is bits 1 and 3, and 12 is bits 2 and 3, so each variable is pushed when it changed
        // or on a full rebind. After invalidateAll the flags are 8; 8 & 10 and 8 & 12 are both 8,
        // so both updates run.
        long viewModelDirty = dirtyFlags & 10L;
        if ((dirtyFlags & 12L) != 0L) {
            // A null userInfo sets the error message to null rather than skipping the update.
            this.layoutDefaultPage.setErrorMessage(userInfo == null ? null : userInfo.getMessage());
        }

        if (viewModelDirty != 0L) {
            this.layoutDefaultPage.setUser(viewModel);
        }

        // Runs every time, so pending changes in the include, including those flagged only by bit
        // 0, are applied in the same pass.
        executeBindingsOn(this.layoutDefaultPage);
    }
}
