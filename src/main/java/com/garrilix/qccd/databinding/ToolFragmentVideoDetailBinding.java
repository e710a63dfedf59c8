/*
 * An abstract base that exposes the ten views of tool_fragment_video_detail as final fields and
 * holds the bound ToolVideoDetailViewModel and ProxyClick handler. The static inflate and bind
 * methods build a binding through DataBindingUtil's default component. A subclass supplies setVm
 * and setClick, which store the value and schedule a rebind.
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

public abstract class ToolFragmentVideoDetailBinding extends ViewDataBinding {
  @NonNull
  public final android.view.SurfaceView playerContainer;

  @NonNull
  public final android.widget.ImageView ivCover;

  @NonNull
  public final android.widget.TextView tvDate;

  @NonNull
  public final android.widget.TextView tvTime;

  @NonNull
  public final android.widget.TextView tvWeek;

  @NonNull
  public final android.widget.TextView tvBattery;

  @NonNull
  public final android.widget.TextView tvName;

  @NonNull
  public final android.widget.TextView tvCount;

  @NonNull
  public final android.widget.TextView tvPlay;

  @NonNull
  public final android.widget.TextView tvSet;

  @Bindable
  protected com.garrilix.qccd.viewmodel.ToolVideoDetailViewModel mVm;

  @Bindable
  protected com.garrilix.qccd.ui.fragment.ToolVideoDetailFragment.ProxyClick mClick;

  /**
   * _localFieldCount is the number of observable slots the subclass will register, and it sizes
   * the base class's listener table.
   */
  protected ToolFragmentVideoDetailBinding(Object _bindingComponent, View _root, int _localFieldCount, android.view.SurfaceView playerContainer, android.widget.ImageView ivCover, android.widget.TextView tvDate, android.widget.TextView tvTime, android.widget.TextView tvWeek, android.widget.TextView tvBattery, android.widget.TextView tvName, android.widget.TextView tvCount, android.widget.TextView tvPlay, android.widget.TextView tvSet) {
    super(_bindingComponent, _root, _localFieldCount);
    this.playerContainer = playerContainer;
    this.ivCover = ivCover;
    this.tvDate = tvDate;
    this.tvTime = tvTime;
    this.tvWeek = tvWeek;
    this.tvBattery = tvBattery;
    this.tvName = tvName;
    this.tvCount = tvCount;
    this.tvPlay = tvPlay;
    this.tvSet = tvSet;
  }

  public abstract void setVm(@Nullable com.garrilix.qccd.viewmodel.ToolVideoDetailViewModel vm);

  @Nullable
  public com.garrilix.qccd.viewmodel.ToolVideoDetailViewModel getVm() {
    return mVm;
  }

  public abstract void setClick(@Nullable com.garrilix.qccd.ui.fragment.ToolVideoDetailFragment.ProxyClick click);

  @Nullable
  public com.garrilix.qccd.ui.fragment.ToolVideoDetailFragment.ProxyClick getClick() {
    return mClick;
  }

  /**
   * When attachToRoot is true, the inflated layout is added to root. Otherwise root only supplies
   * the layout params.
   */
  @NonNull
  public static ToolFragmentVideoDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<ToolFragmentVideoDetailBinding>inflateInternal(inflater, R.layout.tool_fragment_video_detail, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ToolFragmentVideoDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root view's layout params from the layout are not applied, and nothing
    // is attached.
    return ViewDataBinding.<ToolFragmentVideoDetailBinding>inflateInternal(inflater, R.layout.tool_fragment_video_detail, null, false, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This is for a view that was already inflated from tool_fragment_video_detail. The base bind
   * result is cast to this type.
   */
  public static ToolFragmentVideoDetailBinding bind(@NonNull View view) {
    return (ToolFragmentVideoDetailBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.tool_fragment_video_detail);
  }
}
