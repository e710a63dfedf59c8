/*
 * Abstract binding for the fragment_tool_charge_anim layout, holding its surface view, its battery
 * text view and a ToolVideoDetailViewModel as bindable variable. A subclass implements setVm;
 * getVm returns what was last stored, null until then. The static methods inflate the layout or
 * bind an inflated root through ViewDataBinding.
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

public abstract class FragmentToolChargeAnimBinding extends ViewDataBinding {
  @NonNull
  public final android.view.SurfaceView videoView;

  @NonNull
  public final android.widget.TextView tvBattery;

  @Bindable
  protected com.garrilix.qccd.viewmodel.ToolVideoDetailViewModel mVm;

  protected FragmentToolChargeAnimBinding(Object _bindingComponent, View _root, int _localFieldCount, android.view.SurfaceView videoView, android.widget.TextView tvBattery) {
    super(_bindingComponent, _root, _localFieldCount);
    this.videoView = videoView;
    this.tvBattery = tvBattery;
  }

  public abstract void setVm(@Nullable com.garrilix.qccd.viewmodel.ToolVideoDetailViewModel vm);

  @Nullable
  public com.garrilix.qccd.viewmodel.ToolVideoDetailViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static FragmentToolChargeAnimBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // root supplies layout params; attachToRoot true also adds the view to it; the one-argument
    // form does neither.
    return ViewDataBinding.<FragmentToolChargeAnimBinding>inflateInternal(inflater, R.layout.fragment_tool_charge_anim, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentToolChargeAnimBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<FragmentToolChargeAnimBinding>inflateInternal(inflater, R.layout.fragment_tool_charge_anim, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentToolChargeAnimBinding bind(@NonNull View view) {
    // view must be the root of an inflated fragment_tool_charge_anim layout; the result is cast to
    // this type.
    return (FragmentToolChargeAnimBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_tool_charge_anim);
  }
}
