/*
 * Has two outcomes, each with a code: onItemChanged carries the loaded page data and
 * onNamedItemChanged carries a message.
 */
package unnamed;

import com.garrilix.common.bean.walk.CircleLotteryPageData;

/** The wheel-lottery page request's outcome: the page data, or the error message. */
public interface LotteryResultListener {

    void onItemChanged(CircleLotteryPageData data, int code);

    void onNamedItemChanged(String message, int code);
}
