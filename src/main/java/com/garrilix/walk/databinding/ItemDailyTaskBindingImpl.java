/*
 * Fills one daily-task row from its item. setItem marks flag 0 and requests a rebind.
 * executeBindings later derives the title, reward label and button label and writes all three text
 * views. Nothing inside the item is observed: there are no local fields and onFieldChange always
 * returns false. A change to an item that is already set shows only after setItem is called again.
 * The progress views are mapped but never bound here.
 */
package com.garrilix.walk.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garrilix.common.bean.cddn.DailyTaskBean;
import com.garrilix.walk.BR;

// @formatter:off
public class ItemDailyTaskBindingImpl extends ItemDailyTaskBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts. Only views without expressions are listed; the title and
        // reward take indexes 1 and 2 through their binding tags.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.garrilix.walk.R.id.stv_btn, 3);
        sViewsWithIds.put(com.garrilix.walk.R.id.gp_finish_progress, 4);
        sViewsWithIds.put(com.garrilix.walk.R.id.pb_progress, 5);
        sViewsWithIds.put(com.garrilix.walk.R.id.tv_progress, 6);
    }

    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public ItemDailyTaskBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ItemDailyTaskBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (com.hjq.shape.view.ShapeTextView) bindings[3]
            , (androidx.constraintlayout.widget.Group) bindings[4]
            , (android.widget.ProgressBar) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the binding tags that mapBindings used to find these views, so they do not stay
        // on the views.
        this.rootLayout.setTag(null);
        this.tvTitle.setTag(null);
        this.tvReward.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x2 is flag 1, which the 0x3 mask in executeBindings includes. A fresh binding
            // therefore writes its views even before any item is set, with null item giving null
            // texts.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.item == variableId) {
            setItem((DailyTaskBean.ItemBean) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setItem(@Nullable DailyTaskBean.ItemBean item) {
        this.mItem = item;
        synchronized(this) {
            // Flag 0 alone, which the 0x3 mask picks up on the next pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local fields are observed, so nothing else can mark this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The flags are read and cleared together under the lock, so a setItem that runs
            // during this pass sets a new bit and gets another pass.
            mDirtyFlags = 0;
        }
        DailyTaskBean.ItemBean item = mItem;
        // Both flags lead to the same work, so every pass rewrites all three texts from the
        // current item.
        if ((dirtyFlags & 0x3L) != 0) {
            String title = item == null ? null : item.getTitle();
            String reward = null;
            String button = null;
            if (item != null) {
                // Money tasks show the cash, the others their gold.
                reward = item.getMoney() > 0 ? "+" + item.getMoney() + "元" : "+" + item.getRewardGold() + "金币";
                // A missing count becomes -1. With no finish count the task is never done, and a
                // missing need count lets any positive finish count as done.
                int finish = item.getFinish_num() == null ? -1 : item.getFinish_num();
                int need = item.getNeed_num() == null ? -1 : item.getNeed_num();
                // For example, finish 3 and need 3 give 去提现, or 已提现 once is_tx is true. Finish 2
                // and need 3 give 去完成. Finish 0 is never done, even when need is 0.
                boolean done = finish > 0 && finish >= need;
                // A null is_tx counts as not withdrawn.
                boolean withdrawn = item.is_tx() != null && item.is_tx();
                button = done ? (withdrawn ? "已提现" : "去提现") : "去完成";
            }
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, title);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvReward, reward);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.stvBtn, button);
        }
    }

    /**
     * Starts with every bit set. The constructor's invalidateAll then replaces this with 0x2
     * before the first pass.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
