/*
 * Declares the typed handle for the limited-time activity dialog layout, with four view fields,
 * one bindable click-handler variable, and static factories that either inflate the layout or wrap
 * an already inflated view. A concrete subclass passes the views to the protected constructor and
 * implements the handler setter. Callers get an instance from inflate or bind, then set a handler
 * so taps reach the dialog.
 */
package com.garrilix.answer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garrilix.answer.R;
import com.garrilix.answer.mvvm.ui.dialog.LimitedActivityDialog;

public abstract class DialogLimitedTimeActivityBinding extends ViewDataBinding {

  @NonNull
  public final AppCompatImageView closeImage;

  @NonNull
  public final AppCompatTextView claimButton;

  @NonNull
  public final AppCompatImageView animImage;

  @NonNull
  public final ViewFlipper flipper;

  /**
   * The subclass reads this when a click fires rather than copying it into views, so it can be
   * replaced at any time; while it is null, taps do nothing.
   */
  @Bindable
  protected LimitedActivityDialog.ButtonClickHandler mDialog;

  /**
   * Views are assigned by position, not by name, so the subclass's super call must keep this
   * argument order. For example ivAction becomes animImage. guideline and ivBg are accepted but
   * not stored.
   */
  protected DialogLimitedTimeActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Guideline guideline, AppCompatImageView ivBg, AppCompatImageView closeButton,
      AppCompatTextView claimButton, AppCompatImageView ivAction, ViewFlipper vfRollingInfo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeImage = closeButton;
    this.claimButton = claimButton;
    this.animImage = ivAction;
    this.flipper = vfRollingInfo;
  }

  /**
   * The implementation stores the handler in mDialog, marks the binding dirty and requests a
   * rebind; getClickHandler then returns the stored value.
   */
  public abstract void setClickHandler(@Nullable LimitedActivityDialog.ButtonClickHandler clickHandler);

  @Nullable
  public LimitedActivityDialog.ButtonClickHandler getClickHandler() {
    return mDialog;
  }

  @NonNull
  public static DialogLimitedTimeActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component; following LayoutInflater rules, attachToRoot only has an effect
    // when root is non-null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogLimitedTimeActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogLimitedTimeActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate overload ends here with the dialog_limited_time_activity layout id.
    return ViewDataBinding.<DialogLimitedTimeActivityBinding>inflateInternal(inflater, R.layout.dialog_limited_time_activity, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static DialogLimitedTimeActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and attachToRoot false, the returned root view is detached and the caller
    // must add it, for example as a dialog's content view.
    return ViewDataBinding.<DialogLimitedTimeActivityBinding>inflateInternal(inflater, R.layout.dialog_limited_time_activity, null, false, component);
  }

  public static DialogLimitedTimeActivityBinding bind(@NonNull View view) {
    // Wraps a view already inflated from dialog_limited_time_activity, using the default
    // component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogLimitedTimeActivityBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (DialogLimitedTimeActivityBinding)bind(component, view, R.layout.dialog_limited_time_activity);
  }
}
