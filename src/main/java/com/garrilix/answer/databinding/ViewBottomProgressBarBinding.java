/*
 * Abstract binding for a layout with no variables. bind attaches the matching concrete binding to
 * an already inflated view through the default component, and the cast holds only for a view
 * inflated from view_bottom_progress_bar.
 */
package com.garrilix.answer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garrilix.answer.R;

/** Binding for R.layout.view_bottom_progress_bar: the bar along the bottom of the idiom home; it has no variables. */
public abstract class ViewBottomProgressBarBinding extends ViewDataBinding {

    protected ViewBottomProgressBarBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public static ViewBottomProgressBarBinding bind(@NonNull View view) {
        return (ViewBottomProgressBarBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.view_bottom_progress_bar);
    }
}
