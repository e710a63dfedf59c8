/*
 * Declares the switch panel's binding: three SwitchButtonLayout fields filled by the subclass
 * constructor, plus static entry points that inflate tool_home_bottom_layout or bind an existing
 * tree. The dashboard binding gets its switchPanel through this type, so these fields are how the
 * switches are reached.
 */
package com.garrilix.qccd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garrilix.qccd.R;
import com.garrilix.qccd.widget.SwitchButtonLayout;

/**
 * Binding for tool_home_bottom_layout: the dashboard's three spoken-alert switches (full,
 * charged to N%, used down to N%).
 */
public abstract class ToolHomeBottomLayoutBinding extends ViewDataBinding {

  @NonNull
  public final SwitchButtonLayout firstSwitch;

  @NonNull
  public final SwitchButtonLayout secondSwitch;

  @NonNull
  public final SwitchButtonLayout thirdSwitch;

  /**
   * The fields are final and set once here, from the views the subclass found in the inflated
   * tree.
   */
  protected ToolHomeBottomLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SwitchButtonLayout firstSwitch, SwitchButtonLayout secondSwitch, SwitchButtonLayout thirdSwitch) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstSwitch = firstSwitch;
    this.secondSwitch = secondSwitch;
    this.thirdSwitch = thirdSwitch;
  }

  @NonNull
  public static ToolHomeBottomLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent; with attachToRoot false the tree comes back
    // unattached.
    return ViewDataBinding.<ToolHomeBottomLayoutBinding>inflateInternal(inflater, R.layout.tool_home_bottom_layout, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ToolHomeBottomLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<ToolHomeBottomLayoutBinding>inflateInternal(inflater, R.layout.tool_home_bottom_layout, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static ToolHomeBottomLayoutBinding bind(@NonNull View view) {
    // Casts the base result; the view must be this layout's tagged root.
    return (ToolHomeBottomLayoutBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.tool_home_bottom_layout);
  }
}
