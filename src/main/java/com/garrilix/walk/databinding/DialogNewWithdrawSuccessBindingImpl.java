/*
 * Concrete binding for the withdraw-success dialog. It resolves the layout's views into an array,
 * hands them to the abstract parent and routes the two button clicks to the bindable
 * WithdrawSuccessListener. Pending work is tracked in the mDirtyFlags bitmask: setters and
 * invalidateAll set bits and request a rebind, and executeBindings consumes them. Click listeners
 * are attached only on full invalidation, and the listener is read when a click arrives, so
 * replacing it later takes effect without a rebind.
 */
package com.garrilix.walk.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.garrilix.walk.R;
import com.garrilix.walk.BR;

import unnamed.PositionClickListener2;

public class DialogNewWithdrawSuccessBindingImpl extends DialogNewWithdrawSuccessBinding implements PositionClickListener2.OnItemClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to its index in the array that mapBindings fills. Indices 0 to 2 hold the
     * root and the two buttons and are resolved by tag instead.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Bit 0x1 means the dialog changed and bit 0x2 means full invalidation. The constructor
     * replaces this start value through invalidateAll.
     */
    private long mDirtyFlags = -1L;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_bg, 3);
        sViewsWithIds.put(R.id.iv_icon, 4);
        sViewsWithIds.put(R.id.tv_way_name, 5);
        sViewsWithIds.put(R.id.tv_money, 6);
        sViewsWithIds.put(R.id.tv_money_tip, 7);
        sViewsWithIds.put(R.id.tv_money_tip_two, 8);
        sViewsWithIds.put(R.id.fl_ad_container, 9);
    }

    public DialogNewWithdrawSuccessBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 is the array size, one past the highest index used (9 for the ad container).
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private DialogNewWithdrawSuccessBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.FrameLayout) bindings[9]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
                );
        // The binding tags that located these views are cleared once the views have been resolved.
        this.ivFirstButton.setTag(null);
        this.ivSecondButton.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback4 = new PositionClickListener2(this, 2);
        mCallback2 = new PositionClickListener2(this, 1);
        // Sets the full-invalidation bit so the first pass attaches both click listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        if (BR.dialog == variableId) {
            setDialog((com.garrilix.walk.dialog.NewWithdrawSuccessDialog.WithdrawSuccessListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDialog(@Nullable com.garrilix.walk.dialog.NewWithdrawSuccessDialog.WithdrawSuccessListener Dialog) {
        this.mDialog = Dialog;
        // Only the flag update is locked. executeBindings reads and clears the flags under the
        // same lock, so this bit is either seen by the current pass or kept for the next one.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.dialog);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and zeroed together under the lock, so setters called during the
        // pass mark work for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // A new dialog (bit 0x1) needs no view update, because onItemClick reads mDialog when the
        // click happens.
        if ((dirtyFlags & 0x2L) != 0) {
            this.ivFirstButton.setOnClickListener(mCallback2);
            this.ivSecondButton.setOnClickListener(mCallback4);
        }
    }
    // callback impls
    @Override
    public final void onItemClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // dialog != null
        boolean dialogJavaLangObjectNull = false;
        // dialog
        com.garrilix.walk.dialog.NewWithdrawSuccessDialog.WithdrawSuccessListener dialog = mDialog;



        // mDialog was copied to a local first, so a concurrent setDialog cannot change the
        // reference between this check and the call.
        dialogJavaLangObjectNull = (dialog) != (null);
        // With no listener set, clicks are ignored; any other sourceId does nothing.
        switch(sourceId) {
            case 1: {
                if (dialogJavaLangObjectNull) {
                    dialog.onFirstClick();
                }
                break;
            }
            case 2: {
                if (dialogJavaLangObjectNull) {
                    dialog.onSecondClick();
                }
                break;
            }
        }
    }
// dirty flag
/* flag mapping
        flag 0 (0x1L): dialog
        flag 1 (0x2L): null
    flag mapping end*/
//end
}
