/*
 * Public face of the title_bar binding, exposing the layout's TitleBar view. Its static methods
 * inflate or bind through the default DataBindingComponent and return a TitleBarBindingImpl.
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

public abstract class TitleBarBinding extends ViewDataBinding {
  /**
   * Taken from slot 1 of the Impl's bindings array, which holds the view with id titleBar.
   */
  @NonNull
  public final com.hjq.bar.TitleBar titleBar;

  protected TitleBarBinding(Object _bindingComponent, View _root, int _localFieldCount, com.hjq.bar.TitleBar titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleBar = titleBar;
  }

  @NonNull
  public static TitleBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<TitleBarBinding>inflateInternal(inflater, R.layout.title_bar, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TitleBarBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root is not attached and gets no layout parameters from a
    // parent.
    return ViewDataBinding.<TitleBarBinding>inflateInternal(inflater, R.layout.title_bar, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static TitleBarBinding bind(@NonNull View view) {
    // DataBinderMapperImpl builds a TitleBarBindingImpl for this layout id when the root's tag is
    // layout/title_bar_0, which is what makes the cast hold.
    return (TitleBarBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.title_bar);
  }
}
