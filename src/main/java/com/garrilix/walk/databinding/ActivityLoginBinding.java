/*
 * Gives typed access to views of the activity_login layout, and static ways to get the binding by
 * inflating that layout or by binding a view already inflated from it. The constructor receives
 * every view found in the layout and keeps fifteen of them in public final fields. Every inflate
 * and bind overload ends in ViewDataBinding with R.layout.activity_login, using the default
 * component from DataBindingUtil unless one is passed. The class is abstract with a protected
 * constructor, so callers get the ActivityLoginBindingImpl subclass through these factories rather
 * than building one.
 */
package com.garrilix.walk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.view.ShapeImageView;
import com.garrilix.common.widget.DrawableCenterTextView;
import com.garrilix.walk.R;

public abstract class ActivityLoginBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatCheckBox cbAgreeProtocol;

  @NonNull
  public final DrawableCenterTextView dctvAlipayLogin;

  @NonNull
  public final FrameLayout flStatusBar;

  @NonNull
  public final Group gpAgreeProtocol;

  @NonNull
  public final Group gpWechatLogin;

  @NonNull
  public final ShapeConstraintLayout sclWechatLogin;

  @NonNull
  public final AppCompatTextView tvBadge;

  @NonNull
  public final AppCompatTextView tvBtnJump;

  @NonNull
  public final AppCompatTextView tvMoney;

  @NonNull
  public final AppCompatTextView tvProtocolName;

  /**
   * vLine through vLineFive are typed as plain View, so only View methods are available on them
   * without a cast.
   */
  @NonNull
  public final View vLine;

  @NonNull
  public final View vLineFive;

  @NonNull
  public final View vLineFour;

  @NonNull
  public final View vLineThree;

  @NonNull
  public final View vLineTwo;

  /**
   * The views arrive in a fixed order that must match the argument order in
   * ActivityLoginBindingImpl. Swapping two arguments of the same type, such as two
   * AppCompatTextView slots, still compiles but binds the wrong view.
   */
  protected ActivityLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatCheckBox cbAgreeProtocol, DrawableCenterTextView dctvAlipayLogin,
      FrameLayout flStatusBar, Group gpAgreeProtocol, Group gpWechatLogin,
      AppCompatImageView ivBgTop, AppCompatImageView ivTitle, ShapeConstraintLayout sclWechatLogin,
      ShapeableImageView sivHeadImg, ShapeImageView sivWechatLogin, AppCompatTextView tvBadge,
      AppCompatTextView tvBtnJump, AppCompatTextView tvMoney, AppCompatTextView tvProtocolName,
      AppCompatTextView tvTip, AppCompatTextView tvWechatLogin, View vLine, View vLineFive,
      View vLineFour, View vLineThree, View vLineTwo) {
    // The subclass passes 0 for _localFieldCount, so the base class watches no observable fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.cbAgreeProtocol = cbAgreeProtocol;
    this.dctvAlipayLogin = dctvAlipayLogin;
    this.flStatusBar = flStatusBar;
    this.gpAgreeProtocol = gpAgreeProtocol;
    this.gpWechatLogin = gpWechatLogin;
    this.sclWechatLogin = sclWechatLogin;
    this.tvBadge = tvBadge;
    this.tvBtnJump = tvBtnJump;
    this.tvMoney = tvMoney;
    this.tvProtocolName = tvProtocolName;
    this.vLine = vLine;
    this.vLineFive = vLineFive;
    this.vLineFour = vLineFour;
    this.vLineThree = vLineThree;
    this.vLineTwo = vLineTwo;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards to the four-argument overload with the component that DataBindingUtil currently
    // holds as its default.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is not attached and the layout params on its root
    // element are not applied.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // All inflation ends here. When attachToRoot is true and root is non-null, the inflated views
    // are added to root.
    return ViewDataBinding.<ActivityLoginBinding>inflateInternal(inflater, R.layout.activity_login, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityLoginBinding>inflateInternal(inflater, R.layout.activity_login, null, false, component);
  }

  public static ActivityLoginBinding bind(@NonNull View view) {
    // The view must be the root of a layout inflated from activity_login.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLoginBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind is looked up by layout id, and its result is cast to this type.
    return (ActivityLoginBinding)bind(component, view, R.layout.activity_login);
  }
}
