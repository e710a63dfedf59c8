package com.garrilix.qccd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.garrilix.qccd.R;
import com.garrilix.qccd.ui.fragment.ToolOnlineSoundFragment;
import com.garrilix.qccd.viewmodel.ToolOnlineSoundViewModel;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Binding for the tool_fragment_online_sound layout. It exposes the SmartRefreshLayout and the
 * RecyclerView it holds.
 */
public abstract class ToolFragmentOnlineSoundBinding extends ViewDataBinding {
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvSound;

  protected ToolFragmentOnlineSoundBinding(Object _bindingComponent, View _root,
      int _localFieldCount, SmartRefreshLayout refreshLayout, RecyclerView rvSound) {
    // The local field count sizes the base class's table of observed fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.refreshLayout = refreshLayout;
    this.rvSound = rvSound;
  }

  @NonNull
  public static ToolFragmentOnlineSoundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent, so any component set through DataBindingUtil applies.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ToolFragmentOnlineSoundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // If attachToRoot is false, root only supplies layout params and the returned view stays
    // detached.
    return ViewDataBinding.<ToolFragmentOnlineSoundBinding>inflateInternal(inflater, R.layout.tool_fragment_online_sound, root, attachToRoot, component);
  }

  @NonNull
  public static ToolFragmentOnlineSoundBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ToolFragmentOnlineSoundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // There is no parent, so the root view gets no layout params until it is added.
    return ViewDataBinding.<ToolFragmentOnlineSoundBinding>inflateInternal(inflater, R.layout.tool_fragment_online_sound, null, false, component);
  }

  public static ToolFragmentOnlineSoundBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ToolFragmentOnlineSoundBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated tool_fragment_online_sound layout.
    return (ToolFragmentOnlineSoundBinding)bind(component, view, R.layout.tool_fragment_online_sound);
  }

  public abstract void setViewModel(@Nullable ToolOnlineSoundViewModel viewModel);

  public abstract void setClickProxy(@Nullable ToolOnlineSoundFragment.ClickProxy clickProxy);
}
