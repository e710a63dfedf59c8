/*
 * Declares the error page binding with two bindable variables: a RetryCallback named user and an
 * error message string. It keeps no view fields of its own. The abstract setters are implemented
 * in LayoutDefaultPageBindingImpl, which stores each value and queues a rebind. The getters return
 * whatever was last set, or null before that. inflate and bind resolve through
 * R.layout.layout_default_page with the default DataBindingComponent.
 */
package com.garrilix.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garrilix.common.R;
import com.garrilix.common.network.RetryCallback;

/** Binding for R.layout.layout_default_page: the error page with its message and a retry button. */
public abstract class LayoutDefaultPageBinding extends ViewDataBinding {

    @Bindable
    protected RetryCallback mUser;

    @Bindable
    protected String mErrorMessage;

    /**
     * No views are passed up to this constructor, so the message and retry views are reachable
     * only inside the implementation.
     */
    protected LayoutDefaultPageBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setUser(@Nullable RetryCallback user);

    @Nullable
    public RetryCallback getUser() {
        return mUser;
    }

    public abstract void setErrorMessage(@Nullable String errorMessage);

    @Nullable
    public String getErrorMessage() {
        return mErrorMessage;
    }

    @NonNull
    public static LayoutDefaultPageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<LayoutDefaultPageBinding>inflateInternal(inflater,
                R.layout.layout_default_page, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutDefaultPageBinding bind(@NonNull View view) {
        return (LayoutDefaultPageBinding) bind(DataBindingUtil.getDefaultComponent(), view,
                R.layout.layout_default_page);
    }
}
