/*
 * Declares the typed handle for the video type list layout: its refresh layout, recycler view and
 * included title bar binding, plus the view model and click handler that a subclass stores through
 * setVm and setClick. The static inflate and bind methods create or attach an instance for that
 * layout using the default binding component. The getters return whatever the setters last stored,
 * and null until then.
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

public abstract class ToolFragmentVideoTypeListBinding extends ViewDataBinding {
  @NonNull
  public final com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLayout;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvVideo;

  @NonNull
  public final com.example.library_mvvm.databinding.TitleBarWhiteBinding titleLayout;

  @Bindable
  protected com.garrilix.qccd.viewmodel.ToolVideoTypeListViewModel mVm;

  @Bindable
  protected com.garrilix.qccd.ui.fragment.ToolVideoTypeListFragment.ClickHandler mClick;

  /**
   * Keeps the view references passed in by the subclass constructor, which casts them from the
   * mapped slot array.
   */
  protected ToolFragmentVideoTypeListBinding(Object _bindingComponent, View _root, int _localFieldCount, com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLayout, androidx.recyclerview.widget.RecyclerView rvVideo, com.example.library_mvvm.databinding.TitleBarWhiteBinding titleLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.refreshLayout = refreshLayout;
    this.rvVideo = rvVideo;
    this.titleLayout = titleLayout;
  }

  public abstract void setVm(@Nullable com.garrilix.qccd.viewmodel.ToolVideoTypeListViewModel vm);

  @Nullable
  public com.garrilix.qccd.viewmodel.ToolVideoTypeListViewModel getVm() {
    return mVm;
  }

  public abstract void setClick(@Nullable com.garrilix.qccd.ui.fragment.ToolVideoTypeListFragment.ClickHandler click);

  @Nullable
  public com.garrilix.qccd.ui.fragment.ToolVideoTypeListFragment.ClickHandler getClick() {
    return mClick;
  }

  @NonNull
  public static ToolFragmentVideoTypeListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Inflates tool_fragment_video_type_list and adds it to root only when attachToRoot is true;
    // root may be null.
    return ViewDataBinding.<ToolFragmentVideoTypeListBinding>inflateInternal(inflater, R.layout.tool_fragment_video_type_list, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ToolFragmentVideoTypeListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the layout is not attached and its root layout params are not
    // resolved against a parent.
    return ViewDataBinding.<ToolFragmentVideoTypeListBinding>inflateInternal(inflater, R.layout.tool_fragment_video_type_list, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static ToolFragmentVideoTypeListBinding bind(@NonNull View view) {
    // Binds a view that is already inflated; the layout id tells the lookup which binding class
    // the view must belong to.
    return (ToolFragmentVideoTypeListBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.tool_fragment_video_type_list);
  }
}
