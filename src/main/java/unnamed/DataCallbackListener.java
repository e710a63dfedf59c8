/*
 * Pair of callbacks reporting a task's outcome, each given the task info string and its
 * ActionInfo.
 */
package unnamed;

public interface DataCallbackListener {

    void onSuccess(String taskInfo, ActionInfo action);

    void onError(String taskInfo, ActionInfo action);
}
