/*
 * Holds three text fields, set once by the subclass constructor, with static entry points that
 * inflate tool_home_center_layout or bind an existing tree. The dashboard binding reaches these
 * texts through its statusPanel field, and other code writes them directly because the layout
 * binds nothing.
 */
package com.garrilix.qccd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garrilix.qccd.R;

/**
 * Binding for tool_home_center_layout: the dashboard's status panel with the charging state,
 * temperature and voltage.
 */
public abstract class ToolHomeCenterLayoutBinding extends ViewDataBinding {

  @NonNull
  public final TextView chargeText;

  @NonNull
  public final TextView temperatureText;

  @NonNull
  public final TextView voltageText;

  /**
   * Subclasses pass the views they found; the fields cannot change afterwards.
   */
  protected ToolHomeCenterLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView chargeText, TextView temperatureText, TextView voltageText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chargeText = chargeText;
    this.temperatureText = temperatureText;
    this.voltageText = voltageText;
  }

  @NonNull
  public static ToolHomeCenterLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false the tree comes back unattached, and root lends only its layout
    // parameters.
    return ViewDataBinding.<ToolHomeCenterLayoutBinding>inflateInternal(inflater, R.layout.tool_home_center_layout, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ToolHomeCenterLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<ToolHomeCenterLayoutBinding>inflateInternal(inflater, R.layout.tool_home_center_layout, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static ToolHomeCenterLayoutBinding bind(@NonNull View view) {
    // The view must be the tagged root of this layout; the base result is cast to this type.
    return (ToolHomeCenterLayoutBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.tool_home_center_layout);
  }
}
