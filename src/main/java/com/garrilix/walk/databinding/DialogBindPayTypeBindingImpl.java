/*
 * Concrete binding for dialog_bind_pay_type. It maps the views into an eight-slot array, attaches
 * click listeners to the two buttons on a full pass, and forwards clicks to the current handler.
 * Each listener is a PositionClickListener2 built with this binding and a source id; onItemClick
 * switches on that id, calling onConfirm for 1 and onCancel for 2. In mDirtyFlags, bit 0x2 means a
 * full refresh and is what attaches the listeners. Bit 0x1 records handler changes, which need no
 * view update because the handler is read on each click.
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

public class DialogBindPayTypeBindingImpl extends DialogBindPayTypeBinding implements PositionClickListener2.OnItemClickCallback {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Fills slots 3 to 7. Slot 0 (the root) and slots 1 and 2 (the two buttons) have no entry in
    // this table.
    sViewsWithIds.put(R.id.scl_main, 3);
    sViewsWithIds.put(R.id.tv_title, 4);
    sViewsWithIds.put(R.id.iv_fail_face, 5);
    sViewsWithIds.put(R.id.tv_content, 6);
    sViewsWithIds.put(R.id.fl_ad_container, 7);
  }
  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
  // listeners
  @Nullable
  private final android.view.View.OnClickListener secondaryClickListener;
  @Nullable
  private final android.view.View.OnClickListener primaryClickListener;

  public DialogBindPayTypeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The 8 slots are the root, the two buttons, and the five ids in sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }
  private DialogBindPayTypeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // bindings[1] becomes confirmButton and bindings[2] becomes cancelButton, following the parent
    // constructor's parameter order.
    super(bindingComponent, root, 0
        , (android.widget.FrameLayout) bindings[7]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
        , (com.hjq.shape.layout.ShapeConstraintLayout) bindings[3]
        , (com.hjq.shape.view.ShapeTextView) bindings[1]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
        );
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // Clears the tags on the root and both buttons after mapping. setRootTag then marks root as
    // owned by this binding.
    this.rootLayout.setTag(null);
    this.confirmButton.setTag(null);
    this.cancelButton.setTag(null);
    setRootTag(root);
    // listeners
    this.secondaryClickListener = new unnamed.PositionClickListener2(this, 2);
    // Source id 1 leads to handler.onConfirm in onItemClick.
    this.primaryClickListener = new unnamed.PositionClickListener2(this, 1);
    // Sets bit 0x2, so the first executeBindings attaches both listeners.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Only a full invalidate sets 0x2. Any handler bit is overwritten, which is harmless
        // because that bit drives no view.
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
    // Only BR.handler is accepted. A value of another type under that id throws
    // ClassCastException.
    if (BR.handler == variableId) {
      setHandler((com.garrilix.cddn.ui.dialog.BindPayTypeDialog.ClickHandler) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  @Override
  public void setHandler(@Nullable com.garrilix.cddn.ui.dialog.BindPayTypeDialog.ClickHandler Handler) {
    this.mHandler = Handler;
    synchronized(this) {
      // Bit 0x1 marks the handler as changed. executeBindings tests only 0x2, so this change alone
      // rebinds nothing.
      mDirtyFlags |= 0x1L;
    }
    // Tells observers of the bindable handler property that it changed.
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
      // Takes a snapshot and clears the flags under the lock, so bits set by a setHandler during
      // the pass wait for the next pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // After construction followed by setHandler, the flags are 0x3 and the listeners are attached.
    // Flags of 0x1 alone skip this block.
    if ((dirtyFlags & 0x2L) != 0) {
      this.confirmButton.setOnClickListener(primaryClickListener);
      this.cancelButton.setOnClickListener(secondaryClickListener);
    }
  }
  // Listener Stub Implementations
  @Override
  public final void onItemClick(int sourceId  , android.view.View callbackArg_0) {
    // The clicked view callbackArg_0 is not used. A source id other than 1 or 2 does nothing.
    switch(sourceId) {
      case 1: {
          // Copying the handler to a local keeps a concurrent setHandler(null) from changing it
          // between the null check and the call.
          com.garrilix.cddn.ui.dialog.BindPayTypeDialog.ClickHandler handler = mHandler;
          boolean handlerJavaLangObjectNull = false;



          handlerJavaLangObjectNull = (handler) != (null);
          if (handlerJavaLangObjectNull) {



              handler.onConfirm();
          }
        break;
      }
      case 2: {
          com.garrilix.cddn.ui.dialog.BindPayTypeDialog.ClickHandler handler = mHandler;
          boolean handlerJavaLangObjectNull = false;



          handlerJavaLangObjectNull = (handler) != (null);
          if (handlerJavaLangObjectNull) {



              handler.onCancel();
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
