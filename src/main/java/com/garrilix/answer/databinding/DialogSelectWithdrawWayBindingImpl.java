/*
 * Implements the withdraw-way binding by recording pending changes as bits in dirtyFlags and
 * applying them in executeBindings. setClick sets bit 1, setSelectedWay sets bit 2, and
 * invalidateAll sets bit 4. executeBindings takes and clears the flags under a lock. When bit 2 or
 * 4 is set, it recomputes both option backgrounds from the selected way. It attaches the four
 * click listeners only when bit 4 is set. Each listener is a CallbackListener holding a source id
 * from 1 to 4, and handleClick routes that id to the matching method of the current handler.
 */
package com.garrilix.answer.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.garrilix.answer.R;
import com.garrilix.answer.mvvm.ui.dialog.SelectWithdrawWayDialog;
import com.garrilix.answer.BR;
import com.garrilix.common.widget.StrokeTextView;

import unnamed.CallbackListener;

public class DialogSelectWithdrawWayBindingImpl extends DialogSelectWithdrawWayBinding
        implements CallbackListener.Callback2 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only the title is mapped by id, at array slot 5. The other views fill slots 0 to 4
        // through the layout's binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_title, 5);
    }

    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    private final AppCompatImageView closeImage;
    /**
     * Starts at -1 so every bit counts as dirty until the constructor's invalidateAll sets it to
     * exactly 4.
     */
    private long dirtyFlags = -1L;

    public DialogSelectWithdrawWayBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings gathers 6 views into an array whose slots the private constructor reads by
        // index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6,
                sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        boolean dialogTypeAlipay;
        boolean dialogTypeWxPay;
        Drawable wechatLayoutAndroidBackground;
        Drawable alipayLayoutAndroidBackground;
        // Copies and clears the flags under the same lock the setters use. A setter that runs
        // during this pass sets fresh bits, and those are applied on the next pass instead of
        // being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        Integer type = this.type;

        // Mask 6 covers bit 2 (way changed) and bit 4 (full invalidation). safeUnbox turns null
        // into 0, so a null type highlights wechatLayout just as 0 does. For example, type 1 gives
        // dialogTypeAlipay true and dialogTypeWxPay false, so alipayLayout gets bg_selected_alipay
        // and wechatLayout gets bg_unselected_wechat.
        if ((dirtyFlags & 6L) != 0L) {
            // read type
            int safeUnboxDialogTypeZero = ViewDataBinding.safeUnbox(type);
            dialogTypeAlipay = safeUnboxDialogTypeZero == 1;
            dialogTypeWxPay = safeUnboxDialogTypeZero == 0;
            // Bits 8 to 64 record which side of each conditional was taken; nothing later in this
            // method reads them.
            if ((dirtyFlags & 6L) != 0L) {
                if (dialogTypeAlipay) {
                    dirtyFlags |= 16L;
                } else {
                    dirtyFlags |= 8L;
                }
            }
            if ((dirtyFlags & 6L) != 0L) {
                if (dialogTypeWxPay) {
                    dirtyFlags |= 64L;
                } else {
                    dirtyFlags |= 32L;
                }
            }

            // type == 1 ? @drawable/bg_selected_alipay : @drawable/bg_unselected_alipay
            alipayLayoutAndroidBackground = dialogTypeAlipay ? AppCompatResources.getDrawable(this.alipayLayout.getContext(), R.drawable.bg_selected_alipay) :
                    AppCompatResources.getDrawable(this.alipayLayout.getContext(), R.drawable.bg_unselected_alipay);
            // type == 0 ? @drawable/bg_selected_wechat : @drawable/bg_unselected_wechat
            wechatLayoutAndroidBackground = dialogTypeWxPay ? AppCompatResources.getDrawable(this.wechatLayout.getContext(), R.drawable.bg_selected_wechat) :
                    AppCompatResources.getDrawable(this.wechatLayout.getContext(), R.drawable.bg_unselected_wechat);
        }  else {
            // Both stay null when neither bit 2 nor bit 4 is set, and in that case the backgrounds
            // are not applied below.
            wechatLayoutAndroidBackground = null;
            alipayLayoutAndroidBackground = null;
        }

        if ((dirtyFlags & 6L) != 0L) {
            ViewBindingAdapter.setBackground(this.alipayLayout, alipayLayoutAndroidBackground);
            ViewBindingAdapter.setBackground(this.wechatLayout, wechatLayoutAndroidBackground);
        }
        // Listeners are attached only on a full invalidation; a later setClick (bit 1) does not
        // reattach them. Taps still reach a new handler because handleClick reads the dialog field
        // at click time.
        if ((dirtyFlags & 4L) != 0L) {
            this.alipayLayout.setOnClickListener(alipayClickListener);
            this.wechatLayout.setOnClickListener(wechatClickListener);
            this.closeImage.setOnClickListener(closeClickListener);
            this.confirmView.setOnClickListener(confirmClickListener);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any leftover bit, including the branch bits that are never cleared mid-pass, counts
            // as pending until executeBindings resets the field to 0.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns instead of OR-ing, so earlier bits are dropped. Bit 4 alone still drives
            // both the background step and the listener step, because mask 6 includes it.
            dirtyFlags = 4L;
        }
        requestRebind();
    }

    /**
     * Returns false for any id other than BR.click and BR.selectedWay, telling the caller the
     * variable is not used by this layout. A value of the wrong type fails at the cast with
     * ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.click == variableId) {
            setClick((SelectWithdrawWayDialog.SelectWayClickHandler) variable);
        } else if (BR.selectedWay == variableId) {
            setSelectedWay((Integer) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setClick(@Nullable SelectWithdrawWayDialog.SelectWayClickHandler Dialog) {
        this.dialog = Dialog;
        synchronized(this) {
            dirtyFlags |= 1L;
        }
        // Notifies observers of BR.click first, then schedules executeBindings. Bit 1 is in
        // neither mask, so that pass changes no view.
        notifyPropertyChanged(BR.click);
        super.requestRebind();
    }
    @Override
    public void setSelectedWay(@Nullable Integer Type) {
        this.type = Type;
        synchronized(this) {
            dirtyFlags |= 2L;
        }
        // Bit 2 falls inside mask 6, so the scheduled pass redraws both option backgrounds.
        notifyPropertyChanged(BR.selectedWay);
        super.requestRebind();
    }

    /**
     * Reads the handler once into a local so a concurrent setClick cannot make it null between the
     * check and the call. Ids 1 to 4 match the listeners built in the constructor: close image,
     * alipay option, wechat option and confirm. An unknown id does nothing.
     */
    @Override
    public final void handleClick(int sourceId, View callbackArg_0) {
        // localize variables for thread safety
        SelectWithdrawWayDialog.SelectWayClickHandler javaLangObjectNullDialog = dialog;
        boolean dialogJavaLangObjectNull = false;



        switch(sourceId) {
            case 1: {
                dialogJavaLangObjectNull = (javaLangObjectNullDialog) != (null);
                if (dialogJavaLangObjectNull) {
                    javaLangObjectNullDialog.onCloseClick();
                }
                break;
            }
            case 2: {
                dialogJavaLangObjectNull = (javaLangObjectNullDialog) != (null);
                if (dialogJavaLangObjectNull) {
                    javaLangObjectNullDialog.onAliOptionClick();
                }
                break;
            }
            case 3: {
                dialogJavaLangObjectNull = (javaLangObjectNullDialog) != (null);
                if (dialogJavaLangObjectNull) {
                    javaLangObjectNullDialog.onWxOptionClick();
                }
                break;
            }
            case 4: {
                dialogJavaLangObjectNull = (javaLangObjectNullDialog) != (null);
                if (dialogJavaLangObjectNull) {
                    javaLangObjectNullDialog.onConfirmClick();
                }
                break;
            }
        }
    }
    // Listeners
    @Nullable
    private final View.OnClickListener confirmClickListener;
    @Nullable
    private final View.OnClickListener alipayClickListener;
    @Nullable
    private final View.OnClickListener wechatClickListener;
    @Nullable
    private final View.OnClickListener closeClickListener;

    private DialogSelectWithdrawWayBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        // Array slots are 0 for the root layout, 1 for the close image, 2 for alipayLayout, 3 for
        // wechatLayout, 4 for confirmView and 5 for the title. The local field count is 0 because
        // no observable fields are bound.
        super(bindingComponent, root, 0
                , (ConstraintLayout) bindings[2]
                , (ConstraintLayout) bindings[3]
                , (StrokeTextView) bindings[4]
                , (StrokeTextView) bindings[5]
        );
        // Clears the tags that the binding used to find these views during mapping.
        this.alipayLayout.setTag(null);
        this.wechatLayout.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.closeImage = (AppCompatImageView) bindings[1];
        this.closeImage.setTag(null);
        this.confirmView.setTag(null);
        // Tags the root with this binding so a later DataBindingUtil lookup on the view can return
        // it.
        setRootTag(root);
        // listeners
        confirmClickListener = new CallbackListener(this, 4);
        alipayClickListener = new CallbackListener(this, 2);
        wechatClickListener = new CallbackListener(this, 3);
        closeClickListener = new CallbackListener(this, 1);
        // Runs last, after all four listeners exist, so the first executeBindings attaches
        // non-null listeners and draws both backgrounds.
        invalidateAll();
    }

    /**
     * Nothing observable is bound, so no field change ever triggers a rebind through this path.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
