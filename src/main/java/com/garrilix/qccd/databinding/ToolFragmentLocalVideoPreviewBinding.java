/*
 * Declares the typed binding for the local video preview layout. It exposes final references to
 * the surface view and the close and play texts, and holds two bindable variables: a view model
 * and an action handler. Subclasses store these through setVm and setClick, and the getters return
 * what was stored. The static inflate and bind methods create the concrete binding through
 * DataBindingUtil's default component, using this layout's id.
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

public abstract class ToolFragmentLocalVideoPreviewBinding extends ViewDataBinding {
  @NonNull
  public final android.view.SurfaceView surfaceView;

  @NonNull
  public final android.widget.TextView tvClose;

  @NonNull
  public final android.widget.TextView tvPlay;

  /**
   * Written only by the subclass setter and read back by getVm.
   */
  @Bindable
  protected com.garrilix.qccd.viewmodel.LocalVideoPreviewViewModel mVm;

  /**
   * Written only by the subclass setter and read back by getClick.
   */
  @Bindable
  protected com.garrilix.qccd.ui.fragment.LocalVideoPreviewFragment.PreviewActions mClick;

  /**
   * The subclass finds the views and passes them in. _localFieldCount is how many observable slots
   * it will register.
   */
  protected ToolFragmentLocalVideoPreviewBinding(Object _bindingComponent, View _root, int _localFieldCount, android.view.SurfaceView surfaceView, android.widget.TextView tvClose, android.widget.TextView tvPlay) {
    super(_bindingComponent, _root, _localFieldCount);
    this.surfaceView = surfaceView;
    this.tvClose = tvClose;
    this.tvPlay = tvPlay;
  }

  public abstract void setVm(@Nullable com.garrilix.qccd.viewmodel.LocalVideoPreviewViewModel vm);

  @Nullable
  public com.garrilix.qccd.viewmodel.LocalVideoPreviewViewModel getVm() {
    return mVm;
  }

  public abstract void setClick(@Nullable com.garrilix.qccd.ui.fragment.LocalVideoPreviewFragment.PreviewActions click);

  @Nullable
  public com.garrilix.qccd.ui.fragment.LocalVideoPreviewFragment.PreviewActions getClick() {
    return mClick;
  }

  @NonNull
  public static ToolFragmentLocalVideoPreviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot true, the inflated view is added to root; root may be null.
    return ViewDataBinding.<ToolFragmentLocalVideoPreviewBinding>inflateInternal(inflater, R.layout.tool_fragment_local_video_preview, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ToolFragmentLocalVideoPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and leaves the view unattached.
    return ViewDataBinding.<ToolFragmentLocalVideoPreviewBinding>inflateInternal(inflater, R.layout.tool_fragment_local_video_preview, null, false, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Wraps a view that is already inflated from this layout instead of inflating a new one.
   */
  public static ToolFragmentLocalVideoPreviewBinding bind(@NonNull View view) {
    return (ToolFragmentLocalVideoPreviewBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.tool_fragment_local_video_preview);
  }
}
