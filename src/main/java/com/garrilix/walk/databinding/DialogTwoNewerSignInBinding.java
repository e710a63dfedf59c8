/*
 * Declares the typed binding for the dialog_two_newer_sign_in layout, built on the Android data
 * binding library. It keeps the views callers use as final fields: the ad container, the ad and
 * sign-in buttons, the divider, the alert group, the sign-in list and the alert switch. It also
 * declares two bindable variables, hasAd and listener. Callers get an instance through the inflate
 * or bind factories, and the concrete subclass fills the fields and implements both setters.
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
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.view.ShapeTextView;
import com.garrilix.cddn.ui.dialog.TwoNewerSignInDialog;
import com.garrilix.walk.R;
import com.garrilix.walk.widget.SmallTrackSwitch;

public abstract class DialogTwoNewerSignInBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final AppCompatImageView adButton;

  @NonNull
  public final View dividerLine;

  @NonNull
  public final Group alertGroup;

  @NonNull
  public final AppCompatImageView signInButton;

  @NonNull
  public final RecyclerView signInList;

  @NonNull
  public final SmallTrackSwitch alertSwitch;

  /**
   * Boxed so it can be null; the implementation unboxes null as false when choosing the ad button
   * image.
   */
  @Bindable
  protected Boolean hasAd;

  /**
   * Read only when a button is clicked, so while it is null the sign-in and ad buttons do nothing.
   */
  @Bindable
  protected TwoNewerSignInDialog.SignInListener listener;

  /**
   * Receives every view mapped from the layout but keeps only some as fields, and a few fields
   * take another name than their parameter, e.g. dividerLine holds vLineOne.
   */
  protected DialogTwoNewerSignInBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ShapeConstraintLayout clMain, FrameLayout adContainer, Group alertGroup,
      AppCompatImageView bgTopIcon, AppCompatImageView signInButton, AppCompatImageView adButton,
      RecyclerView signInList, SmallTrackSwitch alertSwitch, ShapeTextView stvTitle,
      AppCompatTextView tvAlertMe, View vLineOne) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adContainer = adContainer;
    this.adButton = adButton;
    this.dividerLine = vLineOne;
    this.alertGroup = alertGroup;
    this.signInButton = signInButton;
    this.signInList = signInList;
    this.alertSwitch = alertSwitch;
  }

  /**
   * Uses the default binding component; with attachToRoot false, root only supplies layout params
   * and the new tree is not added to it.
   */
  @NonNull
  public static DialogTwoNewerSignInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogTwoNewerSignInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the fixed layout resource and wraps the result, with the generic call giving this
    // binding type.
    return ViewDataBinding.<DialogTwoNewerSignInBinding>inflateInternal(inflater, R.layout.dialog_two_newer_sign_in, root, attachToRoot, component);
  }

  @NonNull
  public static DialogTwoNewerSignInBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root view is detached and has no parent layout params.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogTwoNewerSignInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogTwoNewerSignInBinding>inflateInternal(inflater, R.layout.dialog_two_newer_sign_in, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout instead of inflating a new one.
   */
  public static DialogTwoNewerSignInBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogTwoNewerSignInBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id lets the library pick the matching binding, and the cast relies on view coming
    // from dialog_two_newer_sign_in.
    return (DialogTwoNewerSignInBinding)bind(component, view, R.layout.dialog_two_newer_sign_in);
  }

  public abstract void setHasAd(@Nullable Boolean hasAd);

  public abstract void setListener(@Nullable TwoNewerSignInDialog.SignInListener listener);
}
