/*
 * Exposes the views of the fragment_red_home layout as public fields and offers the same inflate
 * and bind factories as the other layout bindings in this package, each ending in a
 * ViewDataBinding library call with R.layout.fragment_red_home. The concrete subclass finds the
 * views and passes them to the constructor by position. The constructor stores most of them under
 * field names that differ from the parameter names.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.layout.ShapeFrameLayout;
import com.hjq.shape.view.ShapeTextView;
import com.hjq.shape.view.ShapeView;
import com.garrilix.walk.R;

public abstract class FragmentRedHomeBinding extends ViewDataBinding {
  /**
   * Holds the backIv argument, which the subclass takes from the back_iv id.
   */
  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final FrameLayout flStatusBar;

  /**
   * Receives itemTaskChanceTv, while tvTaskOne below receives itemTaskNameTv: "Two" is the chance
   * text and "One" is the name text.
   */
  @NonNull
  public final TextView tvTaskTwo;

  @NonNull
  public final TextView tvTaskOne;

  /**
   * Receives the leftTimesTv argument, taken from the left_times_tv id.
   */
  @NonNull
  public final ShapeTextView tvRemainCount;

  /**
   * Despite its name this is a ShapeTextView, taken from the playTv argument (play_tv id).
   */
  @NonNull
  public final ShapeTextView ivShare;

  @NonNull
  public final ImageView ivStart;

  /**
   * Receives smallAdLayout, taken from the small_ad_layout id.
   */
  @NonNull
  public final ShapeFrameLayout adContainer;

  @NonNull
  public final ShapeConstraintLayout layoutTask;

  @NonNull
  public final ImageView bgIv;

  @NonNull
  public final ImageView bottomIv;

  /**
   * The subclass fills these parameters by position from its bindings array. Parameters of the
   * same type can be swapped without a compile error, which would silently swap the fields.
   */
  protected FragmentRedHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backIv, FrameLayout statusBarLayout, TextView itemTaskChanceTv,
      ImageView itemTaskIv, TextView itemTaskNameTv, ShapeTextView leftTimesTv,
      ShapeTextView playTv, ImageView redStartIv, ShapeFrameLayout smallAdLayout,
      ShapeView taskBg, ShapeConstraintLayout taskLayout, ImageView taskTopIv, ImageView bgIv,
      ImageView bottomIv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClose = backIv;
    this.flStatusBar = statusBarLayout;
    this.tvTaskTwo = itemTaskChanceTv;
    this.tvTaskOne = itemTaskNameTv;
    this.tvRemainCount = leftTimesTv;
    this.ivShare = playTv;
    this.ivStart = redStartIv;
    this.adContainer = smallAdLayout;
    this.layoutTask = taskLayout;
    this.bgIv = bgIv;
    this.bottomIv = bottomIv;
  }

  @NonNull
  public static FragmentRedHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRedHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent and does not attach the result, so the caller must add the
    // returned root.
    return ViewDataBinding.<FragmentRedHomeBinding>inflateInternal(inflater, R.layout.fragment_red_home, null, false, component);
  }

  @NonNull
  public static FragmentRedHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRedHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentRedHomeBinding>inflateInternal(inflater, R.layout.fragment_red_home, root, attachToRoot, component);
  }

  public static FragmentRedHomeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentRedHomeBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from the fragment_red_home layout.
    return (FragmentRedHomeBinding)bind(component, view, R.layout.fragment_red_home);
  }
}
