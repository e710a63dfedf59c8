/*
 * Declares the binding for the withdraw-way selection dialog layout. It exposes three bound views,
 * alipayLayout, wechatLayout and confirmView, and two bindable variables: the selected way as an
 * Integer and a click handler. Every static bind and inflate overload ends in ViewDataBinding's
 * bind or inflateInternal with R.layout.dialog_select_withdraw_way, using DataBindingUtil's
 * default component when none is passed. Subclasses supply setClick and setSelectedWay, which
 * store the value and schedule a rebind. The getters only read the stored fields.
 */
package com.garrilix.answer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garrilix.answer.R;
import com.garrilix.answer.mvvm.ui.dialog.SelectWithdrawWayDialog;
import com.garrilix.common.widget.StrokeTextView;

/**
 * 选择提现方式
 */
public abstract class DialogSelectWithdrawWayBinding extends ViewDataBinding {

    /**
     * Selected way as read by the implementation. 1 highlights the alipay option, and 0 or null
     * highlights the wechat option. Any other value leaves both unselected.
     */
    @Bindable
    protected Integer type;

    /**
     * Handler that the click listeners call into. While it is null, taps on the dialog's controls
     * have no effect.
     */
    @Bindable
    protected SelectWithdrawWayDialog.SelectWayClickHandler dialog;

    @NonNull
    public final ConstraintLayout alipayLayout;
    @NonNull
    public final ConstraintLayout wechatLayout;
    @NonNull
    public final StrokeTextView confirmView;

    /**
     * tvTitle is accepted so the argument list matches the mapped view array, but it is not kept
     * in a field on this class.
     */
    protected DialogSelectWithdrawWayBinding(Object _bindingComponent,
                                             View _root,
                                             int _localFieldCount,
                                             ConstraintLayout alipayLayout,
                                             ConstraintLayout wechatLayout,
                                             StrokeTextView confirmView,
                                             StrokeTextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.alipayLayout = alipayLayout;
        this.wechatLayout = wechatLayout;
        this.confirmView = confirmView;
    }

    public static DialogSelectWithdrawWayBinding bind(@NonNull View view) {
        // Binds an already inflated view using the default binding component, so no custom
        // adapters component is involved.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogSelectWithdrawWayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogSelectWithdrawWayBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes a null parent with attachToRoot false, so the inflated root is returned
        // unattached to any ViewGroup.
        return (DialogSelectWithdrawWayBinding)inflateInternal(inflater, R.layout.dialog_select_withdraw_way, null, false, component);
    }

    @Deprecated
    public static DialogSelectWithdrawWayBinding bind(@NonNull View view, @Nullable Object component) {
        return (DialogSelectWithdrawWayBinding)bind(component, view, R.layout.dialog_select_withdraw_way);
    }

    @Deprecated
    @NonNull
    public static DialogSelectWithdrawWayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (DialogSelectWithdrawWayBinding)inflateInternal(inflater, R.layout.dialog_select_withdraw_way, root, attachToRoot, component);
    }

    /**
     * Returns the same field as getSelectedWay; both read type.
     */
    @Nullable
    public Integer getType()
    {
        return type;
    }

    @NonNull
    public static DialogSelectWithdrawWayBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Setting the handler here is what makes the close, option and confirm taps reach the dialog.
     */
    public abstract void setClick(@Nullable SelectWithdrawWayDialog.SelectWayClickHandler dialog);

    @Nullable
    public SelectWithdrawWayDialog.SelectWayClickHandler getClick() {
        return dialog;
    }

    public abstract void setSelectedWay(@Nullable Integer type);

    @Nullable
    public Integer getSelectedWay() {
        return type;
    }
}
