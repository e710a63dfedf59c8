/*
 * onBindViewHolder fills a TaskViewHolder from one task and picks the button state. Status 2 shows
 * done, a positive countdown shows mm:ss, and otherwise status 1 shows receive while any other
 * status shows go. Only the enabled states respond to taps. A tap is throttled by ClickUtils and
 * turned into a RecordTaskEvent for any subscriber. eventCode and page are only stored and
 * returned by their getters.
 */
package com.garrilix.walk.home.view.binder;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.garrilix.common.bean.walk.HomeTask;
import com.garrilix.common.event.RecordTaskEvent;
import com.garrilix.common.utils.ClickUtils;
import com.garrilix.walk.R;

import org.greenrobot.eventbus.EventBus;

import me.drakeet.multitype.ItemViewBinder;

/**
 * One withdraw task row of the home and "me" lists: title, progress, money and one button. The
 * button posts a RecordTaskEvent: a finished task's money is withdrawn (its gold claimed), any
 * other task is started.
 */
public class HomeTaskListItemViewBinder extends ItemViewBinder<HomeTask.DataBean.ListBean,
        HomeTaskListItemViewBinder.TaskViewHolder> {

    /** Event code of the list the rows belong to (EventCodes.LIST_ITEM, TASK_EVENT...). */
    private final int eventCode;
    /** 0 home page, 1 "me" page. */
    private final int page;

    public HomeTaskListItemViewBinder(int eventCode, int page) {
        this.eventCode = eventCode;
        this.page = page;
    }

    public int getEventCode() {
        return eventCode;
    }

    public int getPage() {
        return page;
    }

    @NonNull
    @Override
    protected TaskViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new TaskViewHolder(inflater.inflate(R.layout.item_home_task_list, parent, false));
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void onBindViewHolder(@NonNull TaskViewHolder holder, @NonNull HomeTask.DataBean.ListBean task) {
        holder.titleTv.setText(TextUtils.isEmpty(task.getTitle()) ? "" : task.getTitle());
        // A need_num of 0 or less hides the progress; finishing 3 of 5 shows "3/5".
        if (task.getNeed_num() > 0) {
            holder.progressTv.setText(task.getFinish_num() + "/" + task.getNeed_num());
            holder.progressTv.setVisibility(View.VISIBLE);
        } else {
            holder.progressTv.setVisibility(View.GONE);
        }
        // Money is shown as the bean holds it, so 0.3 shows as "+0.3元".
        holder.moneyTv.setText("+" + task.getMoney() + "元");
        int status = task.getStatus();
        // Status 2 takes priority over any countdown, which blocks only tasks that are not yet
        // done.
        if (status == 2) {
            holder.actionTv.setText(R.string.walk_task_done);
            holder.actionTv.setEnabled(false);
        } else if (task.getCountdown() > 0) {
            // The countdown text is fixed at bind time and changes only when the row is bound
            // again.
            holder.actionTv.setText(formatCountdown(task.getCountdown()));
            holder.actionTv.setEnabled(false);
        } else {
            holder.actionTv.setText(status == 1 ? R.string.walk_task_receive : R.string.walk_task_go);
            holder.actionTv.setEnabled(true);
        }
        holder.divider.setVisibility(task.isHideDivider() ? View.GONE : View.VISIBLE);
        // The listener is replaced on every bind, so a recycled row always acts on its current
        // task.
        holder.actionTv.setOnClickListener(v -> {
            if (!ClickUtils.canClick()) {
                return;
            }
            // Status is read at tap time. Status 1 with money 0.5 posts true and true. Status 1
            // with no money posts false and true. Any other status posts false and false.
            boolean done = task.getStatus() == 1;
            EventBus.getDefault().post(new RecordTaskEvent(task, done && task.getMoney() > 0, done));
        });
    }

    private static String formatCountdown(int seconds) {
        // Minutes are not capped at 59, so 3725 seconds shows "62:05". String.format uses the
        // default locale.
        return String.format("%02d:%02d", seconds / 60, seconds % 60);
    }

    /**
     * Looks up the five views once per holder, so binding doesn't search the view tree again.
     */
    static class TaskViewHolder extends RecyclerView.ViewHolder {
        final TextView titleTv;
        final TextView progressTv;
        final TextView moneyTv;
        final TextView actionTv;
        final View divider;

        TaskViewHolder(@NonNull View itemView) {
            super(itemView);
            titleTv = itemView.findViewById(R.id.task_title_tv);
            progressTv = itemView.findViewById(R.id.task_progress_tv);
            moneyTv = itemView.findViewById(R.id.task_money_tv);
            actionTv = itemView.findViewById(R.id.task_action_tv);
            divider = itemView.findViewById(R.id.task_divider);
        }
    }
}
