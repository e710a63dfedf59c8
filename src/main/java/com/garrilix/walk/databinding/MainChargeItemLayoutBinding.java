/*
 * Holds typed references to the views of the main_charge_item_layout layout. These include a
 * HomeBatteryView, a ViewFlipper, text and image views, several Lottie animation views, a
 * CountdownView, and four task slots arranged left and right, top and bottom. The constructor
 * stores each view it receives in a final field, and fields are only assigned there. The inflate
 * and bind overloads reach the layout through ViewDataBinding. The overloads without a component
 * argument fill in DataBindingUtil's default component before delegating to the @Deprecated ones.
 */
package com.garrilix.walk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.iwgang.countdownview.CountdownView;

import com.airbnb.lottie.LottieAnimationView;
import com.garrilix.walk.R;
import com.garrilix.walk.home.view.HomeBatteryView;

public abstract class MainChargeItemLayoutBinding extends ViewDataBinding {
  /**
   * Typed as the app's own HomeBatteryView, so that class's methods are callable without a cast.
   */
  @NonNull
  public final HomeBatteryView batteryView;

  @NonNull
  public final ConstraintLayout clMain;

  /**
   * A ViewFlipper shows one child at a time and moves to the next child on showNext or on its own
   * automatic flipping.
   */
  @NonNull
  public final ViewFlipper vfAppFlow;

  @NonNull
  public final TextView uidTv;

  @NonNull
  public final TextView feedbackTv;

  @NonNull
  public final TextView helpTv;

  @NonNull
  public final TextView userGoldTv;

  @NonNull
  public final ImageView userGoldIv;

  @NonNull
  public final TextView withdrawTv;

  @NonNull
  public final ImageView chbImg;

  @NonNull
  public final ImageView qdImg;

  @NonNull
  public final ImageView chargeImg;

  @NonNull
  public final RelativeLayout clickGetGoldLay;

  @NonNull
  public final TextView stepClickGetGoldBtn;

  /**
   * This field and the next two are LottieAnimationView, not TextView, so they take animation
   * calls such as playAnimation rather than setText.
   */
  @NonNull
  public final LottieAnimationView clickGetGoldTv;

  @NonNull
  public final LottieAnimationView clickGetGoldTv2;

  @NonNull
  public final LottieAnimationView clickGetGoldShouZhiTv;

  @NonNull
  public final TextView chargeCoinTv;

  @NonNull
  public final TextView chargeGoldAnimationTv;

  /**
   * coinView is a plain ImageView, and the coinAnimLav field below is a separate
   * LottieAnimationView.
   */
  @NonNull
  public final ImageView coinView;

  @NonNull
  public final LottieAnimationView coinAnimLav;

  @NonNull
  public final RelativeLayout countDownLay1;

  /**
   * A CountdownView from the cn.iwgang.countdownview library. Its remaining time is driven through
   * that library's API, for example start with a duration in milliseconds.
   */
  @NonNull
  public final CountdownView countDownView1;

  @NonNull
  public final TextView countDownTips1;

  @NonNull
  public final TextView clickCashRedTipsTv;

  /**
   * Another LottieAnimationView, paired by name with the TextView clickCashRedTipsTv.
   */
  @NonNull
  public final LottieAnimationView clickCashRedLav;

  /**
   * Four task slots follow in the order left-top, right-top, left-bottom, right-bottom. Each slot
   * has the same four fields: a RelativeLayout container, a gold ImageView, a name TextView and a
   * tag ImageView.
   */
  @NonNull
  public final RelativeLayout taskLayLeftTop;

  @NonNull
  public final ImageView taskGoldLeftTop;

  @NonNull
  public final TextView taskNameLeftTop;

  @NonNull
  public final ImageView taskGoldLeftTopTag;

  @NonNull
  public final RelativeLayout taskLayRightTop;

  @NonNull
  public final ImageView taskGoldRightTop;

  @NonNull
  public final TextView taskNameRightTop;

  @NonNull
  public final ImageView taskGoldRightTopTag;

  @NonNull
  public final RelativeLayout taskLayLeftBottom;

  @NonNull
  public final ImageView taskGoldLeftBottom;

  @NonNull
  public final TextView taskNameLeftBottom;

  @NonNull
  public final ImageView taskGoldLeftBottomTag;

  @NonNull
  public final RelativeLayout taskLayRightBottom;

  @NonNull
  public final ImageView taskGoldRightBottom;

  @NonNull
  public final TextView taskNameRightBottom;

  @NonNull
  public final ImageView taskGoldRightBottomTag;

  /**
   * Views are passed by position, in the order of the fields above.
   */
  protected MainChargeItemLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      HomeBatteryView batteryView, ConstraintLayout clMain, ViewFlipper vfAppFlow, TextView uidTv,
      TextView feedbackTv, TextView helpTv, TextView userGoldTv, ImageView userGoldIv, TextView
      withdrawTv, ImageView chbImg, ImageView qdImg, ImageView chargeImg, RelativeLayout
      clickGetGoldLay, TextView stepClickGetGoldBtn, LottieAnimationView clickGetGoldTv,
      LottieAnimationView clickGetGoldTv2, LottieAnimationView clickGetGoldShouZhiTv, TextView
      chargeCoinTv, TextView chargeGoldAnimationTv, ImageView coinView, LottieAnimationView
      coinAnimLav, RelativeLayout countDownLay1, CountdownView countDownView1, TextView
      countDownTips1, TextView clickCashRedTipsTv, LottieAnimationView clickCashRedLav, RelativeLayout
      taskLayLeftTop, ImageView taskGoldLeftTop, TextView taskNameLeftTop, ImageView
      taskGoldLeftTopTag, RelativeLayout taskLayRightTop, ImageView taskGoldRightTop, TextView
      taskNameRightTop, ImageView taskGoldRightTopTag, RelativeLayout taskLayLeftBottom, ImageView
      taskGoldLeftBottom, TextView taskNameLeftBottom, ImageView taskGoldLeftBottomTag, RelativeLayout
      taskLayRightBottom, ImageView taskGoldRightBottom, TextView taskNameRightBottom, ImageView
      taskGoldRightBottomTag) {
    // The superclass is set up with the root and component first. Only then is each of the
    // forty-two views stored in its final field, and after that no field can change.
    super(_bindingComponent, _root, _localFieldCount);
    this.batteryView = batteryView;
    this.clMain = clMain;
    this.vfAppFlow = vfAppFlow;
    this.uidTv = uidTv;
    this.feedbackTv = feedbackTv;
    this.helpTv = helpTv;
    this.userGoldTv = userGoldTv;
    this.userGoldIv = userGoldIv;
    this.withdrawTv = withdrawTv;
    this.chbImg = chbImg;
    this.qdImg = qdImg;
    this.chargeImg = chargeImg;
    this.clickGetGoldLay = clickGetGoldLay;
    this.stepClickGetGoldBtn = stepClickGetGoldBtn;
    this.clickGetGoldTv = clickGetGoldTv;
    this.clickGetGoldTv2 = clickGetGoldTv2;
    this.clickGetGoldShouZhiTv = clickGetGoldShouZhiTv;
    this.chargeCoinTv = chargeCoinTv;
    this.chargeGoldAnimationTv = chargeGoldAnimationTv;
    this.coinView = coinView;
    this.coinAnimLav = coinAnimLav;
    this.countDownLay1 = countDownLay1;
    this.countDownView1 = countDownView1;
    this.countDownTips1 = countDownTips1;
    this.clickCashRedTipsTv = clickCashRedTipsTv;
    this.clickCashRedLav = clickCashRedLav;
    this.taskLayLeftTop = taskLayLeftTop;
    this.taskGoldLeftTop = taskGoldLeftTop;
    this.taskNameLeftTop = taskNameLeftTop;
    this.taskGoldLeftTopTag = taskGoldLeftTopTag;
    this.taskLayRightTop = taskLayRightTop;
    this.taskGoldRightTop = taskGoldRightTop;
    this.taskNameRightTop = taskNameRightTop;
    this.taskGoldRightTopTag = taskGoldRightTopTag;
    this.taskLayLeftBottom = taskLayLeftBottom;
    this.taskGoldLeftBottom = taskGoldLeftBottom;
    this.taskNameLeftBottom = taskNameLeftBottom;
    this.taskGoldLeftBottomTag = taskGoldLeftBottomTag;
    this.taskLayRightBottom = taskLayRightBottom;
    this.taskGoldRightBottom = taskGoldRightBottom;
    this.taskNameRightBottom = taskNameRightBottom;
    this.taskGoldRightBottomTag = taskGoldRightBottomTag;
  }

  @NonNull
  public static MainChargeItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the overload that passes a null parent and attachToRoot false, so the caller
    // must attach the returned root to a hierarchy itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MainChargeItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated root is added to root. With false, root only resolves
    // layout params and the caller attaches the view later.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MainChargeItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // Passes the layout id R.layout.main_charge_item_layout and casts the binding that
    // ViewDataBinding returns. A component given here replaces the default one.
    return (MainChargeItemLayoutBinding) ViewDataBinding.inflateInternal(inflater, R.layout.main_charge_item_layout, root, attachToRoot, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static MainChargeItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Same as the four-argument overload, with a null parent and attachToRoot false.
    return (MainChargeItemLayoutBinding) ViewDataBinding.inflateInternal(inflater, R.layout.main_charge_item_layout, null, false, bindingComponent);
  }

  public static MainChargeItemLayoutBinding bind(@NonNull View view) {
    // Binds to a view that is already inflated, using DataBindingUtil's default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MainChargeItemLayoutBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The view must be the root of an inflated main_charge_item_layout, because the returned
    // binding is cast to this type.
    return (MainChargeItemLayoutBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.main_charge_item_layout);
  }
}
