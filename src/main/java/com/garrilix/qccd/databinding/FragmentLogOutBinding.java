/*
 * Abstract binding for the fragment_log_out layout: it holds the web view, the two text views and
 * the included title bar's own binding, plus the view model and click handler as bindable
 * variables. Subclasses implement setVm and setClick; the getters return whatever was last set,
 * null before that. The static methods inflate the layout or bind an inflated root through
 * ViewDataBinding.
 */
package com.garrilix.qccd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garrilix.qccd.R;

public abstract class FragmentLogOutBinding extends ViewDataBinding {
  @NonNull
  public final com.garrilix.common.webview.JLWebView webView;

  @NonNull
  public final android.widget.TextView tvAgree;

  @NonNull
  public final android.widget.TextView tvClearUser;

  /**
   * A nested binding for the included title bar rather than a view; the subclass forwards
   * invalidation, pending checks and the lifecycle owner to it.
   */
  @NonNull
  public final com.example.library_mvvm.databinding.TitleBarBinding titleLayout;

  @Bindable
  protected com.garrilix.qccd.viewmodel.LogOutViewModel mVm;

  @Bindable
  protected com.garrilix.qccd.ui.fragment.LogOutFragment.ProxyClick mClick;

  protected FragmentLogOutBinding(Object _bindingComponent, View _root, int _localFieldCount, com.garrilix.common.webview.JLWebView webView, android.widget.TextView tvAgree, android.widget.TextView tvClearUser, com.example.library_mvvm.databinding.TitleBarBinding titleLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.webView = webView;
    this.tvAgree = tvAgree;
    this.tvClearUser = tvClearUser;
    this.titleLayout = titleLayout;
  }

  public abstract void setVm(@Nullable com.garrilix.qccd.viewmodel.LogOutViewModel vm);

  @Nullable
  public com.garrilix.qccd.viewmodel.LogOutViewModel getVm() {
    return mVm;
  }

  public abstract void setClick(@Nullable com.garrilix.qccd.ui.fragment.LogOutFragment.ProxyClick click);

  @Nullable
  public com.garrilix.qccd.ui.fragment.LogOutFragment.ProxyClick getClick() {
    return mClick;
  }

  @NonNull
  public static FragmentLogOutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // root supplies layout params; attachToRoot true also adds the view to it.
    return ViewDataBinding.<FragmentLogOutBinding>inflateInternal(inflater, R.layout.fragment_log_out, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentLogOutBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<FragmentLogOutBinding>inflateInternal(inflater, R.layout.fragment_log_out, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentLogOutBinding bind(@NonNull View view) {
    // view must be the root of an inflated fragment_log_out layout.
    return (FragmentLogOutBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_log_out);
  }
}
