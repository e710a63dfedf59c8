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

import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.view.ShapeTextView;
import com.garrilix.cddn.ui.dialog.BindPayTypeDialog;
import com.garrilix.walk.R;

/**
 * Binding for R.layout.dialog_bind_pay_type, with one variable: the dialog's ClickHandler. Only
 * the ad container and the two buttons are kept. The other views passed to the constructor are
 * dropped.
 */
public abstract class DialogBindPayTypeBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView cancelButton;

  @NonNull
  public final ShapeTextView confirmButton;

  @NonNull
  public final FrameLayout adContainer;

  /**
   * Written only by setHandler. Read at click time and may be null.
   */
  @Bindable
  protected BindPayTypeDialog.ClickHandler mHandler;

  /**
   * Parameter order must match the casts in DialogBindPayTypeBindingImpl: flAdContainer is slot 7,
   * confirmButton slot 1, cancelButton slot 2. ivFailFace, sclMain, tvContent and tvTitle are
   * accepted but not kept.
   */
  protected DialogBindPayTypeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flAdContainer, AppCompatImageView ivFailFace, ShapeConstraintLayout sclMain,
      ShapeTextView confirmButton, AppCompatTextView cancelButton, AppCompatTextView tvContent,
      AppCompatTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adContainer = flAdContainer;
    this.confirmButton = confirmButton;
    this.cancelButton = cancelButton;
  }

  /**
   * A null handler is allowed. Clicks then do nothing.
   */
  public abstract void setHandler(@Nullable BindPayTypeDialog.ClickHandler handler);

  /** The dialogs call it so. */
  public void setClickHandler(@Nullable BindPayTypeDialog.ClickHandler handler) {
    setHandler(handler);
  }

  @NonNull
  public static DialogBindPayTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogBindPayTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogBindPayTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Always inflates dialog_bind_pay_type.
    return ViewDataBinding.<DialogBindPayTypeBinding>inflateInternal(inflater, R.layout.dialog_bind_pay_type, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static DialogBindPayTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogBindPayTypeBinding>inflateInternal(inflater, R.layout.dialog_bind_pay_type, null, false, component);
  }

  public static DialogBindPayTypeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogBindPayTypeBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the binding found for this layout id is a DialogBindPayTypeBinding.
    return (DialogBindPayTypeBinding)bind(component, view, R.layout.dialog_bind_pay_type);
  }
}
