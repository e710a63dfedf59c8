/*
 * Feeds three LiveData texts of the lottery view model into three TextViews and routes two taps to
 * the fragment. Each LiveData is observed in its own slot, 0 to 2, and a change sets that slot's
 * bit in onFieldChange. setViewModel sets bit 3 and setFragment sets bit 4. executeBindings takes
 * and clears the bits under the lock. It re-registers and redraws only the texts whose own bit or
 * the view model bit is set, and rewires the listeners only when the fragment bit is set.
 */
package com.garrilix.answer.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.garrilix.answer.BR;
import com.garrilix.answer.R;
import com.garrilix.answer.mvvm.ui.fragment.AnswerLotteryFragment;
import com.garrilix.answer.mvvm.viewmodel.AnswerLotteryViewModel;
import com.garrilix.common.widget.wheelsurfview.WheelSurfView;
import com.google.android.material.card.MaterialCardView;

/**
 * fragment_answer_lottery: the texts follow the view model's todayText, btnText and countText; the
 * button starts a draw and the back text leaves, through the fragment.
 */
public class FragmentAnswerLotteryBindingImpl extends FragmentAnswerLotteryBinding {

    /**
     * There are no included layouts, so mapBindings resolves only the id entries below and the
     * tagged views.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.flTranslucent, 6);
        sViewsWithIds.put(R.id.prizeView, 7);
        sViewsWithIds.put(R.id.cardBorder, 8);
        sViewsWithIds.put(R.id.wheelView, 9);
        sViewsWithIds.put(R.id.ivVideoIcon, 10);
    }

    /**
     * Slot numbers match the order of the texts array in executeBindings, so todayText lands in
     * todayTv. DIRTY_VIEW_MODEL is 8, DIRTY_FRAGMENT is 16, and DIRTY_ALL is 31, covering five
     * bits.
     */
    private static final int FIELD_TODAY = 0;
    private static final int FIELD_BTN = 1;
    private static final int FIELD_COUNT_TEXT = 2;
    private static final int FIELD_COUNT = 3;
    private static final long DIRTY_VIEW_MODEL = 1L << FIELD_COUNT;
    private static final long DIRTY_FRAGMENT = 1L << (FIELD_COUNT + 1);
    private static final long DIRTY_ALL = (1L << (FIELD_COUNT + 2)) - 1;

    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView todayTv;
    @NonNull
    private final TextView btnTv;
    @NonNull
    private final TextView countTv;
    @NonNull
    private final TextView backTv;

    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentAnswerLotteryBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    /**
     * bindings[2] is the button layout passed on as btnLottery. The three texts and the back text
     * stay local because only this class writes them.
     */
    private FragmentAnswerLotteryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, FIELD_COUNT
                , (LinearLayout) bindings[2]
                , (MaterialCardView) bindings[8]
                , (View) bindings[6]
                , (ImageView) bindings[10]
                , (TextView) bindings[7]
                , (WheelSurfView) bindings[9]
        );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.todayTv = (TextView) bindings[1];
        this.todayTv.setTag(null);
        this.btnLottery.setTag(null);
        this.btnTv = (TextView) bindings[3];
        this.btnTv.setTag(null);
        this.countTv = (TextView) bindings[4];
        this.countTv.setTag(null);
        this.backTv = (TextView) bindings[5];
        this.backTv.setTag(null);
        setRootTag(root);
        invalidateAll();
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
        if (BR.viewModel == variableId) {
            setViewModel((AnswerLotteryViewModel) variable);
        } else if (BR.fragment == variableId) {
            setFragment((AnswerLotteryFragment) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setViewModel(@Nullable AnswerLotteryViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= DIRTY_VIEW_MODEL;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setFragment(@Nullable AnswerLotteryFragment fragment) {
        this.mFragment = fragment;
        synchronized (this) {
            mDirtyFlags |= DIRTY_FRAGMENT;
        }
        notifyPropertyChanged(BR.fragment);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Rejects slots outside 0 to 2. For slot 2, for example, bit 4 is set, which triggers the
        // countText refresh.
        if (localFieldId < 0 || localFieldId >= FIELD_COUNT) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 1L << localFieldId;
        }
        return true;
    }

    /**
     * Returns null for a missing view model or an unknown slot. executeBindings treats that as
     * clearing the text and dropping the observer.
     */
    @Nullable
    private static LiveData<String> textOf(@Nullable AnswerLotteryViewModel vm, int field) {
        if (vm == null) {
            return null;
        }
        switch (field) {
            case FIELD_TODAY: return vm.todayText();
            case FIELD_BTN: return vm.btnText();
            case FIELD_COUNT_TEXT: return vm.countText();
            default: return null;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final AnswerLotteryFragment fragment = mFragment;
        AnswerLotteryViewModel viewModel = mViewModel;
        // A null fragment removes both listeners rather than leaving ones bound to an earlier
        // fragment.
        if ((dirtyFlags & DIRTY_FRAGMENT) != 0) {
            btnLottery.setOnClickListener(fragment == null ? null : v -> fragment.onLotteryClick());
            backTv.setOnClickListener(fragment == null ? null : v -> fragment.goBack());
        }
        TextView[] texts = {todayTv, btnTv, countTv};
        for (int i = 0; i < FIELD_COUNT; i++) {
            // Example: a change of btnText sets bit 2, so only btnTv is redrawn; a new view model
            // (bit 8) redraws all three texts.
            if ((dirtyFlags & (DIRTY_VIEW_MODEL | (1L << i))) != 0) {
                LiveData<String> text = textOf(viewModel, i);
                updateLiveDataRegistration(i, text);
                // Set without a comparison, so a null LiveData or a null value empties the view.
                texts[i].setText(text == null ? null : text.getValue());
            }
        }
    }
}
