/*
 * Declares the typed handles for tool_fragment_select_sound: a translucent frame, a MagicIndicator
 * tab strip, a ViewPager2 and the binding of an included transparent title bar. It also holds a
 * view model slot and a click proxy slot that the concrete binding's setters fill. The static
 * inflate and bind methods all pass this layout id and the default binding component to the base
 * class.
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

public abstract class ToolFragmentSelectSoundBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.FrameLayout flTranslucent;

  @NonNull
  public final net.lucode.hackware.magicindicator.MagicIndicator magicIndicator;

  @NonNull
  public final androidx.viewpager2.widget.ViewPager2 vpNews;

  /**
   * Holds the included layout's own binding rather than a view, so its views are reached through
   * layoutTitle's fields. The concrete binding forwards invalidation, pending checks, binding
   * passes and the lifecycle owner to it.
   */
  @NonNull
  public final com.example.library_mvvm.databinding.TitleBarTransparentBlackBinding layoutTitle;

  @Bindable
  protected com.garrilix.qccd.viewmodel.ToolSelectSoundViewModel mViewModel;

  @Bindable
  protected com.garrilix.qccd.ui.fragment.ToolSelectSoundFragment.ClickProxy mClick;

  /**
   * The four handles arrive in the order the concrete binding casts them from its mapped array,
   * slots 1 to 4.
   */
  protected ToolFragmentSelectSoundBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.FrameLayout flTranslucent, net.lucode.hackware.magicindicator.MagicIndicator magicIndicator, androidx.viewpager2.widget.ViewPager2 vpNews, com.example.library_mvvm.databinding.TitleBarTransparentBlackBinding layoutTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flTranslucent = flTranslucent;
    this.magicIndicator = magicIndicator;
    this.vpNews = vpNews;
    this.layoutTitle = layoutTitle;
  }

  public abstract void setViewModel(@Nullable com.garrilix.qccd.viewmodel.ToolSelectSoundViewModel viewModel);

  @Nullable
  public com.garrilix.qccd.viewmodel.ToolSelectSoundViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setClick(@Nullable com.garrilix.qccd.ui.fragment.ToolSelectSoundFragment.ClickProxy click);

  @Nullable
  public com.garrilix.qccd.ui.fragment.ToolSelectSoundFragment.ClickProxy getClick() {
    return mClick;
  }

  @NonNull
  public static ToolFragmentSelectSoundBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // A root, when given, supplies layout parameters; attachToRoot true also adds the inflated
    // tree to it.
    return ViewDataBinding.<ToolFragmentSelectSoundBinding>inflateInternal(inflater, R.layout.tool_fragment_select_sound, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ToolFragmentSelectSoundBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<ToolFragmentSelectSoundBinding>inflateInternal(inflater, R.layout.tool_fragment_select_sound, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static ToolFragmentSelectSoundBinding bind(@NonNull View view) {
    return (ToolFragmentSelectSoundBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.tool_fragment_select_sound);
  }
}
