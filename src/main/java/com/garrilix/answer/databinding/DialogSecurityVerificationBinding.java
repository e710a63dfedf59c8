/*
 * Base type for the security verification dialog binding. It holds the get-code button and
 * countdown views, the click handler and view model variables, and the static entry points that
 * inflate the layout or attach to an existing view. DialogSecurityVerificationBindingImpl supplies
 * the setters, which also schedule a rebind.
 */
package com.garrilix.answer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garrilix.answer.R;
import com.garrilix.answer.mvvm.ui.dialog.SecurityVerificationDialog;
import com.garrilix.answer.mvvm.viewmodel.AnswerHomeViewModel;
import com.garrilix.common.widget.StrokeTextView;

/** Binding for R.layout.dialog_security_verification: phone and SMS code, bound both ways. */
public abstract class DialogSecurityVerificationBinding extends ViewDataBinding {

    @NonNull
    public final StrokeTextView stvGetCode;

    @NonNull
    public final TextView tvCountDownNum;

    @Bindable
    protected SecurityVerificationDialog.SecurityDialogClickHandler mClick;

    @Bindable
    protected AnswerHomeViewModel mViewModel;

    /**
     * _localFieldCount is the number of observable slots the subclass registers;
     * DialogSecurityVerificationBindingImpl passes 2.
     */
    protected DialogSecurityVerificationBinding(Object _bindingComponent, View _root, int _localFieldCount,
            StrokeTextView stvGetCode, TextView tvCountDownNum) {
        super(_bindingComponent, _root, _localFieldCount);
        this.stvGetCode = stvGetCode;
        this.tvCountDownNum = tvCountDownNum;
    }

    public abstract void setClick(@Nullable SecurityVerificationDialog.SecurityDialogClickHandler click);

    @Nullable
    public SecurityVerificationDialog.SecurityDialogClickHandler getClick() {
        return mClick;
    }

    public abstract void setViewModel(@Nullable AnswerHomeViewModel viewModel);

    @Nullable
    public AnswerHomeViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Inflates through the default binding component. With attachToRoot false, root is used only
     * for layout parameters.
     */
    @NonNull
    public static DialogSecurityVerificationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<DialogSecurityVerificationBinding>inflateInternal(inflater,
                R.layout.dialog_security_verification, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Attaches to a view already inflated from dialog_security_verification, using the default
     * binding component.
     */
    public static DialogSecurityVerificationBinding bind(@NonNull View view) {
        return (DialogSecurityVerificationBinding) bind(DataBindingUtil.getDefaultComponent(), view,
                R.layout.dialog_security_verification);
    }
}
