/*
 * Base binding for the tool_about_us_fragment layout. It holds final references to the layout's
 * frame layout, six text views and the nested transparent-black title-bar binding, plus two
 * bindable variables: a view model and a click proxy. Subclasses supply the setters. The static
 * inflate overloads and bind all resolve that layout through ViewDataBinding with the default
 * binding component, so the data binding mapper picks the concrete instance. Callers inflate or
 * bind first, then set the variables and a lifecycle owner.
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

public abstract class ToolAboutUsFragmentBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.FrameLayout flTranslucent;

  @NonNull
  public final android.widget.TextView tvVersion;

  @NonNull
  public final android.widget.TextView tvCompany;

  @NonNull
  public final android.widget.TextView tvPermission;

  @NonNull
  public final android.widget.TextView tvSdkList;

  @NonNull
  public final android.widget.TextView tvWithdrawPrivacy;

  @NonNull
  public final android.widget.TextView tvLogOut;

  @NonNull
  public final com.example.library_mvvm.databinding.TitleBarTransparentBlackBinding titleBarLayout;

  /**
   * Backs getViewModel. Only the subclass setter writes it, and that setter also marks the binding
   * dirty, so nothing outside should assign it directly.
   */
  @Bindable
  protected com.garrilix.qccd.viewmodel.ToolAboutUsViewModel mViewModel;

  @Bindable
  protected com.garrilix.qccd.ui.fragment.ToolAboutUsFragment.ProxyClick mClick;

  /**
   * _localFieldCount is the number of observable slots the subclass tracks. The concrete class
   * passes 2, one for each LiveData text it shows.
   */
  protected ToolAboutUsFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.FrameLayout flTranslucent, android.widget.TextView tvVersion, android.widget.TextView tvCompany, android.widget.TextView tvPermission, android.widget.TextView tvSdkList, android.widget.TextView tvWithdrawPrivacy, android.widget.TextView tvLogOut, com.example.library_mvvm.databinding.TitleBarTransparentBlackBinding titleBarLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flTranslucent = flTranslucent;
    this.tvVersion = tvVersion;
    this.tvCompany = tvCompany;
    this.tvPermission = tvPermission;
    this.tvSdkList = tvSdkList;
    this.tvWithdrawPrivacy = tvWithdrawPrivacy;
    this.tvLogOut = tvLogOut;
    this.titleBarLayout = titleBarLayout;
  }

  public abstract void setViewModel(@Nullable com.garrilix.qccd.viewmodel.ToolAboutUsViewModel viewModel);

  @Nullable
  public com.garrilix.qccd.viewmodel.ToolAboutUsViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setClick(@Nullable com.garrilix.qccd.ui.fragment.ToolAboutUsFragment.ProxyClick click);

  @Nullable
  public com.garrilix.qccd.ui.fragment.ToolAboutUsFragment.ProxyClick getClick() {
    return mClick;
  }

  @NonNull
  public static ToolAboutUsFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With a non-null root and attachToRoot false, the root only supplies layout params to the
    // inflated view and does not receive it as a child.
    return ViewDataBinding.<ToolAboutUsFragmentBinding>inflateInternal(inflater, R.layout.tool_about_us_fragment, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ToolAboutUsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the XML layout params of the root view are not resolved against any
    // container until the caller adds it.
    return ViewDataBinding.<ToolAboutUsFragmentBinding>inflateInternal(inflater, R.layout.tool_about_us_fragment, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static ToolAboutUsFragmentBinding bind(@NonNull View view) {
    // The view must be the root inflated from tool_about_us_fragment, because the result is cast
    // to this type.
    return (ToolAboutUsFragmentBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.tool_about_us_fragment);
  }
}
