/*
 * Abstract binding for the dialog_home_set layout: it exposes the seven views callers use as final
 * public fields and offers static factories that either inflate the layout or attach to an already
 * inflated root, both going through ViewDataBinding. A concrete subclass maps the layout's views
 * and hands them to the constructor in parameter order, so callers only call inflate or bind and
 * then read the fields.
 */
package com.garrilix.qccd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import android.widget.Space;

import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.view.ShapeEditText;
import com.hjq.shape.view.ShapeTextView;
import com.hjq.shape.view.ShapeView;
import com.garrilix.qccd.R;

public abstract class DialogHomeSetBinding extends ViewDataBinding {

  @NonNull
  public final ShapeTextView btnConfirm;

  @NonNull
  public final ShapeEditText etContent;

  @NonNull
  public final ShapeTextView btnCancel;

  /**
   * A ConstraintLayout Group: visibility set on it applies to every view it references, so one
   * call shows or hides them together.
   */
  @NonNull
  public final Group seekLayout;

  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final ImageView btnSkip;

  /**
   * Views arrive in layout order. bottomBg, bottomText, center, descTv, shapeBgImageView and
   * titleTv are accepted but not stored. button becomes btnConfirm and textView becomes
   * btnCancel.
   */
  protected DialogHomeSetBinding(Object _bindingComponent, View _root, int _localFieldCount, ShapeView bottomBg, TextView bottomText, ShapeTextView button, Space center, ShapeEditText contentEdit, TextView descTv, ShapeTextView textView, 
      Group progressGroup, TextView progressNumberTv, SeekBar seekBar, ShapeConstraintLayout shapeBgImageView, TextView titleTv, ImageView voiceIv) {
    // _localFieldCount is the number of observable fields the subclass tracks; the subclass passes
    // 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnConfirm = button;
    this.etContent = contentEdit;
    this.btnCancel = textView;
    this.seekLayout = progressGroup;
    this.tvProgress = progressNumberTv;
    this.seekBar = seekBar;
    this.btnSkip = voiceIv;
  }

  @NonNull
  public static DialogHomeSetBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the inflated root gets no layout params from a container and is not
    // attached to anything.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogHomeSetBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
    return ViewDataBinding.<DialogHomeSetBinding>inflateInternal(inflater, R.layout.dialog_home_set, null, false, bindingComponent);
  }

  @NonNull
  public static DialogHomeSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root supplies layout params for the inflated view; attachToRoot true also adds the view to
    // root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogHomeSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return ViewDataBinding.<DialogHomeSetBinding>inflateInternal(inflater, R.layout.dialog_home_set, root, attachToRoot, bindingComponent);
  }

  public static DialogHomeSetBinding bind(@NonNull View view) {
    // view must be the root of an inflated dialog_home_set layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogHomeSetBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    return (DialogHomeSetBinding)bind(bindingComponent, view, R.layout.dialog_home_set);
  }
}
