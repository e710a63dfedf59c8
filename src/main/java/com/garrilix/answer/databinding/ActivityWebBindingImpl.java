/*
 * Concrete binding for activity_web. It resolves the layout's views into numbered slots, forwards
 * the error message and retry callback into the included default page, and keeps both included
 * bindings in step with itself. Each setter records its value, sets a bit in mDirtyFlags and
 * requests a rebind. executeBindings then takes and clears those bits under a lock and pushes the
 * values whose masks match. Lifecycle owner, invalidation and pending-binding checks are passed on
 * to both included bindings, and their own changes reach this object through onFieldChange.
 */
package com.garrilix.answer.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.garrilix.answer.BR;
import com.garrilix.common.R;
import com.garrilix.common.databinding.LayoutBaseTitlebarBinding;
import com.garrilix.common.databinding.LayoutDefaultPageBinding;

import unnamed.BindingUtils;

public class ActivityWebBindingImpl extends ActivityWebBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Seven slots: 0 is the root, 1 the content layout, 2 and 3 the included default page and
        // title bar, and 4 to 6 the views with ids. The title bar is included inside slot 0 and
        // the default page inside slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, new String[]{"layout_base_titlebar"}, new int[]{3}, new int[]{R.layout.layout_base_titlebar});
        sIncludes.setIncludes(1, new String[]{"layout_default_page"}, new int[]{2}, new int[]{R.layout.layout_default_page});
        // Maps view ids to slots 4, 5 and 6, which the private constructor casts to their view
        // types.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.garrilix.answer.R.id.flTranslucent, 4);
        sViewsWithIds.put(com.garrilix.answer.R.id.pb_load, 5);
        sViewsWithIds.put(com.garrilix.answer.R.id.jl_web_view, 6);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityWebBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and fills a seven-element array by slot, which the
        // private constructor then unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityWebBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the count of observed local fields, matching ids 0 and 1 in onFieldChange.
        super(bindingComponent, root, 2
            , (android.widget.FrameLayout) bindings[4]
            , (LayoutDefaultPageBinding) bindings[2]
            , (LayoutBaseTitlebarBinding) bindings[3]
            , (com.garrilix.common.webview.JLWebView) bindings[6]
            , (android.widget.ProgressBar) bindings[5]
            , (android.widget.RelativeLayout) bindings[1]
            );
        // Registers the included bindings as children of this one, so their rebinds are driven
        // through this binding.
        setContainedBinding(this.defaultPage);
        setContainedBinding(this.includeTitleBar);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tags on views that have no ids before the root is tagged with this binding.
        this.mboundView0.setTag(null);
        this.contentLayout.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first executeBindings pushes the current values.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is the invalidate-all bit, which both masks in executeBindings include, so
                // every value is pushed again.
                mDirtyFlags = 0x10L;
        }
        defaultPage.invalidateAll();
        includeTitleBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either included binding also counts, even when this binding has no dirty
        // bits.
        if (defaultPage.hasPendingBindings()) {
            return true;
        }
        if (includeTitleBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.errorMessage == variableId) {
            setErrorMessage((java.lang.String) variable);
        }
        else if (BR.eventHandler == variableId) {
            setEventHandler((com.garrilix.common.network.RetryCallback) variable);
        }
        else {
            // Unknown ids return false so the caller can tell the variable does not belong to this
            // layout.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setErrorMessage(@Nullable java.lang.String ErrorMessage) {
        this.mErrorMessage = ErrorMessage;
        synchronized(this) {
            // Bit 0x4 selects the error-message branch in executeBindings.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.errorMessage);
        super.requestRebind();
    }
    @Override
    public void setEventHandler(@Nullable com.garrilix.common.network.RetryCallback User) {
        this.mEventHandler = User;
        synchronized(this) {
            // Bit 0x8 selects the branch that passes the callback to the default page.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.eventHandler);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.defaultPage.setLifecycleOwner(lifecycleOwner);
        this.includeTitleBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the title bar and 1 is the default page. Returning true reports the
        // change as one that needs a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeTitlebar((LayoutBaseTitlebarBinding) object, fieldId);
            case 1 :
                return onChangeDefaultPage((LayoutDefaultPageBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitlebar(LayoutBaseTitlebarBinding TitlebarObject, int fieldId) {
        // Field changes other than BR._all are ignored and return false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDefaultPage(LayoutDefaultPageBinding DefaultPageObject, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and zeroed under the lock, so a setter that runs during binding
            // adds its bit to a fresh set and gets another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String errorMessage = mErrorMessage;
        boolean errorMessageNetInternetError = false;
        com.garrilix.common.network.RetryCallback user = mEventHandler;

        // Mask 0x14 combines the error-message bit with invalidate-all. Example: after
        // setErrorMessage("net::ERR_INTERNET_DISCONNECTED") the flags are 0x4, so this branch runs
        // with the comparison true and passes true to setVisibleGone. Because 0x4 & 0x18 is zero,
        // setUser is skipped.
        if ((dirtyFlags & 0x14L) != 0) {
            // read errorMessageNetInternetError
            errorMessageNetInternetError = TextUtils.equals(errorMessage, "net::ERR_INTERNET_DISCONNECTED");
            // read BindingUtils.setErrorVisibility(defaultPage.getRoot(), errorMessageNetInternetError)
            BindingUtils.setVisibleGone(defaultPage.getRoot(), errorMessageNetInternetError);
            // read defaultPage.setErrorMessage(errorMessage)
            this.defaultPage.setErrorMessage(errorMessage);
        }
        // Mask 0x18 combines the callback bit with invalidate-all.
        if ((dirtyFlags & 0x18L) != 0) {
            // read defaultPage.setUser(user)
            this.defaultPage.setUser(user);
        }
        // The included bindings run on every pass, whatever bits were set, so their own pending
        // changes are applied too.
        executeBindingsOn(defaultPage);
        executeBindingsOn(includeTitleBar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): titlebar
        flag 1 (0x2L): defaultPage
        flag 2 (0x4L): errorMessage
        flag 3 (0x8L): user
        flag 4 (0x10L): null
    flag mapping end*/
}
