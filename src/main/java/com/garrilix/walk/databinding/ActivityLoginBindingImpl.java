/*
 * Concrete binding for activity_login. It finds its views once, passes them to the parent
 * constructor, and then only tracks whether a rebind is pending. The static table gives each view
 * id a slot in the array that mapBindings fills, with slot 0 holding the root NestedScrollView;
 * the private constructor reads the slots back by number. No variables or observed fields exist,
 * so setVariable ignores its input and executeBindings only clears the dirty flag set by
 * invalidateAll. mDirtyFlags is read and written only while synchronized on this binding.
 */
package com.garrilix.walk.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garrilix.walk.R;

public class ActivityLoginBindingImpl extends ActivityLoginBinding {

  /**
   * No included layouts exist, so mapBindings receives null for them.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  /**
   * Maps R.id values to slot indexes. Its 21 entries fill slots 1 to 21.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.fl_status_bar, 1);
    sViewsWithIds.put(R.id.iv_bg_top, 2);
    sViewsWithIds.put(R.id.tv_btn_jump, 3);
    sViewsWithIds.put(R.id.v_line_five, 4);
    sViewsWithIds.put(R.id.siv_head_img, 5);
    sViewsWithIds.put(R.id.iv_title, 6);
    sViewsWithIds.put(R.id.tv_money, 7);
    sViewsWithIds.put(R.id.v_line, 8);
    sViewsWithIds.put(R.id.v_line_two, 9);
    sViewsWithIds.put(R.id.dctv_alipay_login, 10);
    sViewsWithIds.put(R.id.tv_tip, 11);
    sViewsWithIds.put(R.id.v_line_three, 12);
    sViewsWithIds.put(R.id.v_line_four, 13);
    sViewsWithIds.put(R.id.tv_badge, 14);
    sViewsWithIds.put(R.id.scl_wechat_login, 15);
    sViewsWithIds.put(R.id.siv_wechat_login, 16);
    sViewsWithIds.put(R.id.tv_wechat_login, 17);
    sViewsWithIds.put(R.id.gp_wechat_login, 18);
    sViewsWithIds.put(R.id.cb_agree_protocol, 19);
    sViewsWithIds.put(R.id.tv_protocol_name, 20);
    sViewsWithIds.put(R.id.gp_agree_protocol, 21);
  }
  // views
  @NonNull
  private final androidx.core.widget.NestedScrollView scrollView;

  public ActivityLoginBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The array length is 22: slot 0 for the root plus slots 1 to 21 from sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
  }
  private ActivityLoginBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Each cast reads a slot by the number the static table gave it. For example, bindings[7] is
    // the view with R.id.tv_money and becomes tvMoney. A mismatched index throws
    // ClassCastException or binds the wrong view.
    super(bindingComponent, root, 0
        , (androidx.appcompat.widget.AppCompatCheckBox) bindings[19]
        , (com.garrilix.common.widget.DrawableCenterTextView) bindings[10]
        , (android.widget.FrameLayout) bindings[1]
        , (androidx.constraintlayout.widget.Group) bindings[21]
        , (androidx.constraintlayout.widget.Group) bindings[18]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
        , (com.hjq.shape.layout.ShapeConstraintLayout) bindings[15]
        , (com.google.android.material.imageview.ShapeableImageView) bindings[5]
        , (com.hjq.shape.view.ShapeImageView) bindings[16]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[20]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[17]
        , (android.view.View) bindings[8]
        , (android.view.View) bindings[4]
        , (android.view.View) bindings[13]
        , (android.view.View) bindings[12]
        , (android.view.View) bindings[9]
        );
    // Slot 0 always holds the layout root, kept here as scrollView.
    this.scrollView = (androidx.core.widget.NestedScrollView) bindings[0];
    this.scrollView.setTag(null);
    // Marks root as belonging to this binding, so a later bind on the same root can find it.
    setRootTag(root);
    // Replaces the all-ones initial flag value with bit 0x1 and schedules the first binding pass.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns rather than ORs, because 0x1 is the only bit this class uses.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Any nonzero bit counts as pending. This stays true from construction until
        // executeBindings runs.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Both the id and the value are ignored, and true is returned for every id.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No field is observed, so a change never triggers a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // No view values need pushing, so clearing the flag is the whole pass. Afterwards
      // hasPendingBindings returns false.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
