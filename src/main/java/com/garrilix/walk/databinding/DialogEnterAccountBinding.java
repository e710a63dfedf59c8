/*
 * Binds the dialog_enter_account layout to typed view references so dialog code can reach its
 * progress bar and amount text. Every static bind and inflate overload ends in a ViewDataBinding
 * entry point with this layout id. The concrete class in DialogEnterAccountBindingImpl looks up
 * the views and passes them to the protected constructor. Overloads without a component argument
 * pass DataBindingUtil's default component.
 */
package com.garrilix.walk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.garrilix.common.widget.bar.StripeProgressBar;

// @formatter:off
@SuppressWarnings("unchecked")
public abstract class DialogEnterAccountBinding extends ViewDataBinding {


    @NonNull
    public final StripeProgressBar progressBar;
    /**
     * Filled from the view with id tv_money, which reaches the constructor as tvMoney, so the
     * field name differs from the layout id.
     */
    @NonNull
    public final AppCompatTextView amountText;


    /**
     * Called only from a subclass, with views already cast from the mapped bindings array;
     * _localFieldCount sizes the base class's tracking of observable fields.
     */
    protected DialogEnterAccountBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatImageView ivBgRed, AppCompatImageView ivBgTop, LottieAnimationView lavLight, StripeProgressBar progressBar, AppCompatTextView tvMoney) {
        super(_bindingComponent, _root, _localFieldCount);
        this.progressBar = progressBar;
        this.amountText = tvMoney;
    }



    /**
     * For a view that was already inflated from this layout; uses the default component.
     */
    public static DialogEnterAccountBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The cast assumes the layout id resolves to this binding type.
     */
    @Deprecated
    public static DialogEnterAccountBinding bind(@NonNull View view,
                                                 @Nullable Object component) {
        return ((DialogEnterAccountBinding)bind(component, view, com.garrilix.walk.R.layout.dialog_enter_account));
    }

    @NonNull
    public static DialogEnterAccountBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent and without attaching, so the caller gets a detached root view.
     */
    @Deprecated
    @NonNull
    public static DialogEnterAccountBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable Object component) {
        return ((DialogEnterAccountBinding)ViewDataBinding.inflateInternal(inflater, com.garrilix.walk.R.layout.dialog_enter_account,
            null, false, component));
    }

    /**
     * With a root and attachToRoot false, the root only supplies layout params; with true, the
     * inflated tree is added to it.
     */
    @NonNull
    public static DialogEnterAccountBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogEnterAccountBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ((DialogEnterAccountBinding)ViewDataBinding.inflateInternal(inflater, com.garrilix.walk.R.layout.dialog_enter_account,
            root, attachToRoot, component));
    }
}
