/*
 * Declares the typed handles for tool_fragment_user: a translucent frame, a head image, name and
 * user-id text views and a list. It also holds a view model slot and a LogOutAction click slot
 * that a subclass fills through the abstract setters. Every inflate and bind method passes this
 * layout id and the default binding component to the base class. The getters return whatever the
 * setters last stored, or null before that.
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

public abstract class ToolFragmentUserBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.FrameLayout flTranslucent;

  @NonNull
  public final android.widget.ImageView ivHead;

  @NonNull
  public final android.widget.TextView tvName;

  @NonNull
  public final android.widget.TextView tvUserId;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvUser;

  @Bindable
  protected com.garrilix.qccd.viewmodel.ToolUserViewModel mVm;

  /**
   * Holds the fragment's LogOutAction rather than a ClickProxy; it is null until setClick runs.
   */
  @Bindable
  protected com.garrilix.qccd.ui.fragment.ToolUserFragment.LogOutAction mClick;

  protected ToolFragmentUserBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.FrameLayout flTranslucent, android.widget.ImageView ivHead, android.widget.TextView tvName, android.widget.TextView tvUserId, androidx.recyclerview.widget.RecyclerView rvUser) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flTranslucent = flTranslucent;
    this.ivHead = ivHead;
    this.tvName = tvName;
    this.tvUserId = tvUserId;
    this.rvUser = rvUser;
  }

  public abstract void setVm(@Nullable com.garrilix.qccd.viewmodel.ToolUserViewModel vm);

  @Nullable
  public com.garrilix.qccd.viewmodel.ToolUserViewModel getVm() {
    return mVm;
  }

  public abstract void setClick(@Nullable com.garrilix.qccd.ui.fragment.ToolUserFragment.LogOutAction click);

  @Nullable
  public com.garrilix.qccd.ui.fragment.ToolUserFragment.LogOutAction getClick() {
    return mClick;
  }

  @NonNull
  public static ToolFragmentUserBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // A non-null root supplies layout parameters; the tree is added to it only when attachToRoot
    // is true.
    return ViewDataBinding.<ToolFragmentUserBinding>inflateInternal(inflater, R.layout.tool_fragment_user, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ToolFragmentUserBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<ToolFragmentUserBinding>inflateInternal(inflater, R.layout.tool_fragment_user, null, false, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must be the root of tool_fragment_user for the lookup to succeed.
   */
  public static ToolFragmentUserBinding bind(@NonNull View view) {
    return (ToolFragmentUserBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.tool_fragment_user);
  }
}
