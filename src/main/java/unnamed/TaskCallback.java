/*
 * Outcome of submitting a home task: the task item to open, or an error to toast.
 */
package unnamed;

import com.garrilix.common.bean.walk.HomeTask;

/**
 * Result of submitting a home task: the task to start, or an error to show.
 */
public interface TaskCallback {
    void onTaskClick(HomeTask.DataBean.ListBean bean);

    void onToastError(String errMsg);
}
