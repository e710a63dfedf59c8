/*
 * Holds typed references to the six views of the item_newer_sign_in layout, so callers reach them
 * without findViewById. The static inflate and bind methods both hand the work to the data binding
 * runtime with the default binding component. That runtime builds the concrete subclass and fills
 * the fields through the protected constructor. The fields are final, so they are set once and
 * stay tied to one inflated view tree.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garrilix.walk.R;

/** Binding of item_newer_sign_in: one day of the newer sign-in grid. */
public abstract class ItemNewerSignInBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final AppCompatImageView ivOutDate;

    @NonNull
    public final AppCompatTextView tvDay;

    @NonNull
    public final AppCompatTextView tvMoney;

    @NonNull
    public final AppCompatTextView tvSubscript;

    @NonNull
    public final AppCompatTextView tvSuperscript;

    /**
     * Only subclasses call this, passing views already found in the tree; _localFieldCount is the
     * number of observable fields the subclass tracks.
     */
    protected ItemNewerSignInBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ConstraintLayout container, AppCompatImageView ivOutDate, AppCompatTextView tvDay,
            AppCompatTextView tvMoney, AppCompatTextView tvSubscript, AppCompatTextView tvSuperscript) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.ivOutDate = ivOutDate;
        this.tvDay = tvDay;
        this.tvMoney = tvMoney;
        this.tvSubscript = tvSubscript;
        this.tvSuperscript = tvSuperscript;
    }

    /**
     * Inflates a new tree; with attachToRoot true the views join root, otherwise a non-null root
     * only supplies layout params.
     */
    @NonNull
    public static ItemNewerSignInBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<ItemNewerSignInBinding>inflateInternal(inflater, R.layout.item_newer_sign_in,
                root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Wraps an already inflated tree; the cast holds only if the view was inflated from
     * item_newer_sign_in.
     */
    public static ItemNewerSignInBinding bind(@NonNull View view) {
        return (ItemNewerSignInBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_newer_sign_in);
    }
}
