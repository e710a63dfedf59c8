/*
 * Defines the data-binding view holder for the dialog_new_withdraw_success layout. It exposes the
 * layout's views as final fields and holds a bindable WithdrawSuccessListener that the concrete
 * subclass connects to the two button images. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with this layout id, while the bind overloads wrap a view tree
 * already inflated from it. Callers pass the listener through setDialog after creating the
 * binding.
 */
package com.garrilix.walk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garrilix.walk.R;
import com.garrilix.walk.dialog.NewWithdrawSuccessDialog;

public abstract class DialogNewWithdrawSuccessBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flAdContainer;

  @NonNull
  public final AppCompatImageView ivBg;

  @NonNull
  public final AppCompatImageView ivFirstButton;

  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final AppCompatImageView ivSecondButton;

  @NonNull
  public final AppCompatTextView tvMoney;

  @NonNull
  public final AppCompatTextView tvMoneyTip;

  @NonNull
  public final AppCompatTextView tvWayName;

  /**
   * Receives the button clicks. It stays null until setDialog is called, and the subclass reads it
   * at click time rather than when binding.
   */
  @Bindable
  protected NewWithdrawSuccessDialog.WithdrawSuccessListener mDialog;

  /**
   * Stores the views that the subclass resolved from the inflated layout. The binding component,
   * root and local field count go to ViewDataBinding unchanged.
   */
  protected DialogNewWithdrawSuccessBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flAdContainer, AppCompatImageView ivBg, AppCompatImageView ivFirstButton,
      AppCompatImageView ivSecondButton, AppCompatImageView ivIcon, AppCompatTextView tvMoney,
      AppCompatTextView tvMoneyTip, AppCompatTextView tvMoneyTipTwo, AppCompatTextView tvWayName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flAdContainer = flAdContainer;
    this.ivBg = ivBg;
    this.ivFirstButton = ivFirstButton;
    this.ivSecondButton = ivSecondButton;
    this.ivIcon = ivIcon;
    this.tvMoney = tvMoney;
    this.tvMoneyTip = tvMoneyTip;
    this.tvWayName = tvWayName;
  }

  public abstract void setDialog(
      @Nullable NewWithdrawSuccessDialog.WithdrawSuccessListener dialog);

  /**
   * Shortcut that uses the default binding component and no parent, so the returned root is
   * detached from any view group.
   */
  @NonNull
  public static DialogNewWithdrawSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogNewWithdrawSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With a non-null root and attachToRoot true, the new tree is added to root; otherwise root only
   * supplies layout params, following LayoutInflater rules.
   */
  @Deprecated
  @NonNull
  public static DialogNewWithdrawSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogNewWithdrawSuccessBinding>inflateInternal(inflater, R.layout.dialog_new_withdraw_success, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static DialogNewWithdrawSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogNewWithdrawSuccessBinding>inflateInternal(inflater, R.layout.dialog_new_withdraw_success, null, false, component);
  }

  /**
   * Meant for a view tree inflated from dialog_new_withdraw_success; the result is cast to this
   * binding type.
   */
  public static DialogNewWithdrawSuccessBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogNewWithdrawSuccessBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (DialogNewWithdrawSuccessBinding)bind(component, view, R.layout.dialog_new_withdraw_success);
  }
}
