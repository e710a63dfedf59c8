/*
 * Concrete binding that wires the three tappable views of the limited-time dialog to one shared
 * handler. The constructor maps the layout into a seven-slot array, passes the views to the parent
 * by position, creates three click listeners with ids 1 to 3, and requests a first pass. That pass
 * attaches the listeners once. Each click then goes through _internalCallbackOnClick, which reads
 * the current handler, so replacing the handler later needs no view rebinding. mDirtyFlags,
 * guarded by synchronized(this), records what changed between passes.
 */
package com.garrilix.answer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garrilix.answer.BR;
import com.garrilix.answer.R;

import unnamed.CallbackListener;

public class DialogLimitedTimeActivityBindingImpl extends DialogLimitedTimeActivityBinding implements CallbackListener.Listener {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Views looked up by id fill slots 4 to 6; slots 0 to 3 hold the root and the views whose tags
    // the constructor clears.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.iv_bg, 4);
    sViewsWithIds.put(R.id.guideline, 5);
    sViewsWithIds.put(R.id.vf_rolling_info, 6);
  }
  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
  // listeners
  @Nullable
  private final android.view.View.OnClickListener mCallback2;
  @Nullable
  private final android.view.View.OnClickListener mCallback3;
  @Nullable
  private final android.view.View.OnClickListener mCallback4;
  // dirty flags, all set until the first binding pass
  private long mDirtyFlags = -1L;

  public DialogLimitedTimeActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  private DialogLimitedTimeActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot order decides each field: slot 1 becomes closeImage, 3 claimButton, and 2 animImage.
    super(bindingComponent, root, 0
        , (androidx.constraintlayout.widget.Guideline) bindings[5]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
        , (android.widget.ViewFlipper) bindings[6]
        );
    this.closeImage.setTag(null);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.claimButton.setTag(null);
    this.animImage.setTag(null);
    setRootTag(root);
    // listeners
    mCallback2 = new CallbackListener(this, 1);
    mCallback3 = new CallbackListener(this, 2);
    mCallback4 = new CallbackListener(this, 3);
    // Sets bit 0x2 so that the first executeBindings attaches the listeners.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Plain assignment replaces the initial -1 and any pending 0x1; no work is lost because
        // executeBindings acts only on 0x2.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (BR.clickHandler == variableId) {
      setClickHandler((com.garrilix.answer.mvvm.ui.dialog.LimitedActivityDialog.ButtonClickHandler) variable);
    }
    else {
      // Ids other than clickHandler report false, telling the caller that this layout has no such
      // variable.
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setClickHandler(@Nullable com.garrilix.answer.mvvm.ui.dialog.LimitedActivityDialog.ButtonClickHandler Dialog) {
    this.mDialog = Dialog;
    synchronized(this) {
        // Bit 0x1 requests a pass that executeBindings ignores; the new handler takes effect
        // because clicks read mDialog when they fire.
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.clickHandler);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are tracked (the field count is 0), so this never triggers a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        // Snapshot and clear under the lock so that bits set by a setter during this pass are kept
        // for the next pass.
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
        // Only an invalidation attaches listeners: flags of 0x1 alone skip this block, while 0x3
        // runs it.
        if ((dirtyFlags & 0x2L) != 0) {

            this.closeImage.setOnClickListener(mCallback2);
            this.claimButton.setOnClickListener(mCallback4);
            this.animImage.setOnClickListener(mCallback3);
        }
  }

  @Override
  public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
    // localize variables for thread safety
    com.garrilix.answer.mvvm.ui.dialog.LimitedActivityDialog.ButtonClickHandler u = mDialog;
    // u != null
    boolean u_ = false;



        // A source of 1 is closeImage, 2 is animImage and 3 is claimButton; with a null handler
        // each branch drops the click.
        if (sourceId == 1) {

            // is not null
            u_ = (u) != (null);
            if (u_) {



                u.onCloseClick();
            }
        }
        else if (sourceId == 2) {

            // is not null
            u_ = (u) != (null);
            if (u_) {



                u.onPlayClick();
            }
        }
        else if (sourceId == 3) {

            // is not null
            u_ = (u) != (null);
            if (u_) {



                u.onClaimClick();
            }
        }
  }
}
