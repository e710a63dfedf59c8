/*
 * Implements the home withdraw dialog binding. It collects the layout's views, creates three click
 * listeners that each carry a position number and this binding, and attaches them during a
 * bindings pass. onItemClick receives a position, reads the current handler from mData and calls
 * it: position 1 (tvAction) goes to onPrimaryClick, while positions 2 (tvWithdraw) and 3 (ivClose)
 * go to onSecondaryClick. Two dirty bits are kept, 0x1 for a new handler and 0x2 for a full
 * invalidate, and only 0x2 attaches the listeners.
 */
package com.garrilix.walk.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garrilix.walk.dialog.HomeRtaWithdrawDialog;
import com.garrilix.walk.BR;

import unnamed.PositionClickListener2;

// @formatter:off
public class DialogHomeRtaWithdrawBindingImpl extends DialogHomeRtaWithdrawBinding implements PositionClickListener2.OnItemClickCallback {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 0 is the root and slots 1 to 3 are the tagged views tvAction, tvWithdraw and
        // ivClose; these id-mapped views take 4 to 7.
        sViewsWithIds.put(com.garrilix.walk.R.id.iv_out_bg, 4);
        sViewsWithIds.put(com.garrilix.walk.R.id.gl_one, 5);
        sViewsWithIds.put(com.garrilix.walk.R.id.cl_btn, 6);
        sViewsWithIds.put(com.garrilix.walk.R.id.v_line_one, 7);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    /**
     * Not exposed by the parent class; kept here so its listener can be attached.
     */
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView tvWithdraw;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;

    public DialogHomeRtaWithdrawBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is the array size: the root, three tagged views and four id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private DialogHomeRtaWithdrawBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order; for example, slot 6 (cl_btn) comes first
        // as clBtn.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (androidx.constraintlayout.widget.Guideline) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (android.view.View) bindings[7]
            );
        // Tags on the tagged views and the root are cleared after mapping, and setRootTag then
        // stores this binding on the root.
        this.ivClose.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvAction.setTag(null);
        this.tvWithdraw = (androidx.appcompat.widget.AppCompatTextView) bindings[2];
        this.tvWithdraw.setTag(null);
        setRootTag(root);
        // listeners
        mCallback3 = new PositionClickListener2(this, 3);
        // These numbers are the ones onItemClick switches on, so changing one means changing its
        // case as well.
        mCallback1 = new PositionClickListener2(this, 1);
        mCallback2 = new PositionClickListener2(this, 2);
        // Must run after the listeners exist, because the pass it schedules attaches them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so this drops a pending 0x1; that loses nothing,
                // because only 0x2 does work in executeBindings.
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
        // Any other variable id leaves the flag false, so the caller learns the variable was not
        // applied.
        if (BR.data == variableId) {
            setData((HomeRtaWithdrawDialog.HomeWithdrawClickHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setData(@Nullable HomeRtaWithdrawDialog.HomeWithdrawClickHandler Data) {
        this.mData = Data;
        synchronized(this) {
            // 0x1 alone triggers a pass that attaches nothing; the new handler still takes effect
            // because clicks read mData directly.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so there is no observable field to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copy and clear under the lock, so a setData that races with this pass sets a fresh
            // bit and gets its own pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Runs after invalidateAll, as in the constructor, but not after a setData alone, which
        // sets only 0x1.
        if ((dirtyFlags & 0x2L) != 0) {

            this.ivClose.setOnClickListener(mCallback3);
            this.tvAction.setOnClickListener(mCallback1);
            this.tvWithdraw.setOnClickListener(mCallback2);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void onItemClick(int pos, android.view.View callbackArg_0) {
        // Each case reads mData when the click happens and does nothing if no handler is set.
        switch(pos) {
            // Position 3 is ivClose's listener.
            case 3: {
                // data != null
                boolean dataJavaLangObjectNull = false;
                // data
                HomeRtaWithdrawDialog.HomeWithdrawClickHandler data = mData;


                dataJavaLangObjectNull = (data) != (null);
                if (dataJavaLangObjectNull) {




                    data.onSecondaryClick();
                }
                break;
            }
            // Position 1 is tvAction's listener, the only one that calls onPrimaryClick.
            case 1: {
                // data != null
                boolean dataJavaLangObjectNull = false;
                // data
                HomeRtaWithdrawDialog.HomeWithdrawClickHandler data = mData;


                dataJavaLangObjectNull = (data) != (null);
                if (dataJavaLangObjectNull) {




                    data.onPrimaryClick();
                }
                break;
            }
            // Position 2 is tvWithdraw's listener; like the close icon, it calls onSecondaryClick.
            case 2: {
                // data != null
                boolean dataJavaLangObjectNull = false;
                // data
                HomeRtaWithdrawDialog.HomeWithdrawClickHandler data = mData;


                dataJavaLangObjectNull = (data) != (null);
                if (dataJavaLangObjectNull) {




                    data.onSecondaryClick();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): null
    flag mapping end*/
}
