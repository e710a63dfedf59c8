/*
 * Public face of the activity_replace_fragment binding. Callers inflate or bind through its static
 * methods and get back an instance whose content field is the page's FrameLayout;
 * ActivityReplaceFragmentBindingImpl does the concrete work.
 */
package com.example.library_mvvm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.example.library_mvvm.R;

/** Binding for R.layout.activity_replace_fragment: a page whose one container holds a fragment. */
public abstract class ActivityReplaceFragmentBinding extends ViewDataBinding {

    /**
     * Set once in the constructor from the view with id content that the Impl found; it is
     * non-null after construction.
     */
    @NonNull
    public final FrameLayout content;

    protected ActivityReplaceFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
            FrameLayout content) {
        super(_bindingComponent, _root, _localFieldCount);
        this.content = content;
    }

    @NonNull
    public static ActivityReplaceFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Both static entry points pass the default DataBindingComponent, so bindings made here
        // carry no custom component.
        return ViewDataBinding.<ActivityReplaceFragmentBinding>inflateInternal(inflater,
                R.layout.activity_replace_fragment, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityReplaceFragmentBinding bind(@NonNull View view) {
        // The cast holds because DataBinderMapperImpl returns ActivityReplaceFragmentBindingImpl
        // for this layout id; a root whose tag doesn't match fails there.
        return (ActivityReplaceFragmentBinding) bind(DataBindingUtil.getDefaultComponent(), view,
                R.layout.activity_replace_fragment);
    }
}
