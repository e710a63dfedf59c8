/*
 * Abstract base that the generated implementation fills in. Its constructor receives the nine
 * views, already looked up, and stores them in final fields. The two bindable variables, view
 * model and listener, are set through abstract setters and read back through plain getters.
 */
package com.garrilix.answer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garrilix.answer.R;
import com.garrilix.answer.mvvm.ui.dialog.FillReceiverInfoDialog;
import com.garrilix.answer.mvvm.viewmodel.AnswerHomeViewModel;
import com.garrilix.common.widget.StrokeTextView;

/** Binding for R.layout.dialog_fill_receiver_info: name, mobile and ID card, with close and submit. */
public abstract class DialogFillReceiverInfoBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatEditText etIdCard;
    @NonNull
    public final AppCompatEditText etMobile;
    @NonNull
    public final AppCompatEditText etName;
    @NonNull
    public final AppCompatImageView ivBg;
    @NonNull
    public final AppCompatImageView ivClose;
    @NonNull
    public final StrokeTextView tvSubmit;
    @NonNull
    public final AppCompatTextView tvIdCard;
    @NonNull
    public final AppCompatTextView tvMobile;
    @NonNull
    public final AppCompatTextView tvName;

    /**
     * Both variables start null and stay null until their setters run; the getters return whatever
     * was last stored, null included.
     */
    @Bindable
    protected AnswerHomeViewModel mViewModel;

    @Bindable
    protected FillReceiverInfoDialog.Listener mListener;

    /**
     * The views must arrive in the order the parameters list them; the fields keep those
     * references for the life of the binding.
     */
    protected DialogFillReceiverInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
            AppCompatEditText etIdCard, AppCompatEditText etMobile, AppCompatEditText etName,
            AppCompatImageView ivBg, AppCompatImageView ivClose, StrokeTextView tvSubmit,
            AppCompatTextView tvIdCard, AppCompatTextView tvMobile, AppCompatTextView tvName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.etIdCard = etIdCard;
        this.etMobile = etMobile;
        this.etName = etName;
        this.ivBg = ivBg;
        this.ivClose = ivClose;
        this.tvSubmit = tvSubmit;
        this.tvIdCard = tvIdCard;
        this.tvMobile = tvMobile;
        this.tvName = tvName;
    }

    public abstract void setViewModel(@Nullable AnswerHomeViewModel viewModel);

    @Nullable
    public AnswerHomeViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setListener(@Nullable FillReceiverInfoDialog.Listener listener);

    @Nullable
    public FillReceiverInfoDialog.Listener getListener() {
        return mListener;
    }

    /**
     * Goes through the registered mappers and ends in DataBinderMapperImpl's
     * LAYOUT_DIALOGFILLRECEIVERINFO case. That case builds DialogFillReceiverInfoBindingImpl when
     * the root tag reads "layout/dialog_fill_receiver_info_0", and otherwise throws.
     */
    public static DialogFillReceiverInfoBinding bind(@NonNull View view) {
        return (DialogFillReceiverInfoBinding) bind(DataBindingUtil.getDefaultComponent(), view,
                R.layout.dialog_fill_receiver_info);
    }
}
