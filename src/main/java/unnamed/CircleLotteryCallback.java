/*
 * Callback for a circle lottery request, reporting a result or an error message plus a finish
 * notice.
 */
package unnamed;

import com.garrilix.common.bean.walk.CircleLotteryResultData;

public interface CircleLotteryCallback {

    /**
     * 成功
     */
    void onResult(CircleLotteryResultData result);

    /**
     * 错误
     */
    void onError(String message);

    void onFinished();
}
