/*
 * Binds the sign-in dialog's views once, in the constructor. The click listeners read proxy at tap
 * time, so setProxy may come before or after construction, and a null proxy makes the taps do
 * nothing. No view is bound through expressions: invalidateAll, executeBindings and onFieldChange
 * do nothing, and hasPendingBindings is always false.
 */
package com.garrilix.answer.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.garrilix.answer.BR;
import com.garrilix.answer.R;
import com.garrilix.answer.mvvm.ui.dialog.AnswerHomeSignInDialog;
import com.garrilix.common.widget.StrokeTextView;

/** dialog_answer_home_sign_in: the close button and the sign-in button call the proxy. */
public class DialogAnswerHomeSignInBindingImpl extends DialogAnswerHomeSignInBinding {

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Each id's index plus one is its slot in the mapBindings array, and slot 0 is the root.
        // So sign_dialog_layout goes to b[1], sign_close_button to b[5] and sign_show_ad_title to
        // b[14].
        int[] ids = {R.id.sign_dialog_layout, R.id.sign_container, R.id.sign_day_grid, R.id.sign_reward_grid,
                R.id.sign_close_button, R.id.sign_close_image, R.id.sign_title_text, R.id.sign_icon_image,
                R.id.sign_score_text, R.id.sign_more_score_text, R.id.sign_check_image, R.id.sign_day_text,
                R.id.sign_show_ad_text, R.id.sign_show_ad_title};
        for (int i = 0; i < ids.length; i++) {
            sViewsWithIds.put(ids[i], i + 1);
        }
    }

    public DialogAnswerHomeSignInBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 is the array size: the root plus the fourteen ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, null, sViewsWithIds));
    }

    private DialogAnswerHomeSignInBindingImpl(DataBindingComponent bindingComponent, View root, Object[] b) {
        // The casts must follow the super constructor's parameter order and each view's real
        // class; a mismatch throws ClassCastException here, during construction.
        super(bindingComponent, root, 0, (ConstraintLayout) b[0], (ConstraintLayout) b[1], (FrameLayout) b[2],
                (GridView) b[3], (GridView) b[4], (AppCompatImageView) b[5], (AppCompatImageView) b[6],
                (StrokeTextView) b[7], (AppCompatImageView) b[8], (AppCompatTextView) b[9], (TextView) b[10],
                (AppCompatImageView) b[11], (AppCompatTextView) b[12], (AppCompatTextView) b[13],
                (AppCompatTextView) b[14]);
        rootLayout.setTag(null);
        closeButton.setOnClickListener(v -> {
            AnswerHomeSignInDialog.SignInBR p = proxy;
            if (p != null) {
                p.onCloseClick();
            }
        });
        ((View) b[13]).setOnClickListener(v -> {
            AnswerHomeSignInDialog.SignInBR p = proxy;
            if (p != null) {
                p.onSignInClick();
            }
        });
        setRootTag(root);
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only BR.proxy (22) is accepted. Any other id, such as BR.viewModel (11), returns false,
        // telling the caller this layout has no such variable.
        if (BR.proxy == variableId) {
            setProxy((AnswerHomeSignInDialog.SignInBR) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setProxy(@Nullable AnswerHomeSignInDialog.SignInBR proxy) {
        this.proxy = proxy;
        // Since executeBindings is empty, this notification refreshes no view; the click handlers
        // pick up the new proxy on their own.
        notifyPropertyChanged(BR.proxy);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}
