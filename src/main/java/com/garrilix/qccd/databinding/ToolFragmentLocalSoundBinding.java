/*
 * Base binding for the tool_fragment_local_sound layout. It exposes the permission text view and
 * the sound recycler view, along with a bindable view model and a PermissionRequester that is held
 * under the variable name proxyClick. Both setters are abstract and left to a subclass. The
 * inflate overloads and bind resolve that layout through ViewDataBinding with the default
 * component.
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

public abstract class ToolFragmentLocalSoundBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvPermission;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvSound;

  @Bindable
  protected com.garrilix.qccd.viewmodel.ToolLocalSoundViewModel mViewModel;

  /**
   * Its type is PermissionRequester, but it is set through setProxyClick and read through
   * getProxyClick, so layout expressions refer to it as proxyClick.
   */
  @Bindable
  protected com.garrilix.qccd.ui.fragment.ToolLocalSoundFragment.PermissionRequester mProxyClick;

  /**
   * _localFieldCount is passed straight to ViewDataBinding as the number of observable slots the
   * subclass tracks.
   */
  protected ToolFragmentLocalSoundBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView tvPermission, androidx.recyclerview.widget.RecyclerView rvSound) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvPermission = tvPermission;
    this.rvSound = rvSound;
  }

  public abstract void setViewModel(@Nullable com.garrilix.qccd.viewmodel.ToolLocalSoundViewModel viewModel);

  @Nullable
  public com.garrilix.qccd.viewmodel.ToolLocalSoundViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setProxyClick(@Nullable com.garrilix.qccd.ui.fragment.ToolLocalSoundFragment.PermissionRequester proxyClick);

  @Nullable
  public com.garrilix.qccd.ui.fragment.ToolLocalSoundFragment.PermissionRequester getProxyClick() {
    return mProxyClick;
  }

  @NonNull
  public static ToolFragmentLocalSoundBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With a non-null root and attachToRoot false, the root only lends layout params to the
    // inflated view.
    return ViewDataBinding.<ToolFragmentLocalSoundBinding>inflateInternal(inflater, R.layout.tool_fragment_local_sound, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ToolFragmentLocalSoundBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the caller must attach the returned root view itself.
    return ViewDataBinding.<ToolFragmentLocalSoundBinding>inflateInternal(inflater, R.layout.tool_fragment_local_sound, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static ToolFragmentLocalSoundBinding bind(@NonNull View view) {
    // The view must be the root of a tool_fragment_local_sound inflation, because the result is
    // cast to this type.
    return (ToolFragmentLocalSoundBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.tool_fragment_local_sound);
  }
}
