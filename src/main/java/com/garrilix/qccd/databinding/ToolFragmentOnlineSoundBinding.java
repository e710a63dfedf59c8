/*
 * Declares the typed view handles for tool_fragment_online_sound: a refresh layout holding the
 * sound list, plus a view model slot and a click proxy slot that the concrete binding's setters
 * fill. Instances come from the inflate overloads or from bind on a view already inflated from
 * that layout. Both pass this layout id and the default binding component to the base class.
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

public abstract class ToolFragmentOnlineSoundBinding extends ViewDataBinding {
  @NonNull
  public final com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLayout;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvSound;

  /**
   * Written by setViewModel, which the concrete binding also reaches through setVariable with the
   * vm id; it is null until set.
   */
  @Bindable
  protected com.garrilix.qccd.viewmodel.ToolOnlineSoundViewModel mViewModel;

  @Bindable
  protected com.garrilix.qccd.ui.fragment.ToolOnlineSoundFragment.ClickProxy mClick;

  protected ToolFragmentOnlineSoundBinding(Object _bindingComponent, View _root, int _localFieldCount, com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLayout, androidx.recyclerview.widget.RecyclerView rvSound) {
    super(_bindingComponent, _root, _localFieldCount);
    this.refreshLayout = refreshLayout;
    this.rvSound = rvSound;
  }

  public abstract void setViewModel(@Nullable com.garrilix.qccd.viewmodel.ToolOnlineSoundViewModel viewModel);

  @Nullable
  public com.garrilix.qccd.viewmodel.ToolOnlineSoundViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setClick(@Nullable com.garrilix.qccd.ui.fragment.ToolOnlineSoundFragment.ClickProxy click);

  @Nullable
  public com.garrilix.qccd.ui.fragment.ToolOnlineSoundFragment.ClickProxy getClick() {
    return mClick;
  }

  @NonNull
  public static ToolFragmentOnlineSoundBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot true the inflated tree is added to root; with false, root only supplies
    // layout parameters.
    return ViewDataBinding.<ToolFragmentOnlineSoundBinding>inflateInternal(inflater, R.layout.tool_fragment_online_sound, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ToolFragmentOnlineSoundBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<ToolFragmentOnlineSoundBinding>inflateInternal(inflater, R.layout.tool_fragment_online_sound, null, false, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Fails at bind time unless the view is the root of tool_fragment_online_sound.
   */
  public static ToolFragmentOnlineSoundBinding bind(@NonNull View view) {
    return (ToolFragmentOnlineSoundBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.tool_fragment_online_sound);
  }
}
