/*
 * Binds the answer-page layout. mapBindings fills a 31-slot array from the view tree. The private
 * constructor hands slots 8 to 27 to the parent binding and keeps the root, the seven bound texts
 * and three more views itself. A nine-bit dirty mask links the two setters and the LiveData
 * observers to executeBindings: bits 0 to 6 each mark one text's LiveData as changed, bit 7 marks
 * the fragment and bit 8 the view model. Setters and onFieldChange only set bits under the
 * binding's lock; executeBindings later takes and clears the mask in one step and redoes only the
 * marked parts.
 */
package com.garrilix.answer.databinding;

import android.util.Log;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.garrilix.answer.BR;
import com.garrilix.answer.R;
import com.garrilix.answer.mvvm.viewmodel.AnswerQYViewModel;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * fragment_answer_qy: the buttons call the fragment's click methods; the texts follow the view
 * model's LiveData (challenge countdown, lives, life recovery, withdraw level, video-pass cooldown,
 * lottery count and cooldown).
 */
public class FragmentAnswerQyBindingImpl extends FragmentAnswerQyBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Each entry maps a view id to its slot in the bindings array. Slot 0, the root, and slots
        // 1 to 7, the bound texts, are not listed: mapBindings finds those by their tags, which
        // the constructor then clears.
        sViewsWithIds.put(R.id.accelerateButton, 8);
        sViewsWithIds.put(R.id.adDayText, 9);
        sViewsWithIds.put(R.id.answerSignIv, 10);
        sViewsWithIds.put(R.id.cgLookAdButton, 11);
        sViewsWithIds.put(R.id.cjHintView, 12);
        sViewsWithIds.put(R.id.cjLookAdButton, 13);
        sViewsWithIds.put(R.id.errorLayout, 14);
        sViewsWithIds.put(R.id.fastPassButton, 15);
        sViewsWithIds.put(R.id.flTranslucent, 16);
        sViewsWithIds.put(R.id.idiomRecyclerView, 17);
        sViewsWithIds.put(R.id.keyRecyclerView, 18);
        sViewsWithIds.put(R.id.lavTimeAcceleration, 19);
        sViewsWithIds.put(R.id.levelProgress, 20);
        sViewsWithIds.put(R.id.levelRecyclerView, 21);
        sViewsWithIds.put(R.id.luckPacketView, 22);
        sViewsWithIds.put(R.id.luckyPackIv, 23);
        sViewsWithIds.put(R.id.partTimeProgress, 24);
        sViewsWithIds.put(R.id.refreshLayout, 25);
        sViewsWithIds.put(R.id.targetIv, 26);
        sViewsWithIds.put(R.id.txProgressBar, 27);
        sViewsWithIds.put(R.id.backIv, 28);
        sViewsWithIds.put(R.id.howAnswerIv, 29);
        sViewsWithIds.put(R.id.againAnswerIv, 30);
    }

    /**
     * Field numbers serve both as local field ids for updateLiveDataRegistration and as bit
     * positions in mDirtyFlags. For example, FIELD_TITLE (4) is the observer slot of getTitle and
     * also the bit 1L << 4 = 16.
     */
    private static final int FIELD_KEYWORD = 0;
    private static final int FIELD_MESSAGE = 1;
    private static final int FIELD_HINT = 2;
    private static final int FIELD_LEVEL = 3;
    private static final int FIELD_TITLE = 4;
    private static final int FIELD_LABEL = 5;
    private static final int FIELD_SUBTITLE = 6;
    private static final int FIELD_COUNT = 7;

    /**
     * With FIELD_COUNT 7, DIRTY_FRAGMENT is 128, DIRTY_VIEW_MODEL is 256 and DIRTY_ALL is 511, the
     * nine low bits. All three follow from FIELD_COUNT, so adding a field moves both variable bits
     * up.
     */
    private static final long DIRTY_FRAGMENT = 1L << FIELD_COUNT;
    private static final long DIRTY_VIEW_MODEL = 1L << (FIELD_COUNT + 1);
    private static final long DIRTY_ALL = (1L << (FIELD_COUNT + 2)) - 1;

    @NonNull
    private final FrameLayout mboundView0;
    /** Texts bound to the view model's LiveData, in field order (bindings[1] to bindings[7]). */
    @NonNull
    private final TextView[] textViews = new TextView[FIELD_COUNT];
    @NonNull
    private final ImageView backIv;
    @NonNull
    private final TextView howAnswerIv;
    @NonNull
    private final TextView againAnswerIv;

    /**
     * Every bit starts set, so hasPendingBindings is true before the first pass; the invalidateAll
     * call in the constructor then narrows the mask to DIRTY_ALL.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentAnswerQyBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 31 is the slot count, indexes 0 to 30, which covers the highest index, 30, in
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 31, sIncludes, sViewsWithIds));
    }

    private FragmentAnswerQyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // FIELD_COUNT is passed as the local field count, so the parent keeps seven observer
        // slots, one per bound text.
        super(bindingComponent, root, FIELD_COUNT
                , (TextView) bindings[8]
                , (TextView) bindings[9]
                , (ImageView) bindings[10]
                , (TextView) bindings[11]
                , (TextView) bindings[12]
                , (TextView) bindings[13]
                , (LinearLayout) bindings[14]
                , (TextView) bindings[15]
                , (FrameLayout) bindings[16]
                , (RecyclerView) bindings[17]
                , (RecyclerView) bindings[18]
                , (LottieAnimationView) bindings[19]
                , (ProgressBar) bindings[20]
                , (RecyclerView) bindings[21]
                , (TextView) bindings[22]
                , (ImageView) bindings[23]
                , (ProgressBar) bindings[24]
                , (SmartRefreshLayout) bindings[25]
                , (ImageView) bindings[26]
                , (ProgressBar) bindings[27]
        );
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        for (int i = 0; i < FIELD_COUNT; i++) {
            textViews[i] = (TextView) bindings[i + 1];
            textViews[i].setTag(null);
        }
        this.backIv = (ImageView) bindings[28];
        this.howAnswerIv = (TextView) bindings[29];
        this.againAnswerIv = (TextView) bindings[30];
        // setRootTag stores this binding on the root so it can be looked up from the view.
        // invalidateAll must come after every field is assigned, because the scheduled
        // executeBindings reads all of them.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Setters, observers and executeBindings all touch mDirtyFlags under this same lock, so a
        // bit set during a pass is either taken by that pass or kept for the next one.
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
        // Any other variable id returns false, telling the caller that this layout has no such
        // variable. The fragment is taken as a plain Object because its click methods are reached
        // by name.
        if (BR.fragment == variableId) {
            setFragment(variable);
        } else if (BR.viewModel == variableId) {
            setViewModel((AnswerQYViewModel) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setFragment(@Nullable Object fragment) {
        // Only the fragment bit is set, so the next pass rebuilds the nine click listeners and
        // leaves the texts alone.
        this.mFragment = fragment;
        synchronized (this) {
            mDirtyFlags |= DIRTY_FRAGMENT;
        }
        notifyPropertyChanged(BR.fragment);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable AnswerQYViewModel viewModel) {
        // Bit 8 counts as dirty for all seven fields in the text loop, so every LiveData is looked
        // up again on the new model and re-registered.
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= DIRTY_VIEW_MODEL;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Ids outside 0 to 6 are not observed fields, and returning false tells the parent that
        // nothing needs rebinding. When a registered LiveData changes, its field id arrives here:
        // for example, 2 for getHint sets only bit 1L << 2 = 4, and returning true lets the parent
        // schedule a pass.
        if (localFieldId < 0 || localFieldId >= FIELD_COUNT) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 1L << localFieldId;
        }
        return true;
    }

    /** A click listener that calls the fragment's public no-argument method of that name. */
    @Nullable
    private static View.OnClickListener clickTo(@Nullable Object fragment, String method) {
        // With no fragment the listener is null, which removes any earlier listener from the view.
        if (fragment == null) {
            return null;
        }
        return v -> {
            try {
                // getMethod finds only public no-argument methods, inherited ones included. A
                // missing method, or an exception thrown inside it (wrapped by invoke), ends in
                // the log call instead of reaching the click handler's caller.
                fragment.getClass().getMethod(method).invoke(fragment);
            } catch (ReflectiveOperationException e) {
                Log.e("FragmentAnswerQyBinding", "cannot call " + method, e);
            }
        };
    }

    /** The view model's LiveData shown by the text of field i. */
    @Nullable
    private static LiveData<String> textOf(@Nullable AnswerQYViewModel vm, int field) {
        // A null view model yields null for every field, which removes that field's observer and
        // clears its text in executeBindings.
        if (vm == null) {
            return null;
        }
        switch (field) {
            case FIELD_KEYWORD: return vm.getKeyword();
            case FIELD_MESSAGE: return vm.getMessage();
            case FIELD_HINT: return vm.getHint();
            case FIELD_LEVEL: return vm.getLevel();
            case FIELD_TITLE: return vm.getTitle();
            case FIELD_LABEL: return vm.getLabel();
            case FIELD_SUBTITLE: return vm.getSubtitle();
            // Only reached for ids outside 0 to 6, which the loop in executeBindings never passes.
            default: return null;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Reading and clearing the mask in one locked step means a change arriving while the
            // views update sets a fresh bit and gets its own later pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Both variables are read once into locals, so a setter called during the pass cannot mix
        // two values within it.
        Object fragment = mFragment;
        AnswerQYViewModel viewModel = mViewModel;
        if ((dirtyFlags & DIRTY_FRAGMENT) != 0) {
            backIv.setOnClickListener(clickTo(fragment, "onBackClick"));
            howAnswerIv.setOnClickListener(clickTo(fragment, "onHowAnswerClick"));
            answerSignIv.setOnClickListener(clickTo(fragment, "onSignClick"));
            fastPassButton.setOnClickListener(clickTo(fragment, "onQuickPassClick"));
            luckyPackIv.setOnClickListener(clickTo(fragment, "onLuckPacketClick"));
            cgLookAdButton.setOnClickListener(clickTo(fragment, "onAdClick"));
            cjLookAdButton.setOnClickListener(clickTo(fragment, "onLotteryClick"));
            errorLayout.setOnClickListener(clickTo(fragment, "reloadOnClick"));
            againAnswerIv.setOnClickListener(clickTo(fragment, "retryAnswerClick"));
        }
        // Example: after field 5's LiveData changes, dirtyFlags is 32. The test masks 256 | 32 and
        // matches only for i = 5, so the other six texts are skipped. After setViewModel, bit 256
        // matches every i.
        for (int i = 0; i < FIELD_COUNT; i++) {
            if ((dirtyFlags & (DIRTY_VIEW_MODEL | (1L << i))) != 0) {
                LiveData<String> text = textOf(viewModel, i);
                // Registering on each pass moves the observer from the old LiveData to the one
                // just read, and a null text removes the field's observer. LiveData is only
                // observed while this binding has a lifecycle owner set.
                updateLiveDataRegistration(i, text);
                // getValue gives the value at pass time; a LiveData never set gives null, which
                // clears the text.
                textViews[i].setText(text == null ? null : text.getValue());
            }
        }
    }
}
