/*
 * Declares the typed binding for the fragment_nine_lottery layout, built on the Android data
 * binding library. It keeps fields for the views callers work with: the lottery grid, the start
 * and close buttons, the auto-lottery toggle, a marquee, a gift animation and an ad container.
 * Static factories inflate the layout or wrap an existing view. Many fields take a different name
 * than the layout view they hold, and the constructor is where each name is matched to its view.
 */
package com.garrilix.walk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.garrilix.common.widget.TuiAAdView;
import com.garrilix.common.widget.wheelsurfview.WheelSurfView;
import com.garrilix.walk.R;
import com.garrilix.walk.widget.BannerAdView;
import com.garrilix.walk.widget.marqueeview.MarqueeView;
import com.youth.banner.Banner;

public abstract class FragmentNineLotteryBinding extends ViewDataBinding {

  @NonNull
  public final FrameLayout adContainer;

  /**
   * Holds the view the constructor receives as addTimesText.
   */
  @NonNull
  public final TextView limitTimeText;

  /**
   * Holds the ImageView received as backIv, not the LinearLayout received as back.
   */
  @NonNull
  public final ImageView closeButton;

  /**
   * Holds the view received as choose; the implementation passes it to BindingAdapters.setSize on
   * each full rebind.
   */
  @NonNull
  public final ImageView prizeIcon;

  /**
   * Holds the view received as chooseAuto.
   */
  @NonNull
  public final ImageView autoLotteryIcon;

  @NonNull
  public final FrameLayout flStatusBar;

  /**
   * Holds the view received as lotteryAnimationLay.
   */
  @NonNull
  public final FrameLayout giftLayout;

  /**
   * Holds the view received as lotteryAnimationView.
   */
  @NonNull
  public final LottieAnimationView giftAnimation;

  @NonNull
  public final GridView gridView;

  /**
   * Holds the layout's root RelativeLayout, received as root.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final LinearLayout marqueeLayout;

  /**
   * Holds the view received as marqueeTv, while marqueeLayout holds marqueeLl.
   */
  @NonNull
  public final MarqueeView marqueeView;

  /**
   * Holds the TextView received as residueTimes, not its container residueTimesLay.
   */
  @NonNull
  public final TextView cxjdjNumText;

  /**
   * Holds the LinearLayout received as selectLl.
   */
  @NonNull
  public final LinearLayout autoLotteryButton;

  @NonNull
  public final ImageView startButton;

  /**
   * Receives all 22 mapped views in a fixed order but keeps 15 of them as fields. The parameter
   * order must match the order in which the implementation passes its slots.
   */
  protected FragmentNineLotteryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TuiAAdView tuiAAdView, FrameLayout adContainer, TextView addTimesText, LinearLayout back,
      ImageView backIv, Banner banner, BannerAdView bannerAdView, ImageView choose,
      ImageView chooseAuto, TextView circleRuleTv, FrameLayout flStatusBar,
      FrameLayout lotteryAnimationLay, LottieAnimationView lotteryAnimationView,
      GridView lotteryGridView, RelativeLayout root, LinearLayout marqueeLl,
      MarqueeView marqueeTv, TextView residueTimes, LinearLayout residueTimesLay,
      LinearLayout selectLl, ImageView startIv, WheelSurfView wheelSurfView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adContainer = adContainer;
    this.limitTimeText = addTimesText;
    this.closeButton = backIv;
    this.prizeIcon = choose;
    this.autoLotteryIcon = chooseAuto;
    this.flStatusBar = flStatusBar;
    this.giftLayout = lotteryAnimationLay;
    this.giftAnimation = lotteryAnimationView;
    this.gridView = lotteryGridView;
    this.rootLayout = root;
    this.marqueeLayout = marqueeLl;
    this.marqueeView = marqueeTv;
    this.cxjdjNumText = residueTimes;
    this.autoLotteryButton = selectLl;
    this.startButton = startIv;
  }

  @NonNull
  public static FragmentNineLotteryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component; with attachToRoot false, root only supplies layout
    // params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentNineLotteryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentNineLotteryBinding>inflateInternal(inflater, R.layout.fragment_nine_lottery, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentNineLotteryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the returned root view is detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentNineLotteryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentNineLotteryBinding>inflateInternal(inflater, R.layout.fragment_nine_lottery, null, false, component);
  }

  public static FragmentNineLotteryBinding bind(@NonNull View view) {
    // Wraps a view already inflated from this layout instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentNineLotteryBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id lets the library pick the matching binding, and the cast relies on view coming
    // from fragment_nine_lottery.
    return (FragmentNineLotteryBinding)bind(component, view, R.layout.fragment_nine_lottery);
  }
}
