/*
 * Base binding for the tool_fragment_diy_video_more layout. It exposes the recycler view and the
 * nested white title-bar binding, plus a bindable view model and click proxy whose setters the
 * subclass supplies. The inflate overloads and bind resolve that layout through ViewDataBinding
 * with the default component, and callers set variables only after getting the binding from one of
 * them.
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

public abstract class ToolFragmentDiyVideoMoreBinding extends ViewDataBinding {
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvVideo;

  @NonNull
  public final com.example.library_mvvm.databinding.TitleBarWhiteBinding titleBar;

  /**
   * Backs getViewModel. It is written only by the subclass setter, which also flags a rebind.
   */
  @Bindable
  protected com.garrilix.qccd.viewmodel.ToolDiyVideoMoreViewModel mViewModel;

  @Bindable
  protected com.garrilix.qccd.ui.fragment.ToolDiyVideoMoreFragment.DiyVideoProxyClick mClick;

  /**
   * The concrete class passes 0 for _localFieldCount, because it observes no fields.
   */
  protected ToolFragmentDiyVideoMoreBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.recyclerview.widget.RecyclerView rvVideo, com.example.library_mvvm.databinding.TitleBarWhiteBinding titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvVideo = rvVideo;
    this.titleBar = titleBar;
  }

  public abstract void setViewModel(@Nullable com.garrilix.qccd.viewmodel.ToolDiyVideoMoreViewModel viewModel);

  @Nullable
  public com.garrilix.qccd.viewmodel.ToolDiyVideoMoreViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setClick(@Nullable com.garrilix.qccd.ui.fragment.ToolDiyVideoMoreFragment.DiyVideoProxyClick click);

  @Nullable
  public com.garrilix.qccd.ui.fragment.ToolDiyVideoMoreFragment.DiyVideoProxyClick getClick() {
    return mClick;
  }

  @NonNull
  public static ToolFragmentDiyVideoMoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With a non-null root and attachToRoot false, the root only lends layout params to the
    // inflated view.
    return ViewDataBinding.<ToolFragmentDiyVideoMoreBinding>inflateInternal(inflater, R.layout.tool_fragment_diy_video_more, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ToolFragmentDiyVideoMoreBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the caller must add the returned root view to a container.
    return ViewDataBinding.<ToolFragmentDiyVideoMoreBinding>inflateInternal(inflater, R.layout.tool_fragment_diy_video_more, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static ToolFragmentDiyVideoMoreBinding bind(@NonNull View view) {
    // The view must be the root of a tool_fragment_diy_video_more inflation, because the result is
    // cast to this type.
    return (ToolFragmentDiyVideoMoreBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.tool_fragment_diy_video_more);
  }
}
