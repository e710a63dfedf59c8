/*
 * Concrete binding for dialog_confirm_sign_in. It maps six slots, attaches the two button
 * listeners on a full pass, and forwards clicks to the current handler by source id. Slot 0 is the
 * root layout, slots 1 and 2 are the confirm and cancel buttons, and slots 3 to 5 are the ids in
 * the static table. In onItemClick, source id 1 calls onCancel and id 2 calls onConfirm. The
 * handler is read at click time, so changing it needs no rebind.
 */
package com.garrilix.walk.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garrilix.walk.R;
import com.garrilix.walk.BR;

import unnamed.PositionClickListener2;

public class DialogConfirmSignInBindingImpl extends DialogConfirmSignInBinding implements PositionClickListener2.OnItemClickCallback {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Fills slots 3 to 5. The root and both buttons have no entry in this table.
    sViewsWithIds.put(R.id.scl_main, 3);
    sViewsWithIds.put(R.id.tv_title, 4);
    sViewsWithIds.put(R.id.fl_ad_container, 5);
  }
  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
  // listeners
  @Nullable
  private final android.view.View.OnClickListener secondaryClickListener;
  @Nullable
  private final android.view.View.OnClickListener primaryClickListener;

  public DialogConfirmSignInBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The 6 slots are the root, two buttons, and three table ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private DialogConfirmSignInBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // bindings[2] becomes cancelButton and bindings[1] becomes confirmButton, matching this
    // parent's parameter order.
    super(bindingComponent, root, 0
        , (android.widget.FrameLayout) bindings[5]
        , (com.hjq.shape.layout.ShapeConstraintLayout) bindings[3]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
        , (com.hjq.shape.view.ShapeTextView) bindings[1]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
        );
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // Clears the mapped tags. setRootTag then marks root as belonging to this binding.
    this.rootLayout.setTag(null);
    this.cancelButton.setTag(null);
    this.confirmButton.setTag(null);
    setRootTag(root);
    // listeners
    this.secondaryClickListener = new unnamed.PositionClickListener2(this, 1);
    // Built with source id 2, which onItemClick routes to onConfirm.
    this.primaryClickListener = new unnamed.PositionClickListener2(this, 2);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0x2 is the full-refresh bit that attaches the listeners.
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
    // Only BR.handler is accepted. For any other id, false is returned and nothing is stored.
    if (BR.handler == variableId) {
      setHandler((com.garrilix.cddn.ui.dialog.ConfirmSignInDialog.ClickHandler) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  @Override
  public void setHandler(@Nullable com.garrilix.cddn.ui.dialog.ConfirmSignInDialog.ClickHandler Handler) {
    this.mHandler = Handler;
    synchronized(this) {
      // Bit 0x1 is never tested in executeBindings, so a new handler only takes effect through the
      // next click's lookup.
      mDirtyFlags |= 0x1L;
    }
    // Notifies observers of the bindable handler property.
    notifyPropertyChanged(BR.handler);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Takes a snapshot and clears the flags under the lock, so a concurrent setHandler is kept
      // for the next pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Listeners are set only on a pass that follows a full invalidate. For example, flags of 0x1
    // alone leave them as they were.
    if ((dirtyFlags & 0x2L) != 0) {
      this.cancelButton.setOnClickListener(primaryClickListener);
      this.confirmButton.setOnClickListener(secondaryClickListener);
    }
  }
  // Listener Stub Implementations
  @Override
  public final void onItemClick(int sourceId  , android.view.View callbackArg_0) {
    // The clicked view is ignored. Any source id other than 1 or 2 falls through with no call.
    switch(sourceId) {
      case 1: {
          // Copying the handler to a local keeps the null check and the call working on the same
          // reference.
          com.garrilix.cddn.ui.dialog.ConfirmSignInDialog.ClickHandler handler = mHandler;
          boolean handlerJavaLangObjectNull = false;



          handlerJavaLangObjectNull = (handler) != (null);
          if (handlerJavaLangObjectNull) {



              handler.onCancel();
          }
        break;
      }
      case 2: {
          com.garrilix.cddn.ui.dialog.ConfirmSignInDialog.ClickHandler handler = mHandler;
          boolean handlerJavaLangObjectNull = false;



          handlerJavaLangObjectNull = (handler) != (null);
          if (handlerJavaLangObjectNull) {



              handler.onConfirm();
          }
        break;
      }
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): handler
    flag mapping end*/
}
