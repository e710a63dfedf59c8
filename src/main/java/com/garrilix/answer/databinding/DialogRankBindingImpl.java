/*
 * Keeps the rank dialog's views in step with six bound variables. The setters for type, resource
 * and userRank store the value, set one bit in mDirtyFlags (0x1, 0x2 or 0x4) and request a rebind.
 * executeBindings later takes and clears those bits under the lock and refreshes only the views
 * each bit covers. The setters for vm, retryCallback and clickHandler only store the value,
 * because the listeners wired once in the constructor read mClickHandler and mRetryCallback at the
 * moment of a tap. No observable fields are tracked, so a change inside a bound object reaches the
 * views only when its setter is called again.
 */
package com.garrilix.answer.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.material.imageview.ShapeableImageView;
import com.garrilix.answer.BR;
import com.garrilix.answer.R;
import com.garrilix.answer.mvvm.ui.customview.FirstThreeView;
import com.garrilix.answer.mvvm.ui.dialog.RankDialog;
import com.garrilix.answer.mvvm.viewmodel.AnswerHomeViewModel;
import com.garrilix.common.bean.qcjb.RankBean;
import com.garrilix.common.network.Resource;
import com.garrilix.common.network.RetryCallback;
import com.garrilix.common.network.Status;
import com.garrilix.common.widget.PullRefreshLayout;

/**
 * dialog_rank: the selected tab (type 0 level, 1 gold) is highlighted, the tabs and the close
 * button call the click handler, an error of the resource shows its message (a tap retries), and
 * the user's own row shows userRank's avatar, place and name.
 */
public class DialogRankBindingImpl extends DialogRankBinding {

    /**
     * Maps each layout id to its slot in the 20-entry array that mapBindings fills. Slot 0 is the
     * root, so numbering starts at 1, and the constructor reads the views back from these same
     * slots.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.rank_tabs, 1);
        sViewsWithIds.put(R.id.rank_tab_level, 2);
        sViewsWithIds.put(R.id.rank_tab_gold, 3);
        sViewsWithIds.put(R.id.rank_close, 4);
        sViewsWithIds.put(R.id.rank_board, 5);
        sViewsWithIds.put(R.id.rank_first, 6);
        sViewsWithIds.put(R.id.rank_second, 7);
        sViewsWithIds.put(R.id.rank_third, 8);
        sViewsWithIds.put(R.id.rank_refresh, 9);
        sViewsWithIds.put(R.id.rank_list, 10);
        sViewsWithIds.put(R.id.rank_group, 11);
        sViewsWithIds.put(R.id.rank_no_data, 12);
        sViewsWithIds.put(R.id.rank_message, 13);
        sViewsWithIds.put(R.id.rank_mine, 14);
        sViewsWithIds.put(R.id.rank_mine_frame, 15);
        sViewsWithIds.put(R.id.rank_mine_avatar, 16);
        sViewsWithIds.put(R.id.rank_mine_num, 17);
        sViewsWithIds.put(R.id.rank_mine_name, 18);
        sViewsWithIds.put(R.id.rank_mine_value, 19);
    }

    @NonNull
    private final AppCompatImageView closeView;
    @NonNull
    private final AppCompatTextView userName;

    /**
     * Starts with every bit set, so the binding counts as pending until the constructor's
     * invalidateAll narrows it to the three real bits.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public DialogRankBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, null, sViewsWithIds));
    }

    /**
     * Hands the views to the base class in its parameter order, so each slot number here must
     * match the one put in sViewsWithIds. Slots 4 and 18 are also kept locally because this class
     * wires or writes them itself.
     */
    private DialogRankBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (LinearLayout) bindings[1], (ConstraintLayout) bindings[5],
                (FirstThreeView) bindings[6], (FirstThreeView) bindings[7], (FirstThreeView) bindings[8],
                (Group) bindings[11], (AppCompatImageView) bindings[15], (ShapeableImageView) bindings[16],
                (AppCompatImageView) bindings[4], (LinearLayoutCompat) bindings[0],
                (LinearLayoutCompat) bindings[14], (PullRefreshLayout) bindings[9], (RecyclerView) bindings[10],
                (AppCompatTextView) bindings[12], (AppCompatTextView) bindings[17], (AppCompatTextView) bindings[13],
                (AppCompatTextView) bindings[19], (AppCompatTextView) bindings[2], (AppCompatTextView) bindings[3],
                (AppCompatTextView) bindings[18]);
        this.closeView = (AppCompatImageView) bindings[4];
        this.userName = (AppCompatTextView) bindings[18];
        ((View) bindings[0]).setTag(null);
        // The handler is copied to a local first so the null check and the call see the same
        // value. A tap before any handler is set does nothing.
        textView5.setOnClickListener(v -> {
            RankDialog.RankButtonHandler handler = mClickHandler;
            if (handler != null) {
                handler.onLevelTabClick();
            }
        });
        textView6.setOnClickListener(v -> {
            RankDialog.RankButtonHandler handler = mClickHandler;
            if (handler != null) {
                handler.onGoldTabClick();
            }
        });
        closeView.setOnClickListener(v -> {
            RankDialog.RankButtonHandler handler = mClickHandler;
            if (handler != null) {
                handler.onCloseClick();
            }
        });
        // textView3 is the error text shown in executeBindings, so the retry tap has a visible
        // target only while the resource is in ERROR.
        textView3.setOnClickListener(v -> {
            RetryCallback retry = mRetryCallback;
            if (retry != null) {
                retry.retry();
            }
        });
        // invalidateAll schedules a first pass with all three bits, so the tabs, error text and
        // user row are drawn once even if no variable is ever set.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x7 covers exactly type (0x1), resource (0x2) and userRank (0x4).
            mDirtyFlags = 0x7L;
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
        if (BR.vm == variableId) {
            setVm((AnswerHomeViewModel) variable);
        } else if (BR.retryCallback == variableId) {
            setRetryCallback((RetryCallback) variable);
        } else if (BR.type == variableId) {
            setType((Integer) variable);
        } else if (BR.clickHandler == variableId) {
            setClickHandler((RankDialog.RankButtonHandler) variable);
        } else if (BR.resource == variableId) {
            setResource((Resource) variable);
        } else if (BR.userRank == variableId) {
            setUserRank((RankBean.Result.RankItemBean) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setVm(@Nullable AnswerHomeViewModel vm) {
        this.mVm = vm;
    }

    @Override
    public void setRetryCallback(@Nullable RetryCallback retryCallback) {
        this.mRetryCallback = retryCallback;
    }

    @Override
    public void setClickHandler(@Nullable RankDialog.RankButtonHandler clickHandler) {
        this.mClickHandler = clickHandler;
    }

    @Override
    public void setType(@Nullable Integer type) {
        this.mType = type;
        markDirty(0x1L, BR.type);
    }

    @Override
    public void setResource(@Nullable Resource resource) {
        this.mResource = resource;
        markDirty(0x2L, BR.resource);
    }

    @Override
    public void setUserRank(@Nullable RankBean.Result.RankItemBean userRank) {
        this.mUserRank = userRank;
        markDirty(0x4L, BR.userRank);
    }

    /**
     * Sets the bit under the same lock that executeBindings uses to read and clear it, so a bit
     * set after a pass has read the flags is kept for the next pass. notifyPropertyChanged informs
     * observers of this binding, and requestRebind schedules the pass.
     */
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
        // Example: type 1 selects textView6 (white text on color_ff2b2b) and resets textView5 to
        // color_896433 text with background 0. A null type unboxes to 0 and selects textView5.
        if ((dirtyFlags & 0x1L) != 0) {
            boolean gold = safeUnbox(mType) == 1;
            selectTab(textView5, !gold);
            selectTab(textView6, gold);
        }
        // Only Status.ERROR shows the message. Any other status or a null resource clears the text
        // and uses GONE, so the view takes no space.
        if ((dirtyFlags & 0x2L) != 0) {
            Resource resource = mResource;
            boolean error = resource != null && resource.getStatus() == Status.ERROR;
            textView3.setText(error ? resource.getMessage() : null);
            textView3.setVisibility(error ? View.VISIBLE : View.GONE);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            RankBean.Result.RankItemBean user = mUserRank;
            userName.setText(user == null ? null : user.getUname());
            // A rank of 0 or less shows nothing. A rank of 5, for example, is passed as the
            // argument of the rank_mine_num format string.
            textView2.setText(user == null || user.getRank() <= 0 ? null
                    : getRoot().getContext().getString(R.string.rank_mine_num, user.getRank()));
            String pic = user == null ? null : user.getPic();
            // Glide loads only a non-empty pic, so a null user or an empty pic leaves whatever
            // image the avatar already holds.
            if (!TextUtils.isEmpty(pic)) {
                Glide.with(avatar.getContext()).load(pic).into(avatar);
            }
        }
    }

    /**
     * Background colour 0 is fully transparent, so an unselected tab shows whatever lies behind
     * it.
     */
    private static void selectTab(AppCompatTextView tab, boolean selected) {
        tab.setTextColor(getColorFromResource(tab, selected ? R.color.white : R.color.color_896433));
        tab.setBackgroundColor(selected ? getColorFromResource(tab, R.color.color_ff2b2b) : 0);
    }
}
