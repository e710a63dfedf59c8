/*
 * Declares the typed binding for the fragment_new_draw_video layout, with static factories that
 * inflate the layout or wrap an existing view through the Android data binding library.
 */
package com.garrilix.walk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garrilix.walk.R;

public abstract class FragmentNewDrawVideoBinding extends ViewDataBinding {

  /**
   * Receives the FrameLayout from the layout's one id slot but keeps no field for it.
   */
  protected FragmentNewDrawVideoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flDpWidget) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static FragmentNewDrawVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component; with attachToRoot false, root only supplies layout
    // params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentNewDrawVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentNewDrawVideoBinding>inflateInternal(inflater, R.layout.fragment_new_draw_video, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentNewDrawVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the returned root view is detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentNewDrawVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentNewDrawVideoBinding>inflateInternal(inflater, R.layout.fragment_new_draw_video, null, false, component);
  }

  public static FragmentNewDrawVideoBinding bind(@NonNull View view) {
    // Wraps a view already inflated from this layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentNewDrawVideoBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id lets the library pick the matching binding, and the cast relies on view coming
    // from fragment_new_draw_video.
    return (FragmentNewDrawVideoBinding)bind(component, view, R.layout.fragment_new_draw_video);
  }
}
