/*
 * Defines the data-binding view holder for the dialog_red_fall_result_ad layout. It declares no
 * bindable variables and keeps references to two image views and two Lottie animation views. The
 * static inflate overloads build the tree from this layout id through
 * ViewDataBinding.inflateInternal, and the bind overloads wrap a tree already inflated from it.
 */
package com.garrilix.walk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.hjq.shape.view.ShapeView;
import com.garrilix.common.widget.StrokeTextView;
import com.garrilix.walk.R;

public abstract class DialogRedFallResultAdBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBackground;

  @NonNull
  public final ImageView ivForeground;

  @NonNull
  public final LottieAnimationView lottieFirst;

  @NonNull
  public final LottieAnimationView lottieSecond;

  /**
   * Receives the layout's views in the order the subclass resolves them. It stores the background
   * and foreground images and the two Lottie animation views, and passes the component, root and
   * local field count to ViewDataBinding.
   */
  protected DialogRedFallResultAdBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView btnSignAdTextView, ImageView ivBackground,
      TextView btnAdTextView, ImageView count, ShapeView flAdContainer, ImageView ivForeground,
      TextView adTextView, LottieAnimationView lottieFirst, TextView secondAdTextView,
      LottieAnimationView lottieSecond, ProgressBar progressBar, StrokeTextView strokeText,
      TextView tvCount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBackground = ivBackground;
    this.ivForeground = ivForeground;
    this.lottieFirst = lottieFirst;
    this.lottieSecond = lottieSecond;
  }

  /**
   * Uses the default binding component and no parent, so the root comes back detached.
   */
  @NonNull
  public static DialogRedFallResultAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogRedFallResultAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With a non-null root and attachToRoot true, the tree is added to root; otherwise root only
   * supplies layout params, following LayoutInflater rules.
   */
  @Deprecated
  @NonNull
  public static DialogRedFallResultAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogRedFallResultAdBinding>inflateInternal(inflater, R.layout.dialog_red_fall_result_ad, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static DialogRedFallResultAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogRedFallResultAdBinding>inflateInternal(inflater, R.layout.dialog_red_fall_result_ad, null, false, component);
  }

  /**
   * Meant for a tree inflated from dialog_red_fall_result_ad; the result is cast to this binding
   * type.
   */
  public static DialogRedFallResultAdBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogRedFallResultAdBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogRedFallResultAdBinding)bind(component, view, R.layout.dialog_red_fall_result_ad);
  }
}
