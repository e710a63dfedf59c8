package com.garrilix.qccd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.garrilix.qccd.R;
import com.garrilix.qccd.ui.fragment.ToolLocalSoundFragment;
import com.garrilix.qccd.viewmodel.ToolLocalSoundViewModel;

/**
 * Binding base for the local sound list screen; the click proxy here is typed as a permission
 * requester.
 */
public abstract class ToolFragmentLocalSoundBinding extends ViewDataBinding {
    
  @Bindable
  protected ToolLocalSoundViewModel viewModel;

  @Bindable
  protected ToolLocalSoundFragment.PermissionRequester proxyClick;

  @NonNull
  public final RecyclerView soundList;

  /**
   * Only the sound RecyclerView is exposed; other views in the layout get no field.
   */
  protected ToolFragmentLocalSoundBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView soundList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.soundList = soundList;
  }

  /**
   * Implementations accept null, which unbinds any view model values on the next pass.
   */
  public abstract void setViewModel(@Nullable ToolLocalSoundViewModel viewModel);

  public abstract void setProxyClick(@Nullable ToolLocalSoundFragment.PermissionRequester proxyClick);

  @NonNull
  public static ToolFragmentLocalSoundBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ToolFragmentLocalSoundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ToolFragmentLocalSoundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Inflates without a parent or attachment.
    return (ToolFragmentLocalSoundBinding) ViewDataBinding.inflateInternal(inflater,
        R.layout.tool_fragment_local_sound, null, false, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static ToolFragmentLocalSoundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (ToolFragmentLocalSoundBinding) ViewDataBinding.inflateInternal(inflater,
        R.layout.tool_fragment_local_sound, root, attachToRoot, bindingComponent);
  }

  /**
   * The view must be the root of tool_fragment_local_sound.
   */
  public static ToolFragmentLocalSoundBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ToolFragmentLocalSoundBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    return (ToolFragmentLocalSoundBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.tool_fragment_local_sound);
  }
}
