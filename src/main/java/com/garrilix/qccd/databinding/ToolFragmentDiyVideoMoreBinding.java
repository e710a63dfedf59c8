package com.garrilix.qccd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.example.library_mvvm.databinding.TitleBarWhiteBinding;
import com.garrilix.qccd.R;
import com.garrilix.qccd.ui.fragment.ToolDiyVideoMoreFragment;
import com.garrilix.qccd.viewmodel.ToolDiyVideoMoreViewModel;

/**
 * Binding base for the DIY video list screen, with a white title bar include and the video
 * RecyclerView.
 */
public abstract class ToolFragmentDiyVideoMoreBinding extends ViewDataBinding {
    
  /**
   * The field count passed in is the number of observed fields; the Impl passes 1, for the title
   * bar only.
   */
  protected ToolFragmentDiyVideoMoreBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TitleBarWhiteBinding titleBar, RecyclerView videoList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleBar = titleBar;
        this.videoList = videoList;
    }

  @NonNull
  public final TitleBarWhiteBinding titleBar;
@NonNull
  public final RecyclerView videoList;

  /**
   * Declared for the layout variable, but the Impl ignores the value, so nothing on screen depends
   * on it.
   */
  public abstract void setViewModel(@Nullable ToolDiyVideoMoreViewModel viewModel);

  public abstract void setProxyClick(
      @Nullable ToolDiyVideoMoreFragment.DiyVideoProxyClick proxyClick);

  @NonNull
  public static ToolFragmentDiyVideoMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ToolFragmentDiyVideoMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ToolFragmentDiyVideoMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Inflates detached with a null parent; use the root overload when layout params from a
    // container matter.
    return (ToolFragmentDiyVideoMoreBinding) ViewDataBinding.inflateInternal(inflater,
        R.layout.tool_fragment_diy_video_more, null, false, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static ToolFragmentDiyVideoMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (ToolFragmentDiyVideoMoreBinding) ViewDataBinding.inflateInternal(inflater,
        R.layout.tool_fragment_diy_video_more, root, attachToRoot, bindingComponent);
  }

  /**
   * Expects the root view of tool_fragment_diy_video_more.
   */
  public static ToolFragmentDiyVideoMoreBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ToolFragmentDiyVideoMoreBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    return (ToolFragmentDiyVideoMoreBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.tool_fragment_diy_video_more);
  }
}
