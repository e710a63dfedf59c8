/*
 * Abstract binding for the activity_web layout. It exposes the layout's views as final fields,
 * including the nested title bar and default page bindings, and holds two bindable values: a
 * RetryCallback and an error message. The static inflate and bind methods create or attach an
 * instance for R.layout.activity_web through ViewDataBinding. A concrete subclass implements the
 * setters that push those values into the views.
 */
package com.garrilix.answer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garrilix.answer.R;
import com.garrilix.common.databinding.LayoutBaseTitlebarBinding;
import com.garrilix.common.databinding.LayoutDefaultPageBinding;
import com.garrilix.common.network.RetryCallback;
import com.garrilix.common.webview.JLWebView;

public abstract class ActivityWebBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flTranslucent;

  @NonNull
  public final LayoutDefaultPageBinding defaultPage;

  @NonNull
  public final LayoutBaseTitlebarBinding includeTitleBar;

  @NonNull
  public final JLWebView webView;

  @NonNull
  public final ProgressBar loadProgress;

  @NonNull
  public final RelativeLayout contentLayout;

  /**
   * Returned by getEventHandler and written by the subclass's setEventHandler, which also marks
   * the binding dirty.
   */
  @Bindable
  protected RetryCallback mEventHandler;

  /**
   * Holds the last error message set; the subclass compares it with a network error string when
   * binding.
   */
  @Bindable
  protected String mErrorMessage;

  /**
   * The caller passes views it has already looked up. _localFieldCount tells the base class how
   * many observed local fields the subclass tracks.
   */
  protected ActivityWebBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout translucentFrame, LayoutDefaultPageBinding defaultPage,
      LayoutBaseTitlebarBinding titlebar, JLWebView webView, ProgressBar loadProgress,
      RelativeLayout contentLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flTranslucent = translucentFrame;
    this.defaultPage = defaultPage;
    this.includeTitleBar = titlebar;
    this.webView = webView;
    this.loadProgress = loadProgress;
    this.contentLayout = contentLayout;
  }

  /**
   * Abstract so the subclass can both store the value and flag it dirty before scheduling a
   * rebind.
   */
  public abstract void setEventHandler(@Nullable RetryCallback eventHandler);

  @Nullable
  public RetryCallback getEventHandler() {
    return mEventHandler;
  }

  public abstract void setErrorMessage(@Nullable String errorMessage);

  @Nullable
  public String getErrorMessage() {
    return mErrorMessage;
  }

  /**
   * Inflates activity_web with the default binding component; root and attachToRoot follow
   * LayoutInflater rules.
   */
  @NonNull
  public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityWebBinding>inflateInternal(inflater, R.layout.activity_web, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // itself.
    return ViewDataBinding.<ActivityWebBinding>inflateInternal(inflater, R.layout.activity_web, null, false, component);
  }

  public static ActivityWebBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Binds an existing view tree; the cast relies on that tree having been inflated from
   * activity_web.
   */
  @Deprecated
  public static ActivityWebBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityWebBinding)bind(component, view, R.layout.activity_web);
  }
}
