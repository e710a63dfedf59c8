/*
 * An abstract base for tool_fragment_video_list that exposes its SmartRefreshLayout, its
 * ViewPager2 and its two TextViews as final fields. It holds a ToolVideoDetailViewModel and a
 * ToolVideoListFragment.ProxyClick for a subclass to bind. The static inflate and bind methods
 * create the binding through DataBindingUtil's default component.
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

public abstract class ToolFragmentVideoListBinding extends ViewDataBinding {
  @NonNull
  public final com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLayout;

  @NonNull
  public final androidx.viewpager2.widget.ViewPager2 viewPager;

  @NonNull
  public final android.widget.TextView ivBack;

  @NonNull
  public final android.widget.TextView filterView;

  /**
   * This holds the same view model type as the detail binding. It is protected so the subclass can
   * assign it and read it while binding.
   */
  @Bindable
  protected com.garrilix.qccd.viewmodel.ToolVideoDetailViewModel mVm;

  @Bindable
  protected com.garrilix.qccd.ui.fragment.ToolVideoListFragment.ProxyClick mClick;

  /**
   * _localFieldCount sizes the base class's table of observed fields, and the four views are
   * stored exactly as passed.
   */
  protected ToolFragmentVideoListBinding(Object _bindingComponent, View _root, int _localFieldCount, com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLayout, androidx.viewpager2.widget.ViewPager2 viewPager, android.widget.TextView ivBack, android.widget.TextView filterView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.refreshLayout = refreshLayout;
    this.viewPager = viewPager;
    this.ivBack = ivBack;
    this.filterView = filterView;
  }

  public abstract void setVm(@Nullable com.garrilix.qccd.viewmodel.ToolVideoDetailViewModel vm);

  @Nullable
  public com.garrilix.qccd.viewmodel.ToolVideoDetailViewModel getVm() {
    return mVm;
  }

  public abstract void setClick(@Nullable com.garrilix.qccd.ui.fragment.ToolVideoListFragment.ProxyClick click);

  @Nullable
  public com.garrilix.qccd.ui.fragment.ToolVideoListFragment.ProxyClick getClick() {
    return mClick;
  }

  @NonNull
  public static ToolFragmentVideoListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // When attachToRoot is true, the inflated layout is added to root. Otherwise root only
    // provides the layout params.
    return ViewDataBinding.<ToolFragmentVideoListBinding>inflateInternal(inflater, R.layout.tool_fragment_video_list, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ToolFragmentVideoListBinding inflate(@NonNull LayoutInflater inflater) {
    // The layout is inflated with no parent and is not attached.
    return ViewDataBinding.<ToolFragmentVideoListBinding>inflateInternal(inflater, R.layout.tool_fragment_video_list, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static ToolFragmentVideoListBinding bind(@NonNull View view) {
    // This expects a view inflated from tool_fragment_video_list, and the base bind result is cast
    // to this type.
    return (ToolFragmentVideoListBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.tool_fragment_video_list);
  }
}
