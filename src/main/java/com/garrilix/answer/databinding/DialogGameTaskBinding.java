/*
 * Declares the view fields and bindable variables of the game task dialog binding, and provides
 * factories that inflate the dialog_game_task layout or bind a view that is already inflated. The
 * setters are abstract. DialogGameTaskBindingImpl stores each value in its protected field and
 * schedules a rebind, and the views are handed over once through the constructor.
 */
package com.garrilix.answer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garrilix.answer.R;
import com.garrilix.answer.mvvm.viewmodel.AnswerHomeViewModel;

public abstract class DialogGameTaskBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final androidx.appcompat.widget.LinearLayoutCompat tabLayout;
    @NonNull
    public final com.garrilix.common.widget.PullRefreshLayout swipeRefresh;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView taskList;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView leftTab;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView rightTab;
    @Bindable
    protected com.garrilix.common.network.Resource mUserInfo;
    @Bindable
    protected java.lang.Integer mType;
    @Bindable
    protected com.garrilix.answer.mvvm.ui.dialog.GameTaskDialog.ClickProxy mListener;
    @Bindable
    protected com.garrilix.common.network.RetryCallback mTaskItem;

    /**
     * _localFieldCount is the number of observable values the subclass registers. The
     * pullRefreshLayout argument is stored as swipeRefresh.
     */
    protected DialogGameTaskBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.appcompat.widget.LinearLayoutCompat tabLayout,
        com.garrilix.common.widget.PullRefreshLayout pullRefreshLayout, androidx.recyclerview.widget.RecyclerView taskList,
        androidx.appcompat.widget.AppCompatTextView leftTab, androidx.appcompat.widget.AppCompatTextView rightTab) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tabLayout = tabLayout;
        this.swipeRefresh = pullRefreshLayout;
        this.taskList = taskList;
        this.leftTab = leftTab;
        this.rightTab = rightTab;
    }
    /**
     * DialogGameTaskBindingImpl stores this value in mUserInfo, and its message feeds the included
     * default page's error text.
     */
    public abstract void setResource(@Nullable com.garrilix.common.network.Resource UserInfo);

    public abstract void setType(@Nullable java.lang.Integer Type);
    /**
     * Returns the last value given to setType, or null if none has been set.
     */
    @Nullable
    public java.lang.Integer getType() {
        return mType;
    }

    public abstract void setListener(@Nullable com.garrilix.answer.mvvm.ui.dialog.GameTaskDialog.ClickProxy Listener);

    public abstract void setTaskItem(@Nullable com.garrilix.common.network.RetryCallback TaskItem);

    public abstract void setViewModel(@Nullable AnswerHomeViewModel ViewModel);

    @NonNull
    public static DialogGameTaskBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent, which is null unless the app has set one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static DialogGameTaskBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout and returns the binding created for it. The cast
        // holds because this class is the binding type for R.layout.dialog_game_task.
        return (DialogGameTaskBinding)ViewDataBinding.inflateInternal(inflater, R.layout.dialog_game_task, root, attachToRoot, component);
    }
    @NonNull
    public static DialogGameTaskBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static DialogGameTaskBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and without attaching, so the caller must add the root view
        // itself.
        return (DialogGameTaskBinding)ViewDataBinding.inflateInternal(inflater, R.layout.dialog_game_task, null, false, component);
    }
    public static DialogGameTaskBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static DialogGameTaskBinding bind(@NonNull View view, @Nullable Object component) {
        // The view is expected to be the root of an inflated dialog_game_task layout.
        return (DialogGameTaskBinding)ViewDataBinding.bind(component, view, R.layout.dialog_game_task);
    }
}
