/*
 * Reports either a reward payload with a message or an error message.
 */
package unnamed;

import com.garrilix.common.bean.walk.DpRewardData;

public interface FeedCallback {

    void onRewardReceived(DpRewardData rewardData, String message);

    void onError(String message);
}
