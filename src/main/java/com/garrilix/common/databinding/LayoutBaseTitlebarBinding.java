/*
 * Holds the two views of the base title bar, the Toolbar and its title TextView, as public final
 * fields set once in the constructor. There are no bindable variables, so callers work with the
 * views directly, for example by setting tvTitle's text. inflate and bind both go through
 * R.layout.layout_base_titlebar with the default DataBindingComponent.
 */
package com.garrilix.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garrilix.common.R;

/** Binding for R.layout.layout_base_titlebar: a toolbar with a centred title. */
public abstract class LayoutBaseTitlebarBinding extends ViewDataBinding {

    @NonNull
    public final Toolbar tbTitleBar;

    @NonNull
    public final TextView tvTitle;

    protected LayoutBaseTitlebarBinding(Object _bindingComponent, View _root, int _localFieldCount,
            Toolbar tbTitleBar, TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tbTitleBar = tbTitleBar;
        this.tvTitle = tvTitle;
    }

    @NonNull
    public static LayoutBaseTitlebarBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<LayoutBaseTitlebarBinding>inflateInternal(inflater,
                R.layout.layout_base_titlebar, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * bind wraps a view already inflated from layout_base_titlebar instead of creating new views,
     * and that layout id decides which binding is built.
     */
    public static LayoutBaseTitlebarBinding bind(@NonNull View view) {
        return (LayoutBaseTitlebarBinding) bind(DataBindingUtil.getDefaultComponent(), view,
                R.layout.layout_base_titlebar);
    }
}
