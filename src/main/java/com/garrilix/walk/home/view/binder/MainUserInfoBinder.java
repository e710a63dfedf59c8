/*
 * Binds one HomeMainUserInfo into a header row and rebuilds the task strip from scratch on every
 * bind. The ViewHolder finds the three views once when the row is created. onBindViewHolder fills
 * the gold and step texts from format strings. It then clears the strip and adds one equal-weight
 * TextView per non-null task. Only ready tasks get a click listener, and that listener reports to
 * the HomeStepCallback passed to the constructor.
 */
package com.garrilix.walk.home.view.binder;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.garrilix.common.bean.walk.HomeMainUserInfo;
import com.garrilix.common.bean.walk.MainHeaderTaskBean;
import com.garrilix.walk.R;

import java.util.List;

import me.drakeet.multitype.ItemViewBinder;

import unnamed.HomeStepCallback;

/**
 * Header row of the older walk home list: the user's gold, today's steps and the header tasks. A
 * task still counting down (times above 1) shows its seconds and takes no tap; a ready one is
 * passed to the home step view.
 */
public class MainUserInfoBinder extends ItemViewBinder<HomeMainUserInfo, MainUserInfoBinder.ViewHolder> {

    /**
     * May be null; a tap on a ready task then does nothing.
     */
    private final HomeStepCallback listener;

    public MainUserInfoBinder(HomeStepCallback listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ViewHolder(inflater.inflate(R.layout.main_user_info_item, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull HomeMainUserInfo info) {
        // Without data the gold text is not touched, while the steps and tasks below still bind.
        if (info.getData() != null) {
            holder.goldView.setText(holder.itemView.getContext().getString(R.string.walkstep_user_gold, info.getData().getGold()));
        }
        holder.stepView.setText(holder.itemView.getContext().getString(R.string.walkstep_user_steps, info.getStepSum()));
        // The row is recycled, so the strip is cleared first; without this, each bind would append
        // another full set of task views.
        holder.taskLayout.removeAllViews();
        List<MainHeaderTaskBean> tasks = info.getTaskBeanList();
        // A null list leaves the strip empty after the clear above.
        if (tasks == null) {
            return;
        }
        for (MainHeaderTaskBean bean : tasks) {
            if (bean == null) {
                continue;
            }
            TextView taskView = new TextView(holder.itemView.getContext());
            taskView.setGravity(Gravity.CENTER);
            taskView.setPadding(8, 16, 8, 16);
            // A times value of 2 or more takes the waiting branch; 1, 0 or a negative value counts
            // as ready. For example, times 3 shows the wait text with 3 and stays untappable,
            // while times 1 shows the money text and reports taps.
            if (bean.getTimes() > 1) {
                taskView.setText(holder.itemView.getContext().getString(R.string.walkstep_header_task_wait, bean.getName(), bean.getTimes()));
                taskView.setTextColor(0xFF999999);
            } else {
                taskView.setText(holder.itemView.getContext().getString(R.string.walkstep_header_task, bean.getName(), bean.getMoney()));
                taskView.setTextColor(0xFFE53935);
                // The lambda captures this loop's bean, so each view reports its own task.
                taskView.setOnClickListener(v -> {
                    if (listener != null) {
                        listener.onTaskClick(bean);
                    }
                });
            }
            // Width 0 with weight 1 gives every task an equal share of the strip's width; with
            // three tasks each gets a third.
            holder.taskLayout.addView(taskView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        }
    }

    /**
     * Holds the three views looked up by id once per created row, so binding does no lookups.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView goldView;
        final TextView stepView;
        final LinearLayout taskLayout;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            goldView = itemView.findViewById(R.id.user_gold_tv);
            stepView = itemView.findViewById(R.id.step_sum_tv);
            taskLayout = itemView.findViewById(R.id.header_task_lay);
        }
    }
}
