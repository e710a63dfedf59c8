/*
 * Declares the typed binding for the dialog_home_rta_withdraw layout: four public view fields, one
 * bindable click-handler property called data, and static bind and inflate entry points tied to
 * this layout id. The subclass implements setData by storing the handler in mData and requesting a
 * rebind. Clicks read mData when they happen, so the handler can be set or replaced after
 * inflation.
 */
package com.garrilix.walk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garrilix.walk.dialog.HomeRtaWithdrawDialog;

// @formatter:off
@SuppressWarnings("unchecked")
public abstract class DialogHomeRtaWithdrawBinding extends ViewDataBinding {


    @NonNull
    public final ConstraintLayout clBtn;
    @NonNull
    public final AppCompatImageView ivClose;
    @NonNull
    public final AppCompatTextView tvAction;
    @NonNull
    public final View vLineOne;


    /**
     * Receives views already cast by the subclass, whose argument order must match this parameter
     * list.
     */
    protected DialogHomeRtaWithdrawBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ConstraintLayout clBtn, Guideline glOne, AppCompatImageView ivClose, AppCompatImageView ivOutBg, AppCompatTextView tvAction, View vLineOne) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clBtn = clBtn;
        this.ivClose = ivClose;
        this.tvAction = tvAction;
        this.vLineOne = vLineOne;
    }

    /**
     * Read by the subclass's click dispatch on every click rather than copied into the listeners,
     * so a replacement takes effect on the next click.
     */
    @Bindable
    protected HomeRtaWithdrawDialog.HomeWithdrawClickHandler mData;

    /**
     * The subclass sets a dirty bit and requests a rebind; with null, every click does nothing
     * because of the null check in the dispatch.
     */
    public abstract void setData(@Nullable HomeRtaWithdrawDialog.HomeWithdrawClickHandler data);


    /**
     * Binds an already inflated view of this layout with the default component.
     */
    public static DialogHomeRtaWithdrawBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The cast assumes the layout id resolves to this binding type.
     */
    @Deprecated
    public static DialogHomeRtaWithdrawBinding bind(@NonNull View view,
                                                    @Nullable Object component) {
        return ((DialogHomeRtaWithdrawBinding)bind(component, view, com.garrilix.walk.R.layout.dialog_home_rta_withdraw));
    }

    @NonNull
    public static DialogHomeRtaWithdrawBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates detached, with no parent and no attach.
     */
    @Deprecated
    @NonNull
    public static DialogHomeRtaWithdrawBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable Object component) {
        return ((DialogHomeRtaWithdrawBinding)ViewDataBinding.inflateInternal(inflater, com.garrilix.walk.R.layout.dialog_home_rta_withdraw,
            null, false, component));
    }

    /**
     * With a root and attachToRoot false, the root only supplies layout params; with true, the
     * view is added to it.
     */
    @NonNull
    public static DialogHomeRtaWithdrawBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogHomeRtaWithdrawBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ((DialogHomeRtaWithdrawBinding)ViewDataBinding.inflateInternal(inflater, com.garrilix.walk.R.layout.dialog_home_rta_withdraw,
            root, attachToRoot, component));
    }
}
