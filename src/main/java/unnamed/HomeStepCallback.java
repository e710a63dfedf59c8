/*
 * Implemented by the home step view; the header card calls it for a refresh, for a task tap with
 * its bean, or for a sign-in task.
 */
package unnamed;

import com.garrilix.common.bean.walk.HomeSignTask;
import com.garrilix.common.bean.walk.MainHeaderTaskBean;

/**
 * Clicks from the home header card back to the home step view.
 */
public interface HomeStepCallback {
    void onHomeRefresh();

    void onTaskClick(MainHeaderTaskBean bean);

    void onSignTask(HomeSignTask task);
}
