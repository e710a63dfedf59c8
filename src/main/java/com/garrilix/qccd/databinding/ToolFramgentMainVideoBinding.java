/*
 * Declares the typed handle for the main video page layout: a frame, a battery text view, the
 * now-set icon and label, and hot, new and Diy sections that each pair a more text view with a
 * recycler view. It also keeps a view model and a page click handler that subclasses store through
 * setVm and setClick, and the getters return the last stored value or null. The static inflate and
 * bind methods create an instance for tool_framgent_main_video with the default binding component.
 */
package com.garrilix.qccd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garrilix.qccd.R;

public abstract class ToolFramgentMainVideoBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.FrameLayout flTranslucent;

  @NonNull
  public final android.widget.TextView tvBattery;

  @NonNull
  public final android.widget.ImageView ivNowSet;

  @NonNull
  public final android.widget.TextView tvNowSet;

  @NonNull
  public final android.widget.TextView tvHotMore;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvVideoHot;

  @NonNull
  public final android.widget.TextView tvNewMore;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvVideoNew;

  @NonNull
  public final android.widget.TextView tvDiyMore;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvDiyVideo;

  @Bindable
  protected com.garrilix.qccd.viewmodel.ToolMainVideoViewModel mVm;

  @Bindable
  protected com.garrilix.qccd.ui.fragment.ToolMainVideoFragment.VideoPageClicks mClick;

  /**
   * Fields are assigned in the same order as the parameters, so a subclass must pass each view
   * cast from the right slot; the parent keeps the binding component, root and local field count.
   */
  protected ToolFramgentMainVideoBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.FrameLayout flTranslucent, android.widget.TextView tvBattery, android.widget.ImageView ivNowSet, android.widget.TextView tvNowSet, android.widget.TextView tvHotMore, androidx.recyclerview.widget.RecyclerView rvVideoHot, android.widget.TextView tvNewMore, androidx.recyclerview.widget.RecyclerView rvVideoNew, android.widget.TextView tvDiyMore, androidx.recyclerview.widget.RecyclerView rvDiyVideo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flTranslucent = flTranslucent;
    this.tvBattery = tvBattery;
    this.ivNowSet = ivNowSet;
    this.tvNowSet = tvNowSet;
    this.tvHotMore = tvHotMore;
    this.rvVideoHot = rvVideoHot;
    this.tvNewMore = tvNewMore;
    this.rvVideoNew = rvVideoNew;
    this.tvDiyMore = tvDiyMore;
    this.rvDiyVideo = rvDiyVideo;
  }

  public abstract void setVm(@Nullable com.garrilix.qccd.viewmodel.ToolMainVideoViewModel vm);

  @Nullable
  public com.garrilix.qccd.viewmodel.ToolMainVideoViewModel getVm() {
    return mVm;
  }

  public abstract void setClick(@Nullable com.garrilix.qccd.ui.fragment.ToolMainVideoFragment.VideoPageClicks click);

  @Nullable
  public com.garrilix.qccd.ui.fragment.ToolMainVideoFragment.VideoPageClicks getClick() {
    return mClick;
  }

  @NonNull
  public static ToolFramgentMainVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Adds the layout to root only when attachToRoot is true; a non-null root also supplies layout
    // params for the inflated root view.
    return ViewDataBinding.<ToolFramgentMainVideoBinding>inflateInternal(inflater, R.layout.tool_framgent_main_video, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ToolFramgentMainVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<ToolFramgentMainVideoBinding>inflateInternal(inflater, R.layout.tool_framgent_main_video, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static ToolFramgentMainVideoBinding bind(@NonNull View view) {
    // Wraps a view already inflated from tool_framgent_main_video instead of inflating a new one.
    return (ToolFramgentMainVideoBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.tool_framgent_main_video);
  }
}
