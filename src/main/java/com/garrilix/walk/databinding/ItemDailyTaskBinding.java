/*
 * Declares the daily-task row's view fields and its one bindable variable. setItem is left to the
 * generated subclass, which turns the item into text. The constructor only stores views that the
 * subclass's mapping already found. inflate and bind both go through the default
 * DataBindingComponent with R.layout.item_daily_task and return the generated binding for that
 * layout.
 */
package com.garrilix.walk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garrilix.common.bean.cddn.DailyTaskBean;
import com.garrilix.walk.R;
import com.hjq.shape.view.ShapeTextView;

/**
 * Binding for R.layout.item_daily_task, one row of the daily task list: the task's title and
 * reward (bound from {@link #setItem}), its action button and its progress group.
 */
public abstract class ItemDailyTaskBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatTextView tvTitle;

    @NonNull
    public final AppCompatTextView tvReward;

    @NonNull
    public final ShapeTextView stvBtn;

    @NonNull
    public final Group gpFinishProgress;

    @NonNull
    public final ProgressBar pbProgress;

    @NonNull
    public final AppCompatTextView tvProgress;

    /**
     * Written only by the subclass's setItem. getItem returns the last value set, or null before
     * any is set.
     */
    @Bindable
    protected DailyTaskBean.ItemBean mItem;

    protected ItemDailyTaskBinding(Object _bindingComponent, View _root, int _localFieldCount,
            AppCompatTextView tvTitle, AppCompatTextView tvReward, ShapeTextView stvBtn,
            Group gpFinishProgress, ProgressBar pbProgress, AppCompatTextView tvProgress) {
        // _localFieldCount is the number of observable fields the subclass watches.
        // ItemDailyTaskBindingImpl passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.tvTitle = tvTitle;
        this.tvReward = tvReward;
        this.stvBtn = stvBtn;
        this.gpFinishProgress = gpFinishProgress;
        this.pbProgress = pbProgress;
        this.tvProgress = tvProgress;
    }

    public abstract void setItem(@Nullable DailyTaskBean.ItemBean item);

    @Nullable
    public DailyTaskBean.ItemBean getItem() {
        return mItem;
    }

    @NonNull
    public static ItemDailyTaskBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // With attachToRoot false, the row still gets layout params from root but is left for the
        // caller, such as a RecyclerView adapter, to add.
        return ViewDataBinding.<ItemDailyTaskBinding>inflateInternal(inflater, R.layout.item_daily_task, root,
                attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ItemDailyTaskBinding bind(@NonNull View view) {
        // Expects a view inflated from item_daily_task. The result is cast to this type.
        return (ItemDailyTaskBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_daily_task);
    }
}
