package com.garrilix.qccd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.example.library_mvvm.databinding.TitleBarTransparentBlackBinding;
import com.garrilix.qccd.R;
import com.garrilix.qccd.ui.fragment.ToolSelectSoundFragment;
import com.garrilix.qccd.viewmodel.ToolSelectSoundViewModel;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Binding for the tool_fragment_select_sound layout. It holds the indicator, the ViewPager2 and
 * the binding of the included title bar.
 */
public abstract class ToolFragmentSelectSoundBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flTranslucent;

  @NonNull
  public final TitleBarTransparentBlackBinding titleBar;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final ViewPager2 vpNews;

  /**
   * appCompatImageView is accepted but not stored, so no field exposes it.
   */
  protected ToolFragmentSelectSoundBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView appCompatImageView, FrameLayout flTranslucent,
      TitleBarTransparentBlackBinding titleBar, MagicIndicator magicIndicator, ViewPager2 vpNews) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flTranslucent = flTranslucent;
    this.titleBar = titleBar;
    this.magicIndicator = magicIndicator;
    this.vpNews = vpNews;
  }

  public abstract void setClickProxy(@Nullable ToolSelectSoundFragment.ClickProxy clickProxy);

  @NonNull
  public static ToolFragmentSelectSoundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent, so any component set through DataBindingUtil applies.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ToolFragmentSelectSoundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // If attachToRoot is false, root only supplies layout params and the view stays detached.
    return ViewDataBinding.<ToolFragmentSelectSoundBinding>inflateInternal(inflater, R.layout.tool_fragment_select_sound, root, attachToRoot, component);
  }

  @NonNull
  public static ToolFragmentSelectSoundBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ToolFragmentSelectSoundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // There is no parent, so the root gets no layout params until it is added.
    return ViewDataBinding.<ToolFragmentSelectSoundBinding>inflateInternal(inflater, R.layout.tool_fragment_select_sound, null, false, component);
  }

  public static ToolFragmentSelectSoundBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ToolFragmentSelectSoundBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated tool_fragment_select_sound layout.
    return (ToolFragmentSelectSoundBinding)bind(component, view, R.layout.tool_fragment_select_sound);
  }

  public abstract void setViewModel(@Nullable ToolSelectSoundViewModel viewModel);
}
