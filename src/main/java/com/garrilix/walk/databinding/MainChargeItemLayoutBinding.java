package com.garrilix.walk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.iwgang.countdownview.CountdownView;

import com.airbnb.lottie.LottieAnimationView;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeTextView;
import com.garrilix.common.widget.StatusBarHeightView;
import com.garrilix.walk.R;
import com.garrilix.walk.home.view.HomeBatteryView;

/**
 * Typed holder for R.layout.main_charge_item_layout. Every field is final, assigned once in the
 * constructor and annotated non-null, so each listed view has to exist in that layout.
 */
public abstract class MainChargeItemLayoutBinding extends ViewDataBinding {
  @NonNull
  public final HomeBatteryView batteryView;

  @NonNull
  public final TextView batteryPercentText;

  @NonNull
  public final TextView batteryStatusText;

  @NonNull
  public final ImageView batteryIconImage;

  @NonNull
  public final ImageView batteryBgImage;

  @NonNull
  public final ConstraintLayout topLayout;

  @NonNull
  public final LottieAnimationView chargeAnimation;

  @NonNull
  public final ShapeTextView chargeButton;

  @NonNull
  public final ConstraintLayout bottomLayout;

  @NonNull
  public final LottieAnimationView animationOne;

  @NonNull
  public final LottieAnimationView animationTwo;

  @NonNull
  public final LottieAnimationView animationThree;

  @NonNull
  public final LottieAnimationView animationFour;

  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final RelativeLayout rewardLayout;

  @NonNull
  public final TextView rewardText;

  @NonNull
  public final CountdownView countdownView;

  @NonNull
  public final ShapeTextView actionButton;

  @NonNull
  public final ImageView actionIcon;

  @NonNull
  public final View dividerOne;

  @NonNull
  public final View dividerTwo;

  @NonNull
  public final View dividerThree;

  @NonNull
  public final View dividerFour;

  @NonNull
  public final View dividerFive;

  @NonNull
  public final View dividerSix;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final ImageView iconOne;

  @NonNull
  public final TextView labelOne;

  @NonNull
  public final ImageView iconTwo;

  @NonNull
  public final ImageView iconThree;

  @NonNull
  public final ImageView iconFour;

  @NonNull
  public final ImageView iconFive;

  @NonNull
  public final ImageView iconSix;

  @NonNull
  public final ImageView iconSeven;

  @NonNull
  public final ImageView iconEight;

  @NonNull
  public final ImageView iconNine;

  @NonNull
  public final RelativeLayout itemLayoutOne;

  @NonNull
  public final RelativeLayout itemLayoutTwo;

  @NonNull
  public final RelativeLayout itemLayoutThree;

  @NonNull
  public final RelativeLayout itemLayoutFour;

  @NonNull
  public final TextView itemTextOne;

  @NonNull
  public final TextView itemTextTwo;

  @NonNull
  public final TextView itemTextThree;

  @NonNull
  public final TextView itemTextFour;

  @NonNull
  public final TextView itemTextFive;

  @NonNull
  public final TextView itemTextSix;

  @NonNull
  public final TextView itemTextSeven;

  @NonNull
  public final ViewFlipper noticeFlipper;

  @NonNull
  public final ShapeTextView ctaButton;

  /**
   * Views are passed strictly by position, and whatever calls this constructor must use this exact
   * order. Long runs share a type: dividerOne to dividerSix, iconTwo to iconNine, itemTextOne to
   * itemTextSeven, guidelineOne to guidelineFour and animationOne to animationFour. Because of
   * this, a shifted argument compiles and silently puts the wrong view in a field instead of
   * failing.
   */
  protected MainChargeItemLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      HomeBatteryView batteryView, TextView batteryPercentText, TextView batteryStatusText,
      ImageView batteryIconImage, ImageView batteryBgImage, ConstraintLayout topLayout,
      LottieAnimationView chargeAnimation, ShapeTextView chargeButton, ConstraintLayout bottomLayout,
      LottieAnimationView animationOne, LottieAnimationView animationTwo,
      LottieAnimationView animationThree, LottieAnimationView animationFour, ImageView closeImage,
      TextView hintText, RelativeLayout rewardLayout, TextView rewardText,
      CountdownView countdownView, ShapeTextView actionButton, ImageView actionIcon,
      View dividerOne, View dividerTwo, View dividerThree, View dividerFour, View dividerFive,
      View dividerSix, Guideline guidelineOne, Guideline guidelineTwo, Guideline guidelineThree,
      Guideline guidelineFour, LinearLayout contentLayout, ConstraintLayout bodyLayout,
      ImageView iconOne, TextView labelOne, ConstraintLayout footerLayout, ImageView iconTwo,
      ImageView iconThree, ImageView iconFour, ImageView iconFive, ImageView iconSix,
      ImageView iconSeven, ImageView iconEight, ImageView iconNine, RelativeLayout itemLayoutOne,
      RelativeLayout itemLayoutTwo, RelativeLayout itemLayoutThree, RelativeLayout itemLayoutFour,
      TextView itemTextOne, TextView itemTextTwo, TextView itemTextThree, TextView itemTextFour,
      StatusBarHeightView statusBarHeightView, TextView itemTextFive, TextView itemTextSix,
      TextView itemTextSeven, ViewFlipper noticeFlipper, ShapeLinearLayout shapeLayout,
      ShapeTextView ctaButton) {
    super(_bindingComponent, _root, _localFieldCount);
    // Fields are set in the same order as the parameters, so a gap in this list is easy to spot
    // against the signature above.
    this.batteryView = batteryView;
    this.batteryPercentText = batteryPercentText;
    this.batteryStatusText = batteryStatusText;
    this.batteryIconImage = batteryIconImage;
    this.batteryBgImage = batteryBgImage;
    this.topLayout = topLayout;
    this.chargeAnimation = chargeAnimation;
    this.chargeButton = chargeButton;
    this.bottomLayout = bottomLayout;
    this.animationOne = animationOne;
    this.animationTwo = animationTwo;
    this.animationThree = animationThree;
    this.animationFour = animationFour;
    this.closeImage = closeImage;
    this.rewardLayout = rewardLayout;
    this.rewardText = rewardText;
    this.countdownView = countdownView;
    this.actionButton = actionButton;
    this.actionIcon = actionIcon;
    this.dividerOne = dividerOne;
    this.dividerTwo = dividerTwo;
    this.dividerThree = dividerThree;
    this.dividerFour = dividerFour;
    this.dividerFive = dividerFive;
    this.dividerSix = dividerSix;
    this.contentLayout = contentLayout;
    this.iconOne = iconOne;
    this.labelOne = labelOne;
    this.iconTwo = iconTwo;
    this.iconThree = iconThree;
    this.iconFour = iconFour;
    this.iconFive = iconFive;
    this.iconSix = iconSix;
    this.iconSeven = iconSeven;
    this.iconEight = iconEight;
    this.iconNine = iconNine;
    this.itemLayoutOne = itemLayoutOne;
    this.itemLayoutTwo = itemLayoutTwo;
    this.itemLayoutThree = itemLayoutThree;
    this.itemLayoutFour = itemLayoutFour;
    this.itemTextOne = itemTextOne;
    this.itemTextTwo = itemTextTwo;
    this.itemTextThree = itemTextThree;
    this.itemTextFour = itemTextFour;
    this.itemTextFive = itemTextFive;
    this.itemTextSix = itemTextSix;
    this.itemTextSeven = itemTextSeven;
    this.noticeFlipper = noticeFlipper;
    this.ctaButton = ctaButton;
  }

  @NonNull
  public static MainChargeItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given parent layout params. Inside a
    // list or container, use the three-argument form so the layout params apply.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MainChargeItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout params for the returned view. With true,
    // the inflated views are also added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MainChargeItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // The component is typed as Object here and passed straight on with the layout ID. The
    // non-deprecated overloads always supply the default component.
    return (MainChargeItemLayoutBinding) ViewDataBinding.inflateInternal(inflater, R.layout.main_charge_item_layout, root, attachToRoot, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static MainChargeItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return (MainChargeItemLayoutBinding) ViewDataBinding.inflateInternal(inflater, R.layout.main_charge_item_layout, null, false, bindingComponent);
  }

  public static MainChargeItemLayoutBinding bind(@NonNull View view) {
    // The view must be the root of main_charge_item_layout; the default component is used.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MainChargeItemLayoutBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    return (MainChargeItemLayoutBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.main_charge_item_layout);
  }
}
