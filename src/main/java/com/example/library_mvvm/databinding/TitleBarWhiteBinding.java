/*
 * Public face of the title_bar_white binding, exposing its TitleBar view. Both inflate and bind
 * pass the default DataBindingComponent and return a TitleBarWhiteBindingImpl.
 */
package com.example.library_mvvm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.example.library_mvvm.R;

public abstract class TitleBarWhiteBinding extends ViewDataBinding {
  /**
   * Non-null after construction, because the Impl passes in slot 1 of its bindings, the view with
   * id titleBar.
   */
  @NonNull
  public final com.hjq.bar.TitleBar titleBar;

  protected TitleBarWhiteBinding(Object _bindingComponent, View _root, int _localFieldCount, com.hjq.bar.TitleBar titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleBar = titleBar;
  }

  @NonNull
  public static TitleBarWhiteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<TitleBarWhiteBinding>inflateInternal(inflater, R.layout.title_bar_white, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TitleBarWhiteBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent: root is null and attachToRoot is false.
    return ViewDataBinding.<TitleBarWhiteBinding>inflateInternal(inflater, R.layout.title_bar_white, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static TitleBarWhiteBinding bind(@NonNull View view) {
    // Binding an existing root succeeds only if its tag is layout/title_bar_white_0, which
    // DataBinderMapperImpl checks.
    return (TitleBarWhiteBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.title_bar_white);
  }
}
