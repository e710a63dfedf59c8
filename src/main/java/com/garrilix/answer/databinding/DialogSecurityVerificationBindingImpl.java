/*
 * Connects the two input fields of the verification dialog to LiveData fields of the view model in
 * both directions, and wires three buttons to the click handler. Typing goes through FieldWatcher
 * into the LiveData. A change of that LiveData is observed through local slot 0 or 1, sets its bit
 * in onFieldChange, and lets executeBindings copy the value back into the field. Both directions
 * compare the text first, which stops the round trip after one pass. Bits 2 and 3 record a new
 * click handler or view model.
 */
package com.garrilix.answer.databinding;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.garrilix.answer.BR;
import com.garrilix.answer.R;
import com.garrilix.answer.mvvm.ui.dialog.SecurityVerificationDialog;
import com.garrilix.answer.mvvm.viewmodel.AnswerHomeViewModel;
import com.garrilix.common.widget.StrokeTextView;

/**
 * dialog_security_verification: the phone field is bound both ways to wechatLoginMessage and the
 * code field to wechatMessage; close, get-code and submit call the click handler.
 */
public class DialogSecurityVerificationBindingImpl extends DialogSecurityVerificationBinding {

    /**
     * Only the countdown view needs an id entry here. Slots 1 to 5 are found through their binding
     * tags, which the constructor's setTag(null) calls clear after mapping.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.tv_count_down_num, 6);
    }

    /**
     * Field numbers double as observable slot ids and as dirty bit positions, and they index the
     * edits array in executeBindings. DIRTY_ALL is 0b1111, covering all four bits.
     */
    private static final int FIELD_PHONE = 0;
    private static final int FIELD_CODE = 1;
    private static final long DIRTY_CLICK = 1L << 2;
    private static final long DIRTY_VIEW_MODEL = 1L << 3;
    private static final long DIRTY_ALL = (1L << 4) - 1;

    @NonNull
    private final ImageView closeImage;
    @NonNull
    private final EditText phoneEdit;
    @NonNull
    private final EditText codeEdit;
    @NonNull
    private final TextView submitText;

    private long mDirtyFlags = 0xffffffffffffffffL;

    public DialogSecurityVerificationBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private DialogSecurityVerificationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2, (StrokeTextView) bindings[4], (TextView) bindings[6]);
        ((View) bindings[0]).setTag(null);
        this.closeImage = (ImageView) bindings[1];
        this.closeImage.setTag(null);
        this.phoneEdit = (EditText) bindings[2];
        this.phoneEdit.setTag(null);
        this.codeEdit = (EditText) bindings[3];
        this.codeEdit.setTag(null);
        this.stvGetCode.setTag(null);
        this.submitText = (TextView) bindings[5];
        this.submitText.setTag(null);
        setRootTag(root);
        phoneEdit.addTextChangedListener(new FieldWatcher(FIELD_PHONE));
        codeEdit.addTextChangedListener(new FieldWatcher(FIELD_CODE));
        invalidateAll();
    }

    /** Writes what the user typed back into the view model's field. */
    private class FieldWatcher implements TextWatcher {
        private final int field;

        FieldWatcher(int field) {
            this.field = field;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Example: typing 7 into an empty phone field sets wechatLoginMessage to "7". The
            // rebind that follows finds the field already holds "7" and skips setText. Without a
            // view model, the input stays only in the field.
            MutableLiveData<String> target = fieldOf(mViewModel, field);
            String text = s.toString();
            if (target != null && !text.equals(target.getValue())) {
                target.setValue(text);
            }
        }
    }

    @Nullable
    private static MutableLiveData<String> fieldOf(@Nullable AnswerHomeViewModel vm, int field) {
        if (vm == null) {
            return null;
        }
        // Any field number other than FIELD_PHONE maps to the code field's LiveData.
        return field == FIELD_PHONE ? vm.getWechatLoginMessage() : vm.getWechatMessage();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = DIRTY_ALL;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.click == variableId) {
            setClick((SecurityVerificationDialog.SecurityDialogClickHandler) variable);
        } else if (BR.viewModel == variableId) {
            setViewModel((AnswerHomeViewModel) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setClick(@Nullable SecurityVerificationDialog.SecurityDialogClickHandler click) {
        this.mClick = click;
        synchronized (this) {
            mDirtyFlags |= DIRTY_CLICK;
        }
        notifyPropertyChanged(BR.click);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable AnswerHomeViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= DIRTY_VIEW_MODEL;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only the two LiveData slots are expected. The bit 1 << localFieldId is 1 for phone and 2
        // for code, matching what executeBindings tests.
        if (localFieldId != FIELD_PHONE && localFieldId != FIELD_CODE) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 1L << localFieldId;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final SecurityVerificationDialog.SecurityDialogClickHandler click = mClick;
        // Listeners are replaced only when the handler changed, and a null handler removes them.
        // onGetCodeClick is passed by method reference, so it receives the tapped view.
        if ((dirtyFlags & DIRTY_CLICK) != 0) {
            closeImage.setOnClickListener(click == null ? null : v -> click.onCloseClick());
            stvGetCode.setOnClickListener(click == null ? null : click::onGetCodeClick);
            submitText.setOnClickListener(click == null ? null : v -> click.onLoginClick());
        }
        EditText[] edits = {phoneEdit, codeEdit};
        for (int i = FIELD_PHONE; i <= FIELD_CODE; i++) {
            // A new view model or a change of that field's LiveData both refresh the field.
            // updateLiveDataRegistration moves the observer for slot i to the current LiveData, or
            // drops it when the view model is null.
            if ((dirtyFlags & (DIRTY_VIEW_MODEL | (1L << i))) != 0) {
                LiveData<String> value = fieldOf(mViewModel, i);
                updateLiveDataRegistration(i, value);
                String text = value == null ? null : value.getValue();
                // A null value leaves the field as it is. Equal text skips setText, which would
                // otherwise reset the cursor and fire FieldWatcher again.
                if (text != null && !text.contentEquals(edits[i].getText())) {
                    edits[i].setText(text);
                }
            }
        }
    }
}
