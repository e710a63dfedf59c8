package com.garrilix.qccd.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garrilix.qccd.R;
import com.garrilix.qccd.viewmodel.ToolVideoDetailViewModel;

/**
 * Binding for fragment_tool_charge_anim, with a ToolVideoDetailViewModel variable.
 */
public abstract class FragmentToolChargeAnimBinding extends ViewDataBinding {

  @Bindable
  protected ToolVideoDetailViewModel mViewModel;

  @NonNull
  public final AppCompatImageView coverImage;

  @NonNull
  public final SurfaceView surfaceView;

  /**
   * The finish view is accepted but not stored, so only coverImage and surfaceView are reachable
   * from this binding.
   */
  protected FragmentToolChargeAnimBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatImageView coverImage, ImageView finish, SurfaceView surfaceView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.coverImage = coverImage;
    this.surfaceView = surfaceView;
  }

  @NonNull
  public static FragmentToolChargeAnimBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentToolChargeAnimBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // Inflates with the given parent only for layout params unless attachToRoot is true.
    return ViewDataBinding.<FragmentToolChargeAnimBinding>inflateInternal(inflater, R.layout.fragment_tool_charge_anim, root, attachToRoot, bindingComponent);
  }

  @NonNull
  @Deprecated
  public static FragmentToolChargeAnimBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return ViewDataBinding.<FragmentToolChargeAnimBinding>inflateInternal(inflater, R.layout.fragment_tool_charge_anim, null, false, bindingComponent);
  }

  @NonNull
  public static FragmentToolChargeAnimBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentToolChargeAnimBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentToolChargeAnimBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // The view must be the root of a fragment_tool_charge_anim layout.
    return (FragmentToolChargeAnimBinding)bind(bindingComponent, view, R.layout.fragment_tool_charge_anim);
  }

  /**
   * Implemented by the generated subclass. A null view model is allowed.
   */
  public abstract void setViewModel(@Nullable ToolVideoDetailViewModel viewModel);
}
