/*
 * Declares the typed binding for the local video selection layout. It exposes the video list, the
 * empty-list text, the confirm text and the nested binding of the included white title bar. It
 * also holds two bindable variables, a view model and a click handler; subclasses store these
 * through setVm and setClick. The static inflate and bind methods create the concrete binding
 * through DataBindingUtil's default component, using this layout's id.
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

public abstract class ToolFragmentLocalVideoSelectBinding extends ViewDataBinding {
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView videosRv;

  @NonNull
  public final android.widget.TextView emptyListLay;

  @NonNull
  public final android.widget.TextView tvConfirm;

  /**
   * This is the included layout's own binding, not a View, so the title bar's views are reached
   * through it.
   */
  @NonNull
  public final com.example.library_mvvm.databinding.TitleBarWhiteBinding titleLayout;

  /**
   * Written only by the subclass setter and read back by getVm.
   */
  @Bindable
  protected com.garrilix.qccd.viewmodel.LocalVideoSelectVideModel mVm;

  /**
   * Written only by the subclass setter and read back by getClick.
   */
  @Bindable
  protected com.garrilix.qccd.ui.fragment.LocalVideoSelectFragment.SelectClickHandler mClick;

  /**
   * Parameters follow the subclass's bindings array, slots 1 to 4, with the title bar binding
   * last.
   */
  protected ToolFragmentLocalVideoSelectBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.recyclerview.widget.RecyclerView videosRv, android.widget.TextView emptyListLay, android.widget.TextView tvConfirm, com.example.library_mvvm.databinding.TitleBarWhiteBinding titleLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.videosRv = videosRv;
    this.emptyListLay = emptyListLay;
    this.tvConfirm = tvConfirm;
    this.titleLayout = titleLayout;
  }

  public abstract void setVm(@Nullable com.garrilix.qccd.viewmodel.LocalVideoSelectVideModel vm);

  @Nullable
  public com.garrilix.qccd.viewmodel.LocalVideoSelectVideModel getVm() {
    return mVm;
  }

  public abstract void setClick(@Nullable com.garrilix.qccd.ui.fragment.LocalVideoSelectFragment.SelectClickHandler click);

  @Nullable
  public com.garrilix.qccd.ui.fragment.LocalVideoSelectFragment.SelectClickHandler getClick() {
    return mClick;
  }

  @NonNull
  public static ToolFragmentLocalVideoSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot true, the inflated view is added to root; root may be null.
    return ViewDataBinding.<ToolFragmentLocalVideoSelectBinding>inflateInternal(inflater, R.layout.tool_fragment_local_video_select, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ToolFragmentLocalVideoSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and leaves the view unattached.
    return ViewDataBinding.<ToolFragmentLocalVideoSelectBinding>inflateInternal(inflater, R.layout.tool_fragment_local_video_select, null, false, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Wraps a view that is already inflated from this layout.
   */
  public static ToolFragmentLocalVideoSelectBinding bind(@NonNull View view) {
    return (ToolFragmentLocalVideoSelectBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.tool_fragment_local_video_select);
  }
}
