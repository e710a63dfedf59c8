package com.garrilix.qccd.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.hjq.shape.view.ShapeTextView;
import com.garrilix.qccd.R;
import com.garrilix.qccd.ui.fragment.ToolVideoDetailFragment;
import com.garrilix.qccd.viewmodel.ToolVideoDetailViewModel;

/**
 * Base binding for R.layout.tool_fragment_video_detail. It holds the views the layout exposes and
 * the two bindable variables, viewModel and proxy, which subclasses set and observe.
 */
public abstract class ToolFragmentVideoDetailBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final ShapeTextView tvAction;

  @NonNull
  public final SurfaceView videoSurface;

  @NonNull
  public final TextView tvName;

  @Bindable
  protected ToolVideoDetailViewModel viewModel;

  @Bindable
  protected ToolVideoDetailFragment.ProxyClick proxy;

  /**
   * _localFieldCount is the number of observable fields the subclass registers.
   */
  protected ToolFragmentVideoDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView appCompatImageView2, TextView tvTitle, ImageView ivCover,
      ShapeTextView tvAction, SurfaceView videoSurface, TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvTitle = tvTitle;
    this.ivCover = ivCover;
    this.tvAction = tvAction;
    this.videoSurface = videoSurface;
    this.tvName = tvName;
  }

  public abstract void setViewModel(@Nullable ToolVideoDetailViewModel viewModel);

  public abstract void setProxy(@Nullable ToolVideoDetailFragment.ProxyClick proxy);

  @NonNull
  public static ToolFragmentVideoDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default DataBindingComponent and defers to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ToolFragmentVideoDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ToolFragmentVideoDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ToolFragmentVideoDetailBinding>inflateInternal(inflater, R.layout.tool_fragment_video_detail, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ToolFragmentVideoDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the root view itself.
    return ViewDataBinding.<ToolFragmentVideoDetailBinding>inflateInternal(inflater, R.layout.tool_fragment_video_detail, null, false, component);
  }

  public static ToolFragmentVideoDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ToolFragmentVideoDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view already inflated from this layout instead of inflating a new one.
    return (ToolFragmentVideoDetailBinding)bind(component, view, R.layout.tool_fragment_video_detail);
  }
}
