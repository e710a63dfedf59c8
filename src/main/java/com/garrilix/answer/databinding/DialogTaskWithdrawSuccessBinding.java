/*
 * Declares the binding for the withdraw-success prompt layout. It exposes the container,
 * closeImage, titleText, contentText and actionText views, and two bindable variables: a type
 * Integer and a dialog listener. Every static bind and inflate overload ends in ViewDataBinding's
 * bind or inflateInternal with R.layout.dialog_task_withdraw_success, falling back to
 * DataBindingUtil's default component when none is supplied. Both setters are abstract and left to
 * a subclass. Only type can be read back, through getType.
 */
package com.garrilix.answer.databinding;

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

import com.garrilix.answer.R;
import com.garrilix.answer.mvvm.ui.dialog.TaskWithdrawSuccessDialog;

/**
 * 提现成功提示
 */
public abstract class DialogTaskWithdrawSuccessBinding extends ViewDataBinding {

    /**
     * Stored by the subclass's setType and returned unchanged by getType. No view logic is shown
     * for it in this class.
     */
    @Bindable
    protected Integer type;

    /**
     * Listener set through setDialog. Unlike type, it has no getter on this class.
     */
    @Bindable
    protected TaskWithdrawSuccessDialog.TaskWithdrawSuccessDialogListener dialog;

    @NonNull
    public final FrameLayout container;

    @NonNull
    public final AppCompatImageView closeImage;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final AppCompatTextView contentText;

    @NonNull
    public final AppCompatTextView actionText;

    /**
     * bgImage and txtRewardAmount take their places in the mapped view order but are not stored,
     * so callers cannot reach them through public fields.
     */
    protected DialogTaskWithdrawSuccessBinding(Object _bindingComponent,
                                               View _root,
                                               int _localFieldCount,
                                               FrameLayout container,
                                               AppCompatImageView bgImage,
                                               AppCompatImageView closeImage,
                                               AppCompatTextView titleText,
                                               AppCompatTextView contentText,
                                               AppCompatTextView txtRewardAmount,
                                               AppCompatTextView actionText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.closeImage = closeImage;
        this.titleText = titleText;
        this.contentText = contentText;
        this.actionText = actionText;
    }

    public static DialogTaskWithdrawSuccessBinding bind(@NonNull View view) {
        // Binds an existing view with the default component; the view must come from the
        // dialog_task_withdraw_success layout for the binding to be found.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogTaskWithdrawSuccessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates to the four-argument overload with the default component, so attachToRoot
        // decides whether the view is added to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogTaskWithdrawSuccessBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Uses a null parent and attachToRoot false, so the returned root is not attached
        // anywhere.
        return (DialogTaskWithdrawSuccessBinding)inflateInternal(inflater, R.layout.dialog_task_withdraw_success, null, false, component);
    }

    @Deprecated
    public static DialogTaskWithdrawSuccessBinding bind(@NonNull View view, @Nullable Object component) {
        // Casts the result of ViewDataBinding.bind to this type for the
        // dialog_task_withdraw_success layout.
        return (DialogTaskWithdrawSuccessBinding)bind(component, view, R.layout.dialog_task_withdraw_success);
    }

    @Deprecated
    @NonNull
    public static DialogTaskWithdrawSuccessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (DialogTaskWithdrawSuccessBinding)inflateInternal(inflater, R.layout.dialog_task_withdraw_success, root, attachToRoot, component);
    }

    @Nullable
    public Integer getType()
    {
        return type;
    }

    @NonNull
    public static DialogTaskWithdrawSuccessBinding inflate(@NonNull LayoutInflater inflater) {
        // Single-argument shortcut that inflates unattached with the default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The subclass must store the listener and schedule a rebind; nothing here calls it.
     */
    public abstract void setDialog(@Nullable TaskWithdrawSuccessDialog.TaskWithdrawSuccessDialogListener dialog);

    /**
     * The subclass must store the value so that getType returns it.
     */
    public abstract void setType(@Nullable Integer type);
}
