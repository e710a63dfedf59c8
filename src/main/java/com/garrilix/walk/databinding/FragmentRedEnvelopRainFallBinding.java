/*
 * Gives typed access to the views of the fragment_red_envelop_rain_fall layout, either by
 * inflating that layout or by attaching to a view that is already inflated. Every factory ends in
 * a ViewDataBinding library call with this layout's resource id. That call builds the concrete
 * subclass, which finds the views and passes them to the constructor, where they are stored in
 * public final fields. The overloads without a component argument fill in
 * DataBindingUtil.getDefaultComponent() and delegate to the deprecated overloads that take an
 * explicit component.
 */
package com.garrilix.walk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.garrilix.walk.R;
import com.garrilix.walk.redenveloprain.view.RedPacketClickResultView;
import com.garrilix.walk.redenveloprain.view.RedPacketFallingView;

public abstract class FragmentRedEnvelopRainFallBinding extends ViewDataBinding {
  /**
   * Holds the backIv argument, which the subclass in this package takes from the back_iv id.
   */
  @NonNull
  public final ImageView backButton;

  @NonNull
  public final FrameLayout flStatusBar;

  @NonNull
  public final LottieAnimationView loadingView;

  @NonNull
  public final TextView leftTimesTv;

  /**
   * Holds the view passed in as leftTimeTv, which the subclass takes from the left_time_tv id, so
   * code using countdownText reaches that TextView despite the different name.
   */
  @NonNull
  public final TextView countdownText;

  @NonNull
  public final ImageView redBgIv;

  /**
   * Receives the readyGroup argument, taken from the ready_group id.
   */
  @NonNull
  public final Group startLayout;

  @NonNull
  public final RedPacketFallingView redPacketView;

  @NonNull
  public final ImageView redCenterIv;

  @NonNull
  public final ImageView topLeftIv;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final ImageView bottomIv;

  @NonNull
  public final ImageView centerIv;

  /**
   * Receives the redTipView argument, taken from the red_tip_view id.
   */
  @NonNull
  public final RedPacketClickResultView effectView;

  /**
   * rewardLayout receives the resultGroup argument (result_group id), while resultLayout below
   * receives timeGroup (time_group id), so the field names do not match the groups they hold.
   */
  @NonNull
  public final Group rewardLayout;

  @NonNull
  public final TextView rewardText;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final Group resultLayout;

  @NonNull
  public final ImageView resultPacketIv;

  /**
   * Arguments arrive by position from the subclass, which casts each found view to the declared
   * type. Several parameters share a type, so reordering them would still compile but would store
   * views in the wrong fields.
   */
  protected FragmentRedEnvelopRainFallBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView backIv, FrameLayout statusBarLayout,
      LottieAnimationView guideAnim, TextView leftTimesTv, TextView leftTimeTv,
      TextView leftTimeUnit, ImageView redBgIv, Group readyGroup,
      RedPacketFallingView redFallingView, ImageView redCenterIv, ImageView topLeftIv,
      TextView readyDescTv, ImageView bottomIv, ImageView centerIv,
      RedPacketClickResultView redTipView, ImageView redBg, Group resultGroup,
      TextView resultNumTv, ImageView resultPacketBg, ConstraintLayout rootLayout, ImageView roundIv,
      Group timeGroup, TextView totalCoinTv, ImageView resultPacketIv) {
    // _localFieldCount tells the library how many observable fields to track; the subclass in this
    // package passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backIv;
    this.flStatusBar = statusBarLayout;
    this.loadingView = guideAnim;
    this.leftTimesTv = leftTimesTv;
    this.countdownText = leftTimeTv;
    this.redBgIv = redBgIv;
    this.startLayout = readyGroup;
    this.redPacketView = redFallingView;
    this.redCenterIv = redCenterIv;
    this.topLeftIv = topLeftIv;
    this.titleView = readyDescTv;
    this.bottomIv = bottomIv;
    this.centerIv = centerIv;
    this.effectView = redTipView;
    this.rewardLayout = resultGroup;
    this.rewardText = resultNumTv;
    this.rootLayout = rootLayout;
    this.resultLayout = timeGroup;
    this.resultPacketIv = resultPacketIv;
  }

  @NonNull
  public static FragmentRedEnvelopRainFallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRedEnvelopRainFallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing a null parent with attachToRoot false inflates the view tree without adding it to
    // any parent, so the caller must add the returned root view itself.
    return ViewDataBinding.<FragmentRedEnvelopRainFallBinding>inflateInternal(inflater, R.layout.fragment_red_envelop_rain_fall, null, false, component);
  }

  @NonNull
  public static FragmentRedEnvelopRainFallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRedEnvelopRainFallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated tree is added to root right away; when it is false,
    // root only supplies layout parameters to the inflater.
    return ViewDataBinding.<FragmentRedEnvelopRainFallBinding>inflateInternal(inflater, R.layout.fragment_red_envelop_rain_fall, root, attachToRoot, component);
  }

  public static FragmentRedEnvelopRainFallBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentRedEnvelopRainFallBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The library's bind builds or returns the binding for this layout id on the given view. The
    // cast assumes the view was inflated from fragment_red_envelop_rain_fall.
    return (FragmentRedEnvelopRainFallBinding)bind(component, view, R.layout.fragment_red_envelop_rain_fall);
  }
}
