package com.garrilix.qccd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.example.library_mvvm.databinding.TitleBarBinding;
import com.garrilix.common.webview.JLWebView;
import com.garrilix.qccd.R;
import com.garrilix.qccd.ui.fragment.LogOutFragment;
import com.garrilix.qccd.viewmodel.LogOutViewModel;

/**
 * Binding for fragment_log_out, with two bindable variables: the view model and the click proxy.
 */
public abstract class FragmentLogOutBinding extends ViewDataBinding {

  @Bindable
  protected LogOutViewModel mViewModel;

  @Bindable
  protected LogOutFragment.ProxyClick mProxyClick;

  /**
   * Included title bar binding. This binding invalidates, checks and executes it alongside its own
   * views.
   */
  @NonNull
  public final TitleBarBinding titleBar;

  @NonNull
  public final LinearLayout logOutContainer;

  @NonNull
  public final TextView logOutText;

  @NonNull
  public final JLWebView webView;

  /**
   * _localFieldCount is the number of observed fields; the implementation passes 3.
   */
  protected FragmentLogOutBinding(Object _bindingComponent, View _root, int _localFieldCount, TitleBarBinding titleBar, LinearLayout logOutContainer, TextView logOutText, JLWebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleBar = titleBar;
    this.logOutContainer = logOutContainer;
    this.logOutText = logOutText;
    this.webView = webView;
  }

  @NonNull
  public static FragmentLogOutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLogOutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // With a null root and attachToRoot false, the layout is inflated detached and gets no parent
    // layout params.
    return ViewDataBinding.<FragmentLogOutBinding>inflateInternal(inflater, R.layout.fragment_log_out, root, attachToRoot, bindingComponent);
  }

  @NonNull
  @Deprecated
  public static FragmentLogOutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return ViewDataBinding.<FragmentLogOutBinding>inflateInternal(inflater, R.layout.fragment_log_out, null, false, bindingComponent);
  }

  @NonNull
  public static FragmentLogOutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentLogOutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentLogOutBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // The view must be the root of a fragment_log_out layout.
    return (FragmentLogOutBinding)bind(bindingComponent, view, R.layout.fragment_log_out);
  }

  /**
   * The implementation stores the proxy, sets a dirty bit and requests a rebind.
   */
  public abstract void setProxyClick(@Nullable LogOutFragment.ProxyClick proxyClick);

  public abstract void setViewModel(@Nullable LogOutViewModel viewModel);
}
