/*
 * Gives typed access to the answer home layout. It nests three included bindings (a default page,
 * a top bar and a bottom progress bar) alongside action icons, Lottie animation views, a
 * pull-to-refresh scroll area and a ViewFlipper. Callers inflate or bind it through the static
 * factories. They then supply three bindable variables through abstract setters: user info as a
 * Resource, a RetryCallback view model and a rank click listener declared in AnswerHomeFragment.
 * Each factory without a component argument delegates to its component-taking variant with
 * DataBindingUtil's default component.
 */
package com.garrilix.answer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.garrilix.answer.R;
import com.garrilix.answer.mvvm.ui.fragment.AnswerHomeFragment;
import com.garrilix.common.databinding.LayoutDefaultPageBinding;
import com.garrilix.common.network.Resource;
import com.garrilix.common.network.RetryCallback;
import com.garrilix.common.widget.PullRefreshLayout;

public abstract class FramentAnswerHomeBinding extends ViewDataBinding {
    /**
     * The three variables are read by a concrete subclass when it binds. Assigning the fields
     * directly bypasses the setters and records no change.
     */
    @Bindable
    protected Resource userInfo;
    @Bindable
    protected AnswerHomeFragment.RankClickListener presenter;
    @Bindable
    protected RetryCallback viewModel;
    @NonNull
    public final FrameLayout frameContainer;
    /**
     * groupContent is a ConstraintLayout Group, so visibility set on it applies at once to each
     * view it references.
     */
    @NonNull
    public final Group groupContent;
    /**
     * layoutDefaultPage, viewHomeTopBar and bottomProgressBar are bindings of included layouts,
     * not views. Their inner views and variables are reached through them.
     */
    @NonNull
    public final LayoutDefaultPageBinding layoutDefaultPage;
    @NonNull
    public final ViewHomeTopBarBinding viewHomeTopBar;
    @NonNull
    public final ViewBottomProgressBarBinding bottomProgressBar;
    @NonNull
    public final AppCompatImageView ivActionOne;
    @NonNull
    public final AppCompatImageView ivActionTwo;
    @NonNull
    public final AppCompatImageView ivActionThree;
    @NonNull
    public final LottieAnimationView lottieOne;
    @NonNull
    public final LottieAnimationView lottieTwo;
    @NonNull
    public final LottieAnimationView lottieThree;
    @NonNull
    public final LottieAnimationView lottieFour;
    @NonNull
    public final PullRefreshLayout pullRefreshLayout;
    @NonNull
    public final AppCompatImageView ivHeader;
    @NonNull
    public final NestedScrollView nslContent;
    @NonNull
    public final AppCompatTextView tvOne;
    @NonNull
    public final AppCompatTextView tvTwo;
    @NonNull
    public final AppCompatTextView tvThree;
    @NonNull
    public final View viewOne;
    @NonNull
    public final View viewTwo;
    @NonNull
    public final View viewThree;
    /**
     * Shows one child at a time and switches between them on flip calls or through its auto-flip
     * setting.
     */
    @NonNull
    public final ViewFlipper viewFlipper;

    /**
     * The view must come from frament_answer_home, because bind resolves the binding by that
     * layout id.
     */
    public static FramentAnswerHomeBinding bind(@NonNull View view) {
        return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FramentAnswerHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This deprecated variant inflates with no parent, so the caller must add the returned root to
     * a container.
     */
    @NonNull
    @Deprecated
    public static FramentAnswerHomeBinding inflateWithComponent(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (FramentAnswerHomeBinding)ViewDataBinding.inflateInternal(inflater, R.layout.frament_answer_home, (ViewGroup)null, false, component);
    }

    /**
     * Deprecated form of bind that takes the component explicitly; a null component is passed
     * through as given.
     */
    @Deprecated
    public static FramentAnswerHomeBinding bindWithComponent(@NonNull View view, @Nullable Object component) {
        return (FramentAnswerHomeBinding)bind(component, view, R.layout.frament_answer_home);
    }

    @NonNull
    @Deprecated
    public static FramentAnswerHomeBinding inflateWithComponent(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (FramentAnswerHomeBinding)ViewDataBinding.inflateInternal(inflater, R.layout.frament_answer_home, root, attachToRoot, component);
    }

    @NonNull
    public static FramentAnswerHomeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * localFieldCount passes straight to ViewDataBinding for the observed fields the subclass
     * tracks. The views arrive here already located by that subclass.
     */
    protected FramentAnswerHomeBinding(Object component, View root, int localFieldCount, FrameLayout frameContainer, Group groupContent, LayoutDefaultPageBinding layoutDefaultPage, ViewHomeTopBarBinding viewHomeTopBar, ViewBottomProgressBarBinding bottomProgressBar, AppCompatImageView ivActionOne, AppCompatImageView ivActionOneBg, AppCompatImageView ivActionTwo, AppCompatImageView ivActionTwoBg, AppCompatImageView ivActionThree, AppCompatImageView ivActionThreeBg, LottieAnimationView lottieOne, LottieAnimationView lottieTwo, LottieAnimationView lottieThree, LottieAnimationView lottieFour, PullRefreshLayout pullRefreshLayout, AppCompatImageView ivHeader, NestedScrollView nslContent, AppCompatTextView tvOne, AppCompatTextView tvTwo, AppCompatTextView tvThree, View viewOne, View viewTwo, View viewThree, ViewFlipper viewFlipper) {
        super(component, root, localFieldCount);
        this.frameContainer = frameContainer;
        this.groupContent = groupContent;
        this.layoutDefaultPage = layoutDefaultPage;
        this.viewHomeTopBar = viewHomeTopBar;
        this.bottomProgressBar = bottomProgressBar;
        this.ivActionOne = ivActionOne;
        this.ivActionTwo = ivActionTwo;
        this.ivActionThree = ivActionThree;
        this.lottieOne = lottieOne;
        this.lottieTwo = lottieTwo;
        this.lottieThree = lottieThree;
        this.lottieFour = lottieFour;
        this.pullRefreshLayout = pullRefreshLayout;
        this.ivHeader = ivHeader;
        this.nslContent = nslContent;
        this.tvOne = tvOne;
        this.tvTwo = tvTwo;
        this.tvThree = tvThree;
        this.viewOne = viewOne;
        this.viewTwo = viewTwo;
        this.viewThree = viewThree;
        this.viewFlipper = viewFlipper;
    }

    /**
     * Each setter accepts null. An implementation records the change and requests a rebind rather
     * than updating views immediately.
     */
    public abstract void setViewModel(@Nullable RetryCallback viewModel);

    /**
     * The listener type is nested in AnswerHomeFragment, so this binding depends on that fragment
     * class.
     */
    public abstract void setPresenter(@Nullable AnswerHomeFragment.RankClickListener presenter);

    public abstract void setUserInfo(@Nullable Resource userInfo);
}
