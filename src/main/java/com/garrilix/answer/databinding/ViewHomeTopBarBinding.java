/*
 * Abstract binding with no variables. bind wraps an existing view through the default component
 * and casts the result, which holds only for a view inflated from view_home_top_bar.
 */
package com.garrilix.answer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garrilix.answer.R;

/** Binding for R.layout.view_home_top_bar: the idiom section's title bar; it has no variables. */
public abstract class ViewHomeTopBarBinding extends ViewDataBinding {

    protected ViewHomeTopBarBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public static ViewHomeTopBarBinding bind(@NonNull View view) {
        return (ViewHomeTopBarBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.view_home_top_bar);
    }
}
