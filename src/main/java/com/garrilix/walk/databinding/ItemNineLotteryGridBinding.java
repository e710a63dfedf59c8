/*
 * Gives typed access to five views of the item_nine_lottery_grid layout, reached either by
 * inflating the layout or by binding to a root that was already inflated. The inflate and bind
 * overloads without a component argument fill in DataBindingUtil's default component and delegate
 * to the @Deprecated overloads. Those overloads hand R.layout.item_nine_lottery_grid to
 * ViewDataBinding and cast the binding it returns. That binding's constructor assigns each final
 * view field exactly once.
 */
package com.garrilix.walk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.hjq.shape.layout.ShapeConstraintLayout;
import com.garrilix.walk.R;

public abstract class ItemNineLotteryGridBinding extends ViewDataBinding {
  @NonNull
  public final ImageView centerIv;

  @NonNull
  public final ShapeConstraintLayout commonLayout;

  @NonNull
  public final View itemContentBg;

  @NonNull
  public final TextView numTv;

  @NonNull
  public final ImageView topIv;

  /**
   * Takes views that the subclass has already looked up. _localFieldCount, the number of
   * observable fields the subclass tracks, goes to the superclass unchanged.
   */
  protected ItemNineLotteryGridBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView centerIv, ShapeConstraintLayout commonLayout, View itemContentBg, TextView numTv,
      ImageView topIv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.centerIv = centerIv;
    this.commonLayout = commonLayout;
    this.itemContentBg = itemContentBg;
    this.numTv = numTv;
    this.topIv = topIv;
  }

  @NonNull
  public static ItemNineLotteryGridBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the overload that passes a null parent and attachToRoot false. The inflated
    // root is therefore not added to any hierarchy, and the caller must attach it.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemNineLotteryGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the new root is added to root. With false, root only supplies layout
    // params and the caller attaches the view later.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemNineLotteryGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (ItemNineLotteryGridBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_nine_lottery_grid, root, attachToRoot, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static ItemNineLotteryGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return (ItemNineLotteryGridBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_nine_lottery_grid, null, false, bindingComponent);
  }

  public static ItemNineLotteryGridBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemNineLotteryGridBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The view must be the root of an inflated item_nine_lottery_grid layout, because the result
    // is cast to this type.
    return (ItemNineLotteryGridBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.item_nine_lottery_grid);
  }
}
