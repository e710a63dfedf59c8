/*
 * Gives typed access to the user wallet screen layout. Static factories either inflate
 * R.layout.fragment_user_wallet or attach to a view that already exists. The constructor keeps the
 * views that screen code reaches directly. Two bindable variables, a RetryCallback view model and
 * a Resource holding user info, are set through abstract setters that a concrete subclass
 * implements. Each factory without a component argument passes DataBindingUtil's default component
 * to its component-taking variant, so every path ends in ViewDataBinding's inflate or bind.
 */
package com.garrilix.answer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.garrilix.answer.R;
import com.garrilix.common.databinding.LayoutDefaultPageBinding;
import com.garrilix.common.network.Resource;
import com.garrilix.common.network.RetryCallback;
import com.garrilix.common.widget.PullRefreshLayout;
import com.garrilix.common.widget.StrokeTextView;

public abstract class FragmentUserWalletBinding extends ViewDataBinding {
    /**
     * Read by the subclass while it binds. Set it through setViewModel, because writing the field
     * alone records no change and schedules no rebind.
     */
    @Bindable
    protected RetryCallback viewModel;
    /**
     * Same rule as viewModel: assign it through setUserInfo so the change is recorded and a rebind
     * is scheduled.
     */
    @Bindable
    protected Resource userInfo;
    @NonNull
    public final FrameLayout flStatusBar;
    @NonNull
    public final LayoutDefaultPageBinding layoutDefaultPage;
    @NonNull
    public final AppCompatImageView ivBack;
    @NonNull
    public final NestedScrollView nslWithdrawTask;
    @NonNull
    public final PullRefreshLayout pullRefreshLayout;
    @NonNull
    public final RecyclerView rvTask;
    @NonNull
    public final StrokeTextView tvBtnWithdraw;
    @NonNull
    public final AppCompatTextView tvChallengeWithdrawTitle;
    @NonNull
    public final AppCompatTextView tvDescription;
    @NonNull
    public final AppCompatTextView tvNoData;
    @NonNull
    public final AppCompatTextView tvWithdrawAbleNum;
    @NonNull
    public final AppCompatTextView tvWithdrawDetail;
    @NonNull
    public final View vBg;

    /**
     * The view must come from fragment_user_wallet, because bind looks up the binding by that
     * layout id.
     */
    public static FragmentUserWalletBinding bind(@NonNull View view) {
        return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentUserWalletBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This deprecated variant inflates with no parent and no attachment, so the XML root's layout
     * parameters are not resolved against any container.
     */
    @NonNull
    @Deprecated
    public static FragmentUserWalletBinding inflateWithComponent(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (FragmentUserWalletBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_user_wallet, (ViewGroup)null, false, component);
    }

    @Deprecated
    public static FragmentUserWalletBinding bindWithComponent(@NonNull View view, @Nullable Object component) {
        return (FragmentUserWalletBinding)bind(component, view, R.layout.fragment_user_wallet);
    }

    @NonNull
    @Deprecated
    public static FragmentUserWalletBinding inflateWithComponent(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (FragmentUserWalletBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_user_wallet, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentUserWalletBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * localFieldCount tells the base class how many observed fields the subclass tracks. The views
     * arrive here already located by that subclass.
     */
    protected FragmentUserWalletBinding(Object component, View root, int localFieldCount, ConstraintLayout clBottomWithdraw, ConstraintLayout clTitleBar, FrameLayout flStatusBar, LayoutDefaultPageBinding layoutDefaultPage, AppCompatImageView ivBack, NestedScrollView nslWithdrawTask, PullRefreshLayout pullRefreshLayout, RecyclerView rvTask, StrokeTextView tvBtnWithdraw, AppCompatTextView tvChallengeWithdrawTitle, AppCompatTextView tvDescription, AppCompatTextView tvNoData, AppCompatTextView tvTitle, AppCompatTextView tvWithdrawAbleNum, AppCompatTextView tvWithdrawAbleTitle, AppCompatTextView tvWithdrawDetail, View vBg) {
        super(component, root, localFieldCount);
        this.flStatusBar = flStatusBar;
        this.layoutDefaultPage = layoutDefaultPage;
        this.ivBack = ivBack;
        this.nslWithdrawTask = nslWithdrawTask;
        this.pullRefreshLayout = pullRefreshLayout;
        this.rvTask = rvTask;
        this.tvBtnWithdraw = tvBtnWithdraw;
        this.tvChallengeWithdrawTitle = tvChallengeWithdrawTitle;
        this.tvDescription = tvDescription;
        this.tvNoData = tvNoData;
        this.tvWithdrawAbleNum = tvWithdrawAbleNum;
        this.tvWithdrawDetail = tvWithdrawDetail;
        this.vBg = vBg;
    }

    /**
     * The implementation stores the value, marks it dirty and requests a rebind. Null is accepted.
     */
    public abstract void setViewModel(@Nullable RetryCallback viewModel);

    public abstract void setUserInfo(@Nullable Resource userInfo);
}
