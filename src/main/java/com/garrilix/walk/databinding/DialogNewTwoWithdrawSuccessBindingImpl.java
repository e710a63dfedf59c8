/*
 * Implements the withdraw-success dialog binding. It maps the layout's views, creates two
 * position-numbered click listeners and applies withdrawType to tvWithdrawType. The dirty bits are
 * 0x1 for data, 0x2 for withdrawType and 0x4 for a full invalidate. executeBindings copies and
 * clears them under the lock, derives the label and icon when 0x2 or 0x4 is set, and attaches
 * listeners only on 0x4. onItemClick reads the current handler at click time, sending position 1
 * (tvConfirm) to onPrimaryClick and position 2 (ivClose) to onSecondaryClick.
 */
package com.garrilix.walk.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;

import com.garrilix.cddn.ui.dialog.NewTwoWithdrawSuccessDialog;
import com.garrilix.walk.R;
import com.garrilix.walk.BR;

import unnamed.PositionClickListener2;

// @formatter:off
public class DialogNewTwoWithdrawSuccessBindingImpl extends DialogNewTwoWithdrawSuccessBinding implements PositionClickListener2.OnItemClickCallback {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 0 is the root and slots 1 to 3 are the tagged views tvWithdrawType, tvConfirm and
        // ivClose; these id-mapped views take 4 to 10.
        sViewsWithIds.put(com.garrilix.walk.R.id.iv_title, 4);
        sViewsWithIds.put(com.garrilix.walk.R.id.scl_main, 5);
        sViewsWithIds.put(com.garrilix.walk.R.id.v_line_one, 6);
        sViewsWithIds.put(com.garrilix.walk.R.id.iv_withdraw_certificate, 7);
        sViewsWithIds.put(com.garrilix.walk.R.id.tv_money, 8);
        sViewsWithIds.put(com.garrilix.walk.R.id.tv_withdraw_tip, 9);
        sViewsWithIds.put(com.garrilix.walk.R.id.fl_ad_container, 10);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public DialogNewTwoWithdrawSuccessBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is the array size: the root, three tagged views and seven id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private DialogNewTwoWithdrawSuccessBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order; for example, bindings[10]
        // (fl_ad_container) comes first, and slot 6 (v_line_one) becomes vLine.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[10]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (com.hjq.shape.layout.ShapeConstraintLayout) bindings[5]
            , (com.hjq.shape.view.ShapeTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (android.view.View) bindings[6]
            );
        // Tags on the tagged views and the root are cleared after mapping, and setRootTag then
        // stores this binding on the root.
        this.ivClose.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvConfirm.setTag(null);
        this.tvWithdrawType.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new PositionClickListener2(this, 2);
        // onItemClick switches on these numbers: 2 is attached to ivClose and 1 to tvConfirm.
        mCallback1 = new PositionClickListener2(this, 1);
        // Must follow listener creation, because the pass it schedules attaches them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Because 0x4 is inside the 0x6 mask, a full invalidate also computes the withdraw
                // label, even if withdrawType was never set.
                mDirtyFlags = 0x4L;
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
        // Returns false for any id other than these two.
        if (BR.data == variableId) {
            setData((NewTwoWithdrawSuccessDialog.NewWithdrawSuccessClickHandler) variable);
        }
        else if (BR.withdrawType == variableId) {
            setWithdrawType((Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setData(@Nullable NewTwoWithdrawSuccessDialog.NewWithdrawSuccessClickHandler Data) {
        this.mData = Data;
        synchronized(this) {
            // 0x1 falls outside both masks used in executeBindings, so it schedules a pass that
            // changes no view; the new handler is still used because clicks read mData directly.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }
    @Override
    public void setWithdrawType(@Nullable Integer WithdrawType) {
        this.mWithdrawType = WithdrawType;
        synchronized(this) {
            // 0x2 alone recomputes the text and icon but leaves the listeners untouched.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.withdrawType);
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
            // Snapshot and clear under the lock, so a setter called during this pass sets a new
            // bit and schedules another pass rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once, so every value derived in this pass comes from the same number.
        java.lang.Integer withdrawType = mWithdrawType;
        java.lang.String withdrawTypeText = null;
        boolean withdrawTypeViewDataBindingSafeUnboxWithdrawType1 = false;
        android.graphics.drawable.Drawable withdrawTypeImageViewAndroidDrawableIconWithdrawWechatImageViewAndroidDrawableIcAlipayCorner = null;
        int withdrawTypeViewDataBindingSafeUnboxWithdrawType = 0;

        // 0x6 covers withdrawType (0x2) and a full invalidate (0x4).
        if ((dirtyFlags & 0x6L) != 0) {
                // A null withdrawType leaves the unboxed value at 0, so null behaves like any type
                // other than 1.
                if (withdrawType != null) {
                    // read withdrawType
                    withdrawTypeViewDataBindingSafeUnboxWithdrawType = androidx.databinding.ViewDataBinding.safeUnbox(withdrawType);
                }


                // read ViewDataBinding.safeUnbox(withdrawType) == 1
                withdrawTypeViewDataBindingSafeUnboxWithdrawType1 = (withdrawTypeViewDataBindingSafeUnboxWithdrawType) == (1);
            if ((dirtyFlags & 0x6L) != 0) {
                if(withdrawTypeViewDataBindingSafeUnboxWithdrawType1) {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                }
            }


            // type 1 is shown as a WeChat withdrawal, anything else as an Alipay one
            withdrawTypeText = (withdrawTypeViewDataBindingSafeUnboxWithdrawType1) ? ("\u5fae\u4fe1\u63d0\u73b0") : ("\u652f\u4ed8\u5b9d\u63d0\u73b0");

            // Example: withdrawType 1 gives the first label and the icon_withdraw_wechat drawable;
            // 2, 0 or null give the second label and ic_alipay_corner.
            if(withdrawTypeViewDataBindingSafeUnboxWithdrawType1) {
                    // The drawable is loaded with the text view's own context, so theme attributes
                    // inside it resolve against that view.
                    withdrawTypeImageViewAndroidDrawableIconWithdrawWechatImageViewAndroidDrawableIcAlipayCorner = AppCompatResources.getDrawable(tvWithdrawType.getContext(), R.drawable.icon_withdraw_wechat);
            }
            else {
                    withdrawTypeImageViewAndroidDrawableIconWithdrawWechatImageViewAndroidDrawableIcAlipayCorner = AppCompatResources.getDrawable(tvWithdrawType.getContext(), R.drawable.ic_alipay_corner);
            }
        }
        // Listeners are attached only on a full invalidate, such as the one in the constructor.
        if ((dirtyFlags & 0x4L) != 0) {

            this.ivClose.setOnClickListener(mCallback2);
            this.tvConfirm.setOnClickListener(mCallback1);
        }
        // Uses the same mask as the computation above, so the values applied here were computed in
        // this same pass.
        if ((dirtyFlags & 0x6L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvWithdrawType, withdrawTypeText);
            // Replaces only the start drawable and keeps the text view's other compound drawables.
            androidx.databinding.adapters.TextViewBindingAdapter.setDrawableStart(this.tvWithdrawType, withdrawTypeImageViewAndroidDrawableIconWithdrawWechatImageViewAndroidDrawableIcAlipayCorner);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void onItemClick(int pos, android.view.View callbackArg_0) {
        // mData is read at click time, so a handler set after the listeners were attached is still
        // used; when no handler is set, clicks do nothing.
        switch(pos) {
            // Position 2 is ivClose's listener.
            case 2: {
                // data != null
                boolean dataJavaLangObjectNull = false;
                // data
                NewTwoWithdrawSuccessDialog.NewWithdrawSuccessClickHandler data = mData;


                dataJavaLangObjectNull = (data) != (null);
                if (dataJavaLangObjectNull) {




                    data.onSecondaryClick();
                }
                break;
            }
            // Position 1 is tvConfirm's listener, the only one that calls onPrimaryClick.
            case 1: {
                // data != null
                boolean dataJavaLangObjectNull = false;
                // data
                NewTwoWithdrawSuccessDialog.NewWithdrawSuccessClickHandler data = mData;


                dataJavaLangObjectNull = (data) != (null);
                if (dataJavaLangObjectNull) {




                    data.onPrimaryClick();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): withdrawType
        flag 2 (0x4L): null
        flag 3 (0x8L): androidx.databinding.ViewDataBinding.safeUnbox(withdrawType) != 1
        flag 4 (0x10L): androidx.databinding.ViewDataBinding.safeUnbox(withdrawType) == 1
        flag 5 (0x20L): androidx.databinding.ViewDataBinding.safeUnbox(withdrawType) != 1
        flag 6 (0x40L): androidx.databinding.ViewDataBinding.safeUnbox(withdrawType) == 1
    flag mapping end*/
}
