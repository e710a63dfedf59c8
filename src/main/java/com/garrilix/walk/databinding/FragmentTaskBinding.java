/*
 * Declares typed access to the fragment_task layout: a pull-to-refresh wrapper, a RecyclerView, a
 * placeholder view and the nested binding of an included default page. Unlike the other layout
 * bindings here, it carries two bindable variables, a Resource and a RetryCallback. Their setters
 * are abstract, so a concrete subclass must store the values and refresh the bound views.
 * Instances come from the same inflate and bind factories, keyed on R.layout.fragment_task.
 */
package com.garrilix.walk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.garrilix.common.databinding.LayoutDefaultPageBinding;
import com.garrilix.common.network.Resource;
import com.garrilix.common.network.RetryCallback;
import com.garrilix.common.widget.PullRefreshLayout;
import com.garrilix.walk.R;

public abstract class FragmentTaskBinding extends ViewDataBinding {
  /**
   * This field is itself a binding, so the included page's views are reached through its own
   * fields rather than directly from this class.
   */
  @NonNull
  public final LayoutDefaultPageBinding defaultPage;

  @NonNull
  public final PullRefreshLayout pullRefreshLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final View placeholderView;

  @Bindable
  protected Resource pageViewModel;

  /**
   * Bindable RetryCallback that the layout reads after setListViewModel stores it.
   */
  @Bindable
  protected RetryCallback listViewModel;

  /**
   * Arguments come by position from the subclass. Of the six views passed in, only defaultPage,
   * pullRefreshLayout, recyclerView and placeholderView get fields.
   */
  protected FragmentTaskBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LayoutDefaultPageBinding defaultPage, AppCompatImageView titleBgIv,
      PullRefreshLayout pullRefreshLayout, RecyclerView recyclerView, AppCompatTextView titleTv,
      View placeholderView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.defaultPage = defaultPage;
    this.pullRefreshLayout = pullRefreshLayout;
    this.recyclerView = recyclerView;
    this.placeholderView = placeholderView;
  }

  /**
   * Accepts null, which leaves the layout's expressions with no Resource to read.
   */
  public abstract void setPageViewModel(@Nullable Resource pageViewModel);

  public abstract void setListViewModel(@Nullable RetryCallback listViewModel);

  @NonNull
  public static FragmentTaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates fragment_task without a parent and without attaching it, so the caller adds the
    // returned root.
    return ViewDataBinding.<FragmentTaskBinding>inflateInternal(inflater, R.layout.fragment_task, null, false, component);
  }

  @NonNull
  public static FragmentTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentTaskBinding>inflateInternal(inflater, R.layout.fragment_task, root, attachToRoot, component);
  }

  public static FragmentTaskBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTaskBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from the fragment_task layout.
    return (FragmentTaskBinding)bind(component, view, R.layout.fragment_task);
  }
}
