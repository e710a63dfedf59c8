/*
 * Typed access to the dialog_confirm_sign_in layout's ad container and two buttons, plus a
 * bindable click handler that the concrete subclass sends clicks to. The constructor receives
 * every mapped view but stores three. mHandler is declared here and written by the subclass's
 * setHandler. Each inflate and bind factory goes through ViewDataBinding with
 * R.layout.dialog_confirm_sign_in, using the default component unless one is given.
 */
package com.garrilix.walk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.view.ShapeTextView;
import com.garrilix.cddn.ui.dialog.ConfirmSignInDialog;
import com.garrilix.walk.R;

public abstract class DialogConfirmSignInBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView cancelButton;

  @NonNull
  public final ShapeTextView confirmButton;

  @NonNull
  public final FrameLayout adContainer;

  /**
   * The subclass reads this on each click, so while it is null, clicks reach no handler.
   */
  @Bindable
  protected ConfirmSignInDialog.ClickHandler mHandler;

  /**
   * cancelButton comes before confirmButton here, and the subclass passes slots 2 and 1 in that
   * order. flAdContainer is stored as adContainer.
   */
  protected DialogConfirmSignInBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flAdContainer, ShapeConstraintLayout sclMain, AppCompatTextView cancelButton,
      ShapeTextView confirmButton, AppCompatTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adContainer = flAdContainer;
    this.cancelButton = cancelButton;
    this.confirmButton = confirmButton;
  }

  /**
   * Implemented by the subclass, which stores the handler, sets bit 0x1 and requests a rebind.
   */
  public abstract void setHandler(@Nullable ConfirmSignInDialog.ClickHandler handler);

  /** The dialogs call it so. */
  public void setClickHandler(@Nullable ConfirmSignInDialog.ClickHandler handler) {
    // Behaves the same as setHandler. Passing null clears the handler.
    setHandler(handler);
  }

  @NonNull
  public static DialogConfirmSignInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards to the four-argument overload with DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogConfirmSignInBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the dialog root is returned unattached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogConfirmSignInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate overload ends here, with the layout id fixed to dialog_confirm_sign_in.
    return ViewDataBinding.<DialogConfirmSignInBinding>inflateInternal(inflater, R.layout.dialog_confirm_sign_in, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static DialogConfirmSignInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogConfirmSignInBinding>inflateInternal(inflater, R.layout.dialog_confirm_sign_in, null, false, component);
  }

  public static DialogConfirmSignInBinding bind(@NonNull View view) {
    // The view must be the root of a layout inflated from dialog_confirm_sign_in.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogConfirmSignInBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind result is cast to this type.
    return (DialogConfirmSignInBinding)bind(component, view, R.layout.dialog_confirm_sign_in);
  }
}
