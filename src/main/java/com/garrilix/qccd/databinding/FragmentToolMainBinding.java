/*
 * Declares the dashboard binding's public view fields and the entry points that inflate
 * fragment_tool_main or attach to a tree that is already inflated. The concrete
 * FragmentToolMainBindingImpl fills the fields through the protected constructor. statusPanel and
 * switchPanel are themselves bindings of included layouts, so their views are reached through
 * them.
 */
package com.garrilix.qccd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garrilix.qccd.R;
import com.garrilix.qccd.widget.BatteryProgressView;

/**
 * Binding for fragment_tool_main: the battery dashboard (level, battery bar, status panel and the
 * spoken-alert switches).
 */
public abstract class FragmentToolMainBinding extends ViewDataBinding {

  @NonNull
  public final TextView batteryLevelText;

  @NonNull
  public final BatteryProgressView batteryProgress;

  @NonNull
  public final FrameLayout flTranslucent;

  @NonNull
  public final ToolHomeCenterLayoutBinding statusPanel;

  @NonNull
  public final ToolHomeBottomLayoutBinding switchPanel;

  /**
   * Called only by subclasses; _localFieldCount is how many observable slots the subclass will
   * track.
   */
  protected FragmentToolMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView batteryLevelText, BatteryProgressView batteryProgress, FrameLayout flTranslucent,
      ToolHomeCenterLayoutBinding statusPanel, ToolHomeBottomLayoutBinding switchPanel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.batteryLevelText = batteryLevelText;
    this.batteryProgress = batteryProgress;
    this.flTranslucent = flTranslucent;
    this.statusPanel = statusPanel;
    this.switchPanel = switchPanel;
  }

  @NonNull
  public static FragmentToolMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When root is given but attachToRoot is false, root only supplies layout parameters and the
    // returned tree stays detached.
    return ViewDataBinding.<FragmentToolMainBinding>inflateInternal(inflater, R.layout.fragment_tool_main, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentToolMainBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<FragmentToolMainBinding>inflateInternal(inflater, R.layout.fragment_tool_main, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentToolMainBinding bind(@NonNull View view) {
    // The view must be the root of a fragment_tool_main layout; the base result is cast to this
    // type.
    return (FragmentToolMainBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_tool_main);
  }
}
