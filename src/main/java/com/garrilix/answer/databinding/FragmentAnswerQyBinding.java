/*
 * Base type for the idiom challenge screen binding. It exposes twenty views as final fields for
 * direct use: buttons, progress bars, recycler lists, an animation view and a refresh layout. It
 * also holds a fragment variable and a view model variable for the layout's expressions. The
 * fragment variable is typed Object, so any object can be set. Instances come from the static
 * inflate or bind methods, and the setters are left to a subclass.
 */
package com.garrilix.answer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.garrilix.answer.R;
import com.garrilix.answer.mvvm.viewmodel.AnswerQYViewModel;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/** Binding for fragment_answer_qy, the idiom challenge screen. */
public abstract class FragmentAnswerQyBinding extends ViewDataBinding {

    /**
     * Filled once in the constructor and never reassigned, so a reference taken from here stays
     * valid for the life of the binding.
     */
    @NonNull public final TextView accelerateButton;
    @NonNull public final TextView adDayText;
    @NonNull public final ImageView answerSignIv;
    @NonNull public final TextView cgLookAdButton;
    @NonNull public final TextView cjHintView;
    @NonNull public final TextView cjLookAdButton;
    @NonNull public final LinearLayout errorLayout;
    @NonNull public final TextView fastPassButton;
    @NonNull public final FrameLayout flTranslucent;
    @NonNull public final RecyclerView idiomRecyclerView;
    @NonNull public final RecyclerView keyRecyclerView;
    @NonNull public final LottieAnimationView lavTimeAcceleration;
    @NonNull public final ProgressBar levelProgress;
    @NonNull public final RecyclerView levelRecyclerView;
    @NonNull public final TextView luckPacketView;
    @NonNull public final ImageView luckyPackIv;
    @NonNull public final ProgressBar partTimeProgress;
    @NonNull public final SmartRefreshLayout refreshLayout;
    @NonNull public final ImageView targetIv;
    @NonNull public final ProgressBar txProgressBar;

    /** The AnswerQYFragment whose click methods the buttons call. */
    @Bindable
    protected Object mFragment;

    @Bindable
    protected AnswerQYViewModel mViewModel;

    /**
     * Receives the views in the same order as the fields, so a subclass must pass them in this
     * order. _localFieldCount sets how many observable slots the base reserves.
     */
    protected FragmentAnswerQyBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView accelerateButton, TextView adDayText, ImageView answerSignIv, TextView cgLookAdButton,
            TextView cjHintView, TextView cjLookAdButton, LinearLayout errorLayout, TextView fastPassButton,
            FrameLayout flTranslucent, RecyclerView idiomRecyclerView, RecyclerView keyRecyclerView,
            LottieAnimationView lavTimeAcceleration, ProgressBar levelProgress, RecyclerView levelRecyclerView,
            TextView luckPacketView, ImageView luckyPackIv, ProgressBar partTimeProgress,
            SmartRefreshLayout refreshLayout, ImageView targetIv, ProgressBar txProgressBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.accelerateButton = accelerateButton;
        this.adDayText = adDayText;
        this.answerSignIv = answerSignIv;
        this.cgLookAdButton = cgLookAdButton;
        this.cjHintView = cjHintView;
        this.cjLookAdButton = cjLookAdButton;
        this.errorLayout = errorLayout;
        this.fastPassButton = fastPassButton;
        this.flTranslucent = flTranslucent;
        this.idiomRecyclerView = idiomRecyclerView;
        this.keyRecyclerView = keyRecyclerView;
        this.lavTimeAcceleration = lavTimeAcceleration;
        this.levelProgress = levelProgress;
        this.levelRecyclerView = levelRecyclerView;
        this.luckPacketView = luckPacketView;
        this.luckyPackIv = luckyPackIv;
        this.partTimeProgress = partTimeProgress;
        this.refreshLayout = refreshLayout;
        this.targetIv = targetIv;
        this.txProgressBar = txProgressBar;
    }

    /**
     * Abstract so the subclass can record the change and request a rebind, as the other bindings
     * here do.
     */
    public abstract void setFragment(@Nullable Object fragment);

    @Nullable
    public Object getFragment() {
        return mFragment;
    }

    public abstract void setViewModel(@Nullable AnswerQYViewModel viewModel);

    @Nullable
    public AnswerQYViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static FragmentAnswerQyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // Uses the default binding component. With attachToRoot false, root is consulted only for
        // layout parameters.
        return ViewDataBinding.<FragmentAnswerQyBinding>inflateInternal(inflater, R.layout.fragment_answer_qy, root,
                attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentAnswerQyBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as passing no parent and false, so the root view's layout parameters are not
        // resolved against any parent.
        return inflate(inflater, null, false);
    }

    public static FragmentAnswerQyBinding bind(@NonNull View view) {
        // Attaches to a view already inflated from fragment_answer_qy.
        return (FragmentAnswerQyBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_answer_qy);
    }
}
