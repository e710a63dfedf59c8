/*
 * Defines the data-binding view holder for the dialog_newer_sign_in layout. It exposes nine of the
 * layout's views as fields and two bindable variables: an Integer video mode and a
 * NewerSignInListener. The concrete subclass uses the video mode to pick a drawable and forwards
 * taps on the click layout and the action image to the listener. The static inflate overloads
 * build the tree from this layout id, and the bind overloads wrap a tree that already exists.
 */
package com.garrilix.walk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.garrilix.walk.R;
import com.garrilix.walk.dialogk.NewerSignInDialog;
import com.garrilix.walk.widget.SmallTrackSwitch;

public abstract class DialogNewerSignInBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clickLayout;

  @NonNull
  public final FrameLayout flAdContainer;

  @NonNull
  public final AppCompatImageView ivAction;

  @NonNull
  public final RecyclerView rvSignIn;

  @NonNull
  public final SmallTrackSwitch switchAlert;

  @NonNull
  public final AppCompatTextView tvAlertWord;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final View vLineThree;

  @NonNull
  public final View vLineTwo;

  /**
   * Nullable boxed value. The subclass unboxes null as 0, so only a value of exactly 1 selects the
   * video icon.
   */
  @Bindable
  protected Integer mVideoMode;

  /**
   * Read by the subclass when a tap arrives; while it is null, taps are ignored.
   */
  @Bindable
  protected NewerSignInDialog.NewerSignInListener mDialog;

  /**
   * Takes the views the subclass resolved from the inflated layout and keeps those exposed as
   * fields. The component, root and local field count go to ViewDataBinding.
   */
  protected DialogNewerSignInBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clickLayout, LottieAnimationView clickGetGoldShouZhiTv,
      FrameLayout flAdContainer, AppCompatImageView ivBg, AppCompatImageView ivAction,
      RelativeLayout rlTitle, RecyclerView rvSignIn, SmallTrackSwitch switchAlert,
      AppCompatTextView tvAlertWord, AppCompatTextView tvSigninAlert, AppCompatTextView tvSubscript,
      AppCompatTextView tvSuperscript, AppCompatTextView tvTip, AppCompatTextView tvTitle,
      View vLineThree, View vLineTwo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clickLayout = clickLayout;
    this.flAdContainer = flAdContainer;
    this.ivAction = ivAction;
    this.rvSignIn = rvSignIn;
    this.switchAlert = switchAlert;
    this.tvAlertWord = tvAlertWord;
    this.tvTitle = tvTitle;
    this.vLineThree = vLineThree;
    this.vLineTwo = vLineTwo;
  }

  /**
   * Implementations record the value and schedule a rebind, so the drawable changes only when the
   * pending bindings run.
   */
  public abstract void setVideoMode(@Nullable Integer videoMode);

  public abstract void setDialog(@Nullable NewerSignInDialog.NewerSignInListener dialog);

  /**
   * Inflates with the default component and no parent, leaving the root detached.
   */
  @NonNull
  public static DialogNewerSignInBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogNewerSignInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With a non-null root and attachToRoot true, the new tree is added to root; otherwise root only
   * supplies layout params, as with LayoutInflater.
   */
  @Deprecated
  @NonNull
  public static DialogNewerSignInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogNewerSignInBinding>inflateInternal(inflater, R.layout.dialog_newer_sign_in, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static DialogNewerSignInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogNewerSignInBinding>inflateInternal(inflater, R.layout.dialog_newer_sign_in, null, false, component);
  }

  /**
   * Meant for a view tree inflated from dialog_newer_sign_in; the result is cast to this binding
   * type.
   */
  public static DialogNewerSignInBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogNewerSignInBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogNewerSignInBinding)bind(component, view, R.layout.dialog_newer_sign_in);
  }
}
