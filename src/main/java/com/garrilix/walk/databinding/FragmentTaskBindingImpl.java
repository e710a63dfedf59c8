/*
 * Keeps the task fragment's binding in step with its two variables through one dirty-flag word.
 * Each setter sets its bit and requests a rebind. executeBindings later takes and clears the word
 * under the lock and pushes only the changed values into the included default page. That page is a
 * nested binding with its own flags. hasPendingBindings counts the page's pending work, and every
 * pass ends by running the page's bindings.
 */
package com.garrilix.walk.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.garrilix.common.R;
import com.garrilix.common.databinding.LayoutDefaultPageBinding;
import com.garrilix.common.network.Resource;
import com.garrilix.common.network.RetryCallback;
import com.garrilix.common.network.Status;
import com.garrilix.common.widget.PullRefreshLayout;
import com.garrilix.walk.BR;

/**
 * Binding of fragment_task: the task list's load state goes to the included default page (its
 * message, shown on an error) and the retry callback to its retry button.
 */
public class FragmentTaskBindingImpl extends FragmentTaskBinding {
    /**
     * The seven slots match the seven-entry bindings array: index 0 is the root, 1 the included
     * page, and 2 to 6 the views with ids.
     */
    @Nullable
    private static final IncludedLayouts INCLUDES = new IncludedLayouts(7);
    @Nullable
    private static final SparseIntArray VIEWS_WITH_IDS;
    @NonNull
    private final ConstraintLayout rootLayout;
    // bit 0: included default page, bit 1: listViewModel, bit 2: pageViewModel, bit 3: rebind everything
    private long mDirtyFlags = -1L;

    static {
        // Slot 0, the root, includes layout_default_page. Its binding lands at index 1, which the
        // constructor casts to LayoutDefaultPageBinding.
        INCLUDES.setIncludes(0, new String[]{"layout_default_page"}, new int[]{1}, new int[]{R.layout.layout_default_page});
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(com.garrilix.walk.R.id.placeholder_view, 2);
        VIEWS_WITH_IDS.put(com.garrilix.walk.R.id.title_bg_iv, 3);
        VIEWS_WITH_IDS.put(com.garrilix.walk.R.id.title_tv, 4);
        VIEWS_WITH_IDS.put(com.garrilix.walk.R.id.pull_refresh_layout, 5);
        VIEWS_WITH_IDS.put(com.garrilix.walk.R.id.recycler_view, 6);
    }

    public FragmentTaskBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, INCLUDES, VIEWS_WITH_IDS));
    }

    private FragmentTaskBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields: only the included page, as local field 0,
        // which onFieldChange handles.
        super(bindingComponent, root, 1, (LayoutDefaultPageBinding) bindings[1], (AppCompatImageView) bindings[3],
                (PullRefreshLayout) bindings[5], (RecyclerView) bindings[6], (AppCompatTextView) bindings[4],
                (View) bindings[2]);
        this.setContainedBinding(this.defaultPage);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag((Object) null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 8 is bit 3, which matches both masks in executeBindings (12 and 10), so the next
            // pass rewrites everything. The included page is invalidated separately because it
            // keeps its own flags.
            this.mDirtyFlags = 8L;
        }
        this.defaultPage.invalidateAll();
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // The binding is pending if any of its own bits is set. Otherwise it is pending only
            // if the included page still has work queued.
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        return this.defaultPage.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false for any id this layout does not declare, so the caller can tell the value
        // was ignored.
        if (BR.listViewModel == variableId) {
            this.setListViewModel((RetryCallback) variable);
        } else if (BR.pageViewModel == variableId) {
            this.setPageViewModel((Resource) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setListViewModel(@Nullable RetryCallback listViewModel) {
        this.listViewModel = listViewModel;
        synchronized (this) {
            // Bit 1 (2) falls only in mask 10, so a new retry callback rebinds the retry target
            // and not the error message.
            this.mDirtyFlags |= 2L;
        }
        this.notifyPropertyChanged(BR.listViewModel);
        super.requestRebind();
    }

    @Override
    public void setPageViewModel(@Nullable Resource pageViewModel) {
        this.pageViewModel = pageViewModel;
        synchronized (this) {
            // Bit 2 (4) falls only in mask 12, so a new resource refreshes the message and
            // visibility only.
            this.mDirtyFlags |= 4L;
        }
        this.notifyPropertyChanged(BR.pageViewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.defaultPage.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only a whole-object change on the included page marks bit 0. Bit 0 is in neither mask
        // below, so that pass only runs the page's own bindings.
        if (localFieldId == 0 && fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // The flags are copied and cleared in one locked step. A setter that runs during this pass
        // sets a fresh bit and gets its own later pass, so its change is not lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        RetryCallback listViewModel = this.listViewModel;
        Resource pageViewModel = this.pageViewModel;
        // Mask 12 is bits 2 and 3: the resource changed, or everything is being rebound.
        if ((dirtyFlags & 12L) != 0L) {
            // A null resource counts as not failed. For example, status ERROR with message
            // "timeout" shows the page with that text, while any other status, or null, hides it.
            boolean failed = pageViewModel != null && pageViewModel.getStatus() == Status.ERROR;
            this.defaultPage.setErrorMessage(pageViewModel == null ? null : pageViewModel.getMessage());
            this.defaultPage.getRoot().setVisibility(failed ? View.VISIBLE : View.GONE);
        }
        // Mask 10 is bits 1 and 3: the retry callback changed, or everything is being rebound.
        if ((dirtyFlags & 10L) != 0L) {
            this.defaultPage.setUser(listViewModel);
        }
        // Runs on every pass, so the included page applies whatever was just set on it.
        executeBindingsOn(this.defaultPage);
    }
}
