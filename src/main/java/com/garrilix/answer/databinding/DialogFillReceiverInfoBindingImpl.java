/*
 * Binds a receiver-info dialog layout to an AnswerHomeViewModel and a
 * FillReceiverInfoDialog.Listener through the data binding library. Three edit fields are two-way
 * bound. executeBindings pushes the viewModel's extraMessage, authMessage and verifyCodeMessage
 * LiveData into etName, etMobile and etIdCard, and the three inverse listeners write typed text
 * back into the same LiveData. Setters and LiveData change callbacks only OR bits into mDirtyFlags
 * under the object lock and request a rebind; executeBindings then takes and clears those bits and
 * refreshes just the views whose masks match. Close and submit clicks come back through
 * _internalCallbackOnClick, which forwards them to whatever listener is set at click time.
 */
package com.garrilix.answer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garrilix.answer.BR;
import com.garrilix.answer.R;

import unnamed.CallbackListener;

public class DialogFillReceiverInfoBindingImpl extends DialogFillReceiverInfoBinding implements CallbackListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps the ids of views that are looked up only by id to their slots in the array filled
        // by mapBindings. Slots 0 to 5 hold the root and the five bound views, so these take slots
        // 6 to 9, which is why the constructor asks for 10 slots.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_bg, 6);
        sViewsWithIds.put(R.id.tv_name, 7);
        sViewsWithIds.put(R.id.tv_mobile, 8);
        sViewsWithIds.put(R.id.tv_id_card, 9);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    // inverse binding listeners
    private androidx.databinding.InverseBindingListener etNameandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Runs through the text watcher attached in executeBindings whenever etName's text
        // changes, and copies the current text into viewModel.extraMessage.
        @Override
        public void onChange() {
            // Inverse of viewModel.extraMessage.value
            //         is viewModel.extraMessage.setValue((java.lang.String) callbackArg_0)
            String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etName);
            // localize variables for thread safety
            // viewModel
            com.garrilix.answer.mvvm.viewmodel.AnswerHomeViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.extraMessage
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelExtraMessage = null;
            // viewModel.extraMessage != null
            boolean viewModelExtraMessageJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelExtraMessage = viewModel.getExtraMessage();

                viewModelExtraMessageJavaLangObjectNull = (viewModelExtraMessage) != (null);
                if (viewModelExtraMessageJavaLangObjectNull) {




                    // setValue has to run on the main thread, and it does here because text
                    // watchers fire there. The change then sets flag 0x2 through
                    // onChangeViewModelExtraMessage, and the rebind writes the same text back,
                    // which the setText adapter skips when it equals the current text. If
                    // mViewModel or extraMessage is null, the typed text is simply dropped.
                    viewModelExtraMessage.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Follows the same path as the etName listener, but copies etMobile's text into
     * viewModel.authMessage (local field 0, flag 0x1).
     */
    private androidx.databinding.InverseBindingListener etMobileandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.authMessage.value
            //         is viewModel.authMessage.setValue((java.lang.String) callbackArg_0)
            String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etMobile);
            // localize variables for thread safety
            // viewModel
            com.garrilix.answer.mvvm.viewmodel.AnswerHomeViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.authMessage
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelAuthMessage = null;
            // viewModel.authMessage != null
            boolean viewModelAuthMessageJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelAuthMessage = viewModel.getAuthMessage();

                viewModelAuthMessageJavaLangObjectNull = (viewModelAuthMessage) != (null);
                if (viewModelAuthMessageJavaLangObjectNull) {




                    viewModelAuthMessage.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Follows the same path as the etName listener, but copies etIdCard's text into
     * viewModel.verifyCodeMessage (local field 2, flag 0x4).
     */
    private androidx.databinding.InverseBindingListener etIdCardandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.verifyCodeMessage.value
            //         is viewModel.verifyCodeMessage.setValue((java.lang.String) callbackArg_0)
            String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etIdCard);
            // localize variables for thread safety
            // viewModel.verifyCodeMessage
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelVerifyCodeMessage = null;
            // viewModel.verifyCodeMessage != null
            boolean viewModelVerifyCodeMessageJavaLangObjectNull = false;
            // viewModel
            com.garrilix.answer.mvvm.viewmodel.AnswerHomeViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelVerifyCodeMessage = viewModel.getVerifyCodeMessage();

                viewModelVerifyCodeMessageJavaLangObjectNull = (viewModelVerifyCodeMessage) != (null);
                if (viewModelVerifyCodeMessageJavaLangObjectNull) {




                    viewModelVerifyCodeMessage.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };

    /**
     * mapBindings walks the root hierarchy and fills a 10-slot array with the views it finds.
     * sIncludes is null because this layout includes no other binding layouts.
     */
    public DialogFillReceiverInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private DialogFillReceiverInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observable local fields, matching ids 0 to 2 used by
        // updateLiveDataRegistration and onFieldChange.
        super(bindingComponent, root, 3
            , (androidx.appcompat.widget.AppCompatEditText) bindings[4]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[3]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (com.garrilix.common.widget.StrokeTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            );
        // Resets the tags on the bound views to null now that mapBindings has located them.
        this.etName.setTag(null);
        this.etMobile.setTag(null);
        this.etIdCard.setTag(null);
        this.ivClose.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvSubmit.setTag(null);
        // Stores this binding as the root view's tag, which is how a later bind call on the same
        // view finds it.
        setRootTag(root);
        // listeners
        mCallback2 = new CallbackListener(this, 2);
        // Each CallbackListener carries the id that _internalCallbackOnClick switches on: 1 goes
        // on ivClose and 2 on tvSubmit, as attached in executeBindings.
        mCallback1 = new CallbackListener(this, 1);
        // Sets the first-bind flag, so the first executeBindings reads every value and attaches
        // the watchers and click listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing is enough because 0x20 is in every mask tested in
                // executeBindings. With dirtyFlags = 0x20, the checks against 0x2f, 0x29, 0x2a,
                // 0x2c and 0x20 all pass.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including a listener-only 0x10, even though
            // executeBindings has no view to update for that bit.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Routes a variable to its typed setter by BR id. An unknown id changes nothing and
        // returns false, and a value of the wrong type fails the cast with ClassCastException.
        if (BR.viewModel == variableId) {
            setViewModel((com.garrilix.answer.mvvm.viewmodel.AnswerHomeViewModel) variable);
        }
        else if (BR.listener == variableId) {
            setListener((com.garrilix.answer.mvvm.ui.dialog.FillReceiverInfoDialog.Listener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.garrilix.answer.mvvm.viewmodel.AnswerHomeViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Flag 0x8 lies in the 0x29, 0x2a and 0x2c masks. A new viewModel therefore makes
            // executeBindings re-read all three LiveData, move their registrations and rewrite all
            // three edit fields.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    @Override
    public void setListener(@Nullable com.garrilix.answer.mvvm.ui.dialog.FillReceiverInfoDialog.Listener Listener) {
        this.mListener = Listener;
        synchronized(this) {
            // Flag 0x10 is in none of the executeBindings masks, so no view changes. The new
            // listener still takes effect because _internalCallbackOnClick reads mListener on each
            // click.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.listener);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id given to updateLiveDataRegistration in executeBindings: 0 for
        // authMessage, 1 for extraMessage, 2 for verifyCodeMessage. Any other id reports no
        // change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelAuthMessage((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelExtraMessage((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelVerifyCodeMessage((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelExtraMessage(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelExtraMessage, int fieldId) {
        // LiveData registrations report each change as BR._all, the only fieldId that sets a flag.
        // Returning true tells the base class that a rebind is needed.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAuthMessage(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelAuthMessage, int fieldId) {
        // Flag 0x1 is picked up only by the 0x29 mask, so only etMobile is rewritten.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelVerifyCodeMessage(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelVerifyCodeMessage, int fieldId) {
        // Flag 0x4 feeds only the 0x2c mask, which refreshes etIdCard alone.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the flags in one locked step. A change that arrives while views
            // are being updated then sets fresh bits and causes another pass instead of being
            // lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelExtraMessageGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelVerifyCodeMessage = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelExtraMessage = null;
        java.lang.String viewModelVerifyCodeMessageGetValue = null;
        java.lang.String viewModelAuthMessageGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelAuthMessage = null;
        com.garrilix.answer.mvvm.viewmodel.AnswerHomeViewModel viewModel = mViewModel;

        // 0x2f is the union of the three per-field masks (0x29 | 0x2a | 0x2c) and leaves out the
        // listener bit 0x10. Example: after authMessage changes, dirtyFlags is 0x1, which passes
        // 0x2f and 0x29 but not 0x2a or 0x2c, so only authMessage is read.
        if ((dirtyFlags & 0x2fL) != 0) {


            if ((dirtyFlags & 0x29L) != 0) {

                    // read viewModel != null
                    boolean viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    // read viewModel.authMessage
                    viewModelAuthMessage = viewModel.getAuthMessage();
                }

                // Registration runs even when the LiveData is null, which drops any observer left
                // on a previous viewModel's authMessage. Id 0 is what onFieldChange later receives
                // for this LiveData.
                updateLiveDataRegistration(0, viewModelAuthMessage);


                // A null viewModel, a null LiveData or a LiveData with no value yet leaves the
                // text null, and setText then shows an empty field.
                if (viewModelAuthMessage != null) {
                    // read viewModel.authMessage.getValue()
                    viewModelAuthMessageGetValue = viewModelAuthMessage.getValue();
                }
            }
            if ((dirtyFlags & 0x2aL) != 0) {

                    // read viewModel != null
                    boolean viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    // read viewModel.extraMessage
                    viewModelExtraMessage = viewModel.getExtraMessage();
                }

                // Does the same registration step for extraMessage under id 1, which onFieldChange
                // routes to flag 0x2.
                updateLiveDataRegistration(1, viewModelExtraMessage);


                if (viewModelExtraMessage != null) {
                    // read viewModel.extraMessage.getValue()
                    viewModelExtraMessageGetValue = viewModelExtraMessage.getValue();
                }
            }
            if ((dirtyFlags & 0x2cL) != 0) {

                    // read viewModel != null
                    boolean viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    // read viewModel.verifyCodeMessage
                    viewModelVerifyCodeMessage = viewModel.getVerifyCodeMessage();
                }

                // Does the same registration step for verifyCodeMessage under id 2, which
                // onFieldChange routes to flag 0x4.
                updateLiveDataRegistration(2, viewModelVerifyCodeMessage);


                if (viewModelVerifyCodeMessage != null) {
                    // read viewModel.verifyCodeMessage.getValue()
                    viewModelVerifyCodeMessageGetValue = viewModelVerifyCodeMessage.getValue();
                }
            }
        }
        // etName is rewritten when its own flag 0x2 is set, when the viewModel changes (0x8) or on
        // the first bind (0x20).
        if ((dirtyFlags & 0x2aL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etName, viewModelExtraMessageGetValue);
        }
        // Watchers and click listeners are attached only on the first bind or after invalidateAll.
        // The inverse listeners read mViewModel on every change, so swapping the viewModel needs
        // no re-attach.
        if ((dirtyFlags & 0x20L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etName, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etNameandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etMobile, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etMobileandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etIdCard, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etIdCardandroidTextAttrChanged);
            this.ivClose.setOnClickListener(mCallback1);
            this.tvSubmit.setOnClickListener(mCallback2);
        }
        if ((dirtyFlags & 0x29L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etMobile, viewModelAuthMessageGetValue);
        }
        if ((dirtyFlags & 0x2cL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etIdCard, viewModelVerifyCodeMessageGetValue);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // listener
        com.garrilix.answer.mvvm.ui.dialog.FillReceiverInfoDialog.Listener listener = mListener;
        // listener != null
        boolean listenerJavaLangObjectNull = false;



        // sourceId is the id given to each CallbackListener in the constructor. With no listener
        // set the click is ignored, and an unknown id does nothing.
        switch(sourceId) {
            case 1: {
                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {

                    listener.onCloseClick();
                }
                break;
            }
            case 2: {
                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {

                    listener.onSubmitClick();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.authMessage
        flag 1 (0x2L): viewModel.extraMessage
        flag 2 (0x4L): viewModel.verifyCodeMessage
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): listener
        flag 5 (0x20L): null
    flag mapping end*/
}
