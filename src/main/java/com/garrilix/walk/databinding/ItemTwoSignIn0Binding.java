/*
 * Gives typed access to the item_two_sign_in_0 layout, exposing its vLineOne view as a public
 * field. The binding is created either by inflating the layout or by binding to an existing root.
 * The overloads without a component argument fill in DataBindingUtil's default component and
 * delegate to the @Deprecated overloads. Those overloads pass R.layout.item_two_sign_in_0 to
 * ViewDataBinding and cast the result to this type.
 */
package com.garrilix.walk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.hjq.shape.view.ShapeTextView;
import com.garrilix.walk.R;

public abstract class ItemTwoSignIn0Binding extends ViewDataBinding {
  @NonNull
  public final View vLineOne;

  /**
   * Views arrive in the order the subclass casts them from its bindings array. _localFieldCount is
   * passed through to the superclass, and the subclass supplies 0.
   */
  protected ItemTwoSignIn0Binding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView ivBg, AppCompatImageView ivGolds, ShapeTextView stvMaxMoney,
      AppCompatTextView tvDay, AppCompatTextView tvStatus, View vLineOne) {
    super(_bindingComponent, _root, _localFieldCount);
    this.vLineOne = vLineOne;
  }

  @NonNull
  public static ItemTwoSignIn0Binding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and attachToRoot false, so the caller must attach the returned root.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemTwoSignIn0Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemTwoSignIn0Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // attachToRoot true adds the inflated view to root. False uses root only to resolve layout
    // params.
    return (ItemTwoSignIn0Binding) ViewDataBinding.inflateInternal(inflater, R.layout.item_two_sign_in_0, root, attachToRoot, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static ItemTwoSignIn0Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return (ItemTwoSignIn0Binding) ViewDataBinding.inflateInternal(inflater, R.layout.item_two_sign_in_0, null, false, bindingComponent);
  }

  public static ItemTwoSignIn0Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemTwoSignIn0Binding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The view must be the root of an inflated item_two_sign_in_0 layout, or the cast to this type
    // cannot hold.
    return (ItemTwoSignIn0Binding) ViewDataBinding.bind(bindingComponent, view, R.layout.item_two_sign_in_0);
  }
}
