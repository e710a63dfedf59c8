/*
 * Exposes the dialog_finish_task binding: the title TextView plus two bindable variables, a click
 * handler and a task index. The abstract setters are implemented in DialogFinishTaskBindingImpl,
 * which stores each value and schedules a rebind. The getters return whatever was last stored, or
 * null before any setter runs. inflate and bind both resolve against R.layout.dialog_finish_task
 * using the default DataBindingComponent.
 */
package com.garrilix.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garrilix.common.R;
import com.garrilix.common.dialog.FinishTaskDialog;

/** Binding of dialog_finish_task: the finished task's number and the dialog's two buttons. */
public abstract class DialogFinishTaskBinding extends ViewDataBinding {

    @NonNull
    public final TextView tvFinishTaskTitle;

    @Bindable
    protected FinishTaskDialog.FinishTaskActions mClick;

    /**
     * mTaskIndex is a boxed Integer, so it can be null; the implementation treats null as index 0.
     */
    @Bindable
    protected Integer mTaskIndex;

    protected DialogFinishTaskBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView tvFinishTaskTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvFinishTaskTitle = tvFinishTaskTitle;
    }

    public abstract void setClick(@Nullable FinishTaskDialog.FinishTaskActions click);

    @Nullable
    public FinishTaskDialog.FinishTaskActions getClick() {
        return mClick;
    }

    public abstract void setTaskIndex(@Nullable Integer taskIndex);

    @Nullable
    public Integer getTaskIndex() {
        return mTaskIndex;
    }

    @NonNull
    public static DialogFinishTaskBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<DialogFinishTaskBinding>inflateInternal(inflater, R.layout.dialog_finish_task,
                root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * bind wraps an already inflated view instead of creating new views, and it expects that view
     * to come from dialog_finish_task, since that layout id selects the binding built.
     */
    public static DialogFinishTaskBinding bind(@NonNull View view) {
        return (DialogFinishTaskBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dialog_finish_task);
    }
}
