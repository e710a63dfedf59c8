/*
 * Abstract binding for the dialog_answer_home_sign_in layout. It exposes the layout's containers,
 * two grids, close button, title, icon, score, check image and day text as final fields, plus one
 * bindable proxy of type AnswerHomeSignInDialog.SignInBR. Instances come from the static inflate
 * or bind methods, which go through ViewDataBinding with R.layout.dialog_answer_home_sign_in. A
 * concrete subclass implements setProxy.
 */
package com.garrilix.answer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garrilix.answer.R;
import com.garrilix.answer.mvvm.ui.dialog.AnswerHomeSignInDialog;
import com.garrilix.common.widget.StrokeTextView;

public abstract class DialogAnswerHomeSignInBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ConstraintLayout dialogLayout;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final GridView dayGrid;

  @NonNull
  public final GridView rewardGrid;

  @NonNull
  public final AppCompatImageView closeButton;

  @NonNull
  public final StrokeTextView titleText;

  @NonNull
  public final AppCompatImageView iconImage;

  @NonNull
  public final AppCompatTextView scoreText;

  @NonNull
  public final AppCompatImageView checkImage;

  @NonNull
  public final AppCompatTextView dayText;

  @Bindable
  protected AnswerHomeSignInDialog.SignInBR proxy;

  /**
   * The caller passes views already resolved from the inflated tree, in this parameter order. The
   * kept views go into the public final fields, and _localFieldCount goes to the base class.
   */
  protected DialogAnswerHomeSignInBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout rootLayout, ConstraintLayout dialogLayout,
      FrameLayout container, GridView dayGrid, GridView rewardGrid, AppCompatImageView closeButton,
      AppCompatImageView closeImage, StrokeTextView titleText, AppCompatImageView iconImage,
      AppCompatTextView scoreText, TextView moreScoreText, AppCompatImageView checkImage,
      AppCompatTextView dayText, AppCompatTextView showAdText, AppCompatTextView showAdTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.dialogLayout = dialogLayout;
    this.container = container;
    this.dayGrid = dayGrid;
    this.rewardGrid = rewardGrid;
    this.closeButton = closeButton;
    this.titleText = titleText;
    this.iconImage = iconImage;
    this.scoreText = scoreText;
    this.checkImage = checkImage;
    this.dayText = dayText;
  }

  /**
   * Abstract so the subclass can store the proxy and arrange the rebind that applies it.
   */
  public abstract void setProxy(@Nullable AnswerHomeSignInDialog.SignInBR proxy);

  @NonNull
  public static DialogAnswerHomeSignInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflates with the default binding component; root and attachToRoot follow LayoutInflater
    // rules.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogAnswerHomeSignInBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogAnswerHomeSignInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogAnswerHomeSignInBinding>inflateInternal(inflater, R.layout.dialog_answer_home_sign_in, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static DialogAnswerHomeSignInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root
    // view.
    return ViewDataBinding.<DialogAnswerHomeSignInBinding>inflateInternal(inflater, R.layout.dialog_answer_home_sign_in, null, false, component);
  }

  public static DialogAnswerHomeSignInBinding bind(@NonNull View view) {
    // Wraps a view tree that is already inflated, using the default binding component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogAnswerHomeSignInBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from dialog_answer_home_sign_in.
    return (DialogAnswerHomeSignInBinding)bind(component, view, R.layout.dialog_answer_home_sign_in);
  }
}
