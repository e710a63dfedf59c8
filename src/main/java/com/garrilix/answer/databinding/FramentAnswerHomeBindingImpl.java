/*
 * Binds the answer home layout, which includes three child bindings: layout_default_page,
 * view_home_top_bar and view_bottom_progress_bar. Two dirty bits drive executeBindings: 0x1 for
 * viewModel, which is passed to the default page through setUser, and 0x2 for userInfo, whose
 * status chooses between the error page and the content group. The presenter has no bit, because
 * the three tile listeners are set once in the constructor and read the presenter field when
 * clicked. Only the default page takes part in invalidation, pending checks, lifecycle and the
 * bindings pass; the other two includes have nothing to bind.
 */
package com.garrilix.answer.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;

import com.airbnb.lottie.LottieAnimationView;
import com.garrilix.answer.BR;
import com.garrilix.answer.R;
import com.garrilix.answer.mvvm.ui.fragment.AnswerHomeFragment;
import com.garrilix.common.databinding.LayoutDefaultPageBinding;
import com.garrilix.common.network.Resource;
import com.garrilix.common.network.RetryCallback;
import com.garrilix.common.network.Status;
import com.garrilix.common.widget.PullRefreshLayout;

/**
 * frament_answer_home: the three action tiles call the presenter (rank, tasks, play); an error of
 * userInfo hides the content and shows the default page with its message, whose retry button
 * calls viewModel.
 */
public class FramentAnswerHomeBindingImpl extends FramentAnswerHomeBinding {

    /**
     * 26 is the slot count: 0 is the root, 1 to 3 hold the three included bindings, and 4 to 25
     * hold the 22 views with ids.
     */
    private static final IncludedLayouts sIncludes = new IncludedLayouts(26);
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The includes sit directly under slot 0, and the three arrays line up by position:
        // layout_default_page, from the common module, goes to slot 1, and the two local layouts
        // go to slots 2 and 3.
        sIncludes.setIncludes(0,
                new String[]{"layout_default_page", "view_home_top_bar", "view_bottom_progress_bar"},
                new int[]{1, 2, 3},
                new int[]{com.garrilix.common.R.layout.layout_default_page, R.layout.view_home_top_bar,
                        R.layout.view_bottom_progress_bar});
        int[] ids = {R.id.pull_refresh_layout, R.id.nsl_content, R.id.iv_header, R.id.view_flipper,
                R.id.iv_action_one_bg, R.id.iv_action_one, R.id.tv_one, R.id.view_one, R.id.lottie_one,
                R.id.iv_action_two_bg, R.id.iv_action_two, R.id.tv_two, R.id.view_two, R.id.lottie_two,
                R.id.iv_action_three_bg, R.id.iv_action_three, R.id.tv_three, R.id.view_three, R.id.lottie_three,
                R.id.lottie_four, R.id.frame_container, R.id.group_content};
        // Slots follow the array order starting at 4, so pull_refresh_layout is 4, frame_container
        // 24 and group_content 25, which is where the constructor reads them; reordering ids
        // shifts every slot.
        for (int i = 0; i < ids.length; i++) {
            sViewsWithIds.put(ids[i], i + 4);
        }
    }

    private long mDirtyFlags = 0xffffffffffffffffL;

    public FramentAnswerHomeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }

    private FramentAnswerHomeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] b) {
        // The local field count is 0 because nothing here is observed, which is why onFieldChange
        // always returns false.
        super(bindingComponent, root, 0, (FrameLayout) b[24], (Group) b[25], (LayoutDefaultPageBinding) b[1],
                (ViewHomeTopBarBinding) b[2], (ViewBottomProgressBarBinding) b[3],
                (AppCompatImageView) b[9], (AppCompatImageView) b[8],
                (AppCompatImageView) b[14], (AppCompatImageView) b[13],
                (AppCompatImageView) b[19], (AppCompatImageView) b[18],
                (LottieAnimationView) b[12], (LottieAnimationView) b[17], (LottieAnimationView) b[22],
                (LottieAnimationView) b[23], (PullRefreshLayout) b[4], (AppCompatImageView) b[6],
                (NestedScrollView) b[5], (AppCompatTextView) b[10], (AppCompatTextView) b[15],
                (AppCompatTextView) b[20], (View) b[11], (View) b[16], (View) b[21], (ViewFlipper) b[7]);
        ((View) b[0]).setTag(null);
        // Linking each include to this binding routes its rebind requests through this binding.
        setContainedBinding(layoutDefaultPage);
        setContainedBinding(viewHomeTopBar);
        setContainedBinding(bottomProgressBar);
        // Each listener reads presenter into a local at click time, and a null presenter makes the
        // tap do nothing, so setPresenter needs no rebind.
        ivActionOne.setOnClickListener(v -> {
            AnswerHomeFragment.RankClickListener p = presenter;
            if (p != null) {
                p.onRankClick();
            }
        });
        ivActionTwo.setOnClickListener(v -> {
            AnswerHomeFragment.RankClickListener p = presenter;
            if (p != null) {
                p.onTaskClick();
            }
        });
        ivActionThree.setOnClickListener(v -> {
            AnswerHomeFragment.RankClickListener p = presenter;
            if (p != null) {
                p.onPlayClick();
            }
        });
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x3 sets both variable bits and replaces the all-ones start value. The default page
            // is invalidated too, since it holds bound values of its own.
            mDirtyFlags = 0x3L;
        }
        layoutDefaultPage.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the default page counts as pending here, so callers waiting on this
        // binding also wait for the include.
        return layoutDefaultPage.hasPendingBindings();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included page gets the same owner, so any LiveData it observes follows the same
        // lifecycle.
        layoutDefaultPage.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.viewModel == variableId) {
            setViewModel((RetryCallback) variable);
        } else if (BR.presenter == variableId) {
            setPresenter((AnswerHomeFragment.RankClickListener) variable);
        } else if (BR.userInfo == variableId) {
            setUserInfo((Resource) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setViewModel(@Nullable RetryCallback viewModel) {
        this.viewModel = viewModel;
        // markDirty sets the bit, notifies and then requests the rebind, in the same order for
        // both variables.
        markDirty(0x1L, BR.viewModel);
    }

    @Override
    public void setPresenter(@Nullable AnswerHomeFragment.RankClickListener presenter) {
        this.presenter = presenter;
        // No dirty bit or rebind is needed, because nothing in executeBindings reads the
        // presenter.
        notifyPropertyChanged(BR.presenter);
    }

    @Override
    public void setUserInfo(@Nullable Resource userInfo) {
        this.userInfo = userInfo;
        markDirty(0x2L, BR.userInfo);
    }

    private void markDirty(long flag, int field) {
        synchronized (this) {
            mDirtyFlags |= flag;
        }
        notifyPropertyChanged(field);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
            layoutDefaultPage.setUser(viewModel);
        }
        if ((dirtyFlags & 0x2L) != 0) {
            Resource info = userInfo;
            // A null userInfo, or any status other than ERROR, counts as no error: the default
            // page is hidden and the content group shown. An ERROR resource puts its message on
            // the default page, shows that page and hides groupContent.
            boolean error = info != null && info.getStatus() == Status.ERROR;
            layoutDefaultPage.setErrorMessage(error ? info.getMessage() : null);
            layoutDefaultPage.getRoot().setVisibility(error ? View.VISIBLE : View.GONE);
            groupContent.setVisibility(error ? View.GONE : View.VISIBLE);
        }
        // Runs the default page's own pending bindings in this pass, so the values just set reach
        // its views now rather than in a later pass.
        executeBindingsOn(layoutDefaultPage);
    }
}
