/*
 * Gives typed access to the tool_fragment_main_sound layout: the translucent frame and the sound
 * list as fields, plus a view model slot and a click proxy slot that a subclass fills through the
 * abstract setters. Callers get an instance from an inflate overload, which all end in
 * inflateInternal with this layout id, or from bind on a view already inflated from that layout.
 * The overloads without a component pass the default binding component on to the ones that take
 * it. The getters only read the protected fields that the concrete setters write.
 */
package com.garrilix.qccd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.garrilix.qccd.R;
import com.garrilix.qccd.ui.fragment.ToolMainSoundFragment;
import com.garrilix.qccd.viewmodel.ToolMainSoundViewModel;

public abstract class ToolFragmentMainSoundBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flTranslucent;

  @NonNull
  public final RecyclerView rvSound;

  protected ToolFragmentMainSoundBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flTranslucent, RecyclerView rvSound, TextView textView3) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flTranslucent = flTranslucent;
    this.rvSound = rvSound;
  }

  @NonNull
  public static ToolFragmentMainSoundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // A null root with attachToRoot false gives a detached tree; with a non-null root and true,
    // the inflated tree is also added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ToolFragmentMainSoundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ToolFragmentMainSoundBinding>inflateInternal(inflater, R.layout.tool_fragment_main_sound, root, attachToRoot, component);
  }

  @NonNull
  public static ToolFragmentMainSoundBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ToolFragmentMainSoundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ToolFragmentMainSoundBinding>inflateInternal(inflater, R.layout.tool_fragment_main_sound, null, false, component);
  }

  /**
   * The view must be the root of tool_fragment_main_sound, since bind looks up the binding by that
   * layout id.
   */
  public static ToolFragmentMainSoundBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ToolFragmentMainSoundBinding bind(@NonNull View view, @Nullable Object component) {
    return (ToolFragmentMainSoundBinding)bind(component, view, R.layout.tool_fragment_main_sound);
  }

  /**
   * Written by setVm; getVm returns it as stored, and it is null until set.
   */
  @Bindable
  protected ToolMainSoundViewModel mVm;

  @Bindable
  protected ToolMainSoundFragment.ClickProxy mClick;

  @Nullable
  public ToolMainSoundViewModel getVm() {
    return mVm;
  }

  @Nullable
  public ToolMainSoundFragment.ClickProxy getClick() {
    return mClick;
  }

  public abstract void setVm(@Nullable ToolMainSoundViewModel vm);

  public abstract void setClick(@Nullable ToolMainSoundFragment.ClickProxy click);
}
