/*
 * Declares the typed binding for the dialog_new_two_withdraw_success layout: eight public view
 * fields, two bindable properties and bind and inflate entry points tied to this layout id. In the
 * subclass's bindings pass, withdrawType drives the text and start icon of tvWithdrawType. The
 * data handler receives the confirm and close clicks. Both setters are abstract here; the subclass
 * stores the value, sets that property's dirty bit and requests a rebind.
 */
package com.garrilix.walk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.view.ShapeTextView;
import com.garrilix.cddn.ui.dialog.NewTwoWithdrawSuccessDialog;

// @formatter:off
@SuppressWarnings("unchecked")
public abstract class DialogNewTwoWithdrawSuccessBinding extends ViewDataBinding {


    /**
     * This binding only exposes the container and puts nothing into it.
     */
    @NonNull
    public final FrameLayout flAdContainer;
    /**
     * Its clicks reach the handler's onSecondaryClick through the subclass.
     */
    @NonNull
    public final AppCompatImageView ivClose;
    /**
     * Filled from the view with id iv_withdraw_certificate.
     */
    @NonNull
    public final AppCompatImageView ivCertificate;
    /**
     * Its clicks reach the handler's onPrimaryClick.
     */
    @NonNull
    public final ShapeTextView tvConfirm;
    /**
     * Filled from tv_money by id; no binding expression writes to it.
     */
    @NonNull
    public final AppCompatTextView tvMoney;
    @NonNull
    public final AppCompatTextView tvWithdrawTip;
    /**
     * Its text and start drawable are reset from withdrawType whenever a pass finds withdrawType
     * or a full invalidate dirty, which overwrites values set directly in code.
     */
    @NonNull
    public final AppCompatTextView tvWithdrawType;
    /**
     * Filled from the view with id v_line_one.
     */
    @NonNull
    public final View vLine;


    /**
     * The subclass passes views in exactly this parameter order.
     */
    protected DialogNewTwoWithdrawSuccessBinding(Object _bindingComponent, View _root, int _localFieldCount
        , FrameLayout flAdContainer, AppCompatImageView ivClose, AppCompatImageView ivTitle, AppCompatImageView ivCertificate, ShapeConstraintLayout sclMain, ShapeTextView tvConfirm, AppCompatTextView tvMoney, AppCompatTextView tvWithdrawTip, AppCompatTextView tvWithdrawType, View vLine) {
        super(_bindingComponent, _root, _localFieldCount);
        this.flAdContainer = flAdContainer;
        this.ivClose = ivClose;
        this.ivCertificate = ivCertificate;
        this.tvConfirm = tvConfirm;
        this.tvMoney = tvMoney;
        this.tvWithdrawTip = tvWithdrawTip;
        this.tvWithdrawType = tvWithdrawType;
        this.vLine = vLine;
    }

    /**
     * Boxed so it can be null; the subclass unboxes null as 0, which takes the same branch as any
     * value other than 1.
     */
    @Bindable
    protected Integer mWithdrawType;

    /**
     * 1 selects the first label and icon; any other value, null included, selects the second.
     */
    public abstract void setWithdrawType(@Nullable Integer withdrawType);

    @Bindable
    protected NewTwoWithdrawSuccessDialog.NewWithdrawSuccessClickHandler mData;

    /**
     * With null, confirm and close clicks do nothing.
     */
    public abstract void setData(@Nullable NewTwoWithdrawSuccessDialog.NewWithdrawSuccessClickHandler data);


    /**
     * Binds an already inflated view of this layout with the default component.
     */
    public static DialogNewTwoWithdrawSuccessBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The cast assumes the layout id resolves to this binding type.
     */
    @Deprecated
    public static DialogNewTwoWithdrawSuccessBinding bind(@NonNull View view,
                                                          @Nullable Object component) {
        return ((DialogNewTwoWithdrawSuccessBinding)bind(component, view, com.garrilix.walk.R.layout.dialog_new_two_withdraw_success));
    }

    @NonNull
    public static DialogNewTwoWithdrawSuccessBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates detached, with no parent and no attach.
     */
    @Deprecated
    @NonNull
    public static DialogNewTwoWithdrawSuccessBinding inflate(@NonNull LayoutInflater inflater,
                                                             @Nullable Object component) {
        return ((DialogNewTwoWithdrawSuccessBinding)ViewDataBinding.inflateInternal(inflater, com.garrilix.walk.R.layout.dialog_new_two_withdraw_success,
            null, false, component));
    }

    /**
     * With a root and attachToRoot false, the root only supplies layout params; with true, the
     * view is added to it.
     */
    @NonNull
    public static DialogNewTwoWithdrawSuccessBinding inflate(@NonNull LayoutInflater inflater,
                                                             @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogNewTwoWithdrawSuccessBinding inflate(@NonNull LayoutInflater inflater,
                                                             @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ((DialogNewTwoWithdrawSuccessBinding)ViewDataBinding.inflateInternal(inflater, com.garrilix.walk.R.layout.dialog_new_two_withdraw_success,
            root, attachToRoot, component));
    }
}
