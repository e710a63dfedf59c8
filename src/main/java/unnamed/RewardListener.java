/*
 * Two-way outcome of a reward request; callers can branch on msg and errMsg, such as the "done" or
 * "close" markers.
 */
package unnamed;

import com.garrilix.common.bean.GoldBean;

/**
 * Answer of a reward request (a gold grant, a doubled reward, a rewarded video): one callback for
 * success with the granted gold and a note (the device id, "double", an ecpm...), one for failure
 * with its message ("done" / "close" for an already taken or closed reward).
 */
public interface RewardListener {

    void onRewardSuccess(GoldBean bean, String msg);

    void onRewardFail(String errMsg);
}
