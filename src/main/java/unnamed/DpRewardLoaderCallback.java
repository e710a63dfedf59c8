package unnamed;

import com.garrilix.common.bean.walk.DpRewardData;

/**
 * Listener of the video page's reward state: the state the server reports for a played video, or
 * a status ("done" when today's reward is already taken).
 */
public interface DpRewardLoaderCallback {

    void onStatus(String status);

    void onResult(DpRewardData data, String msg);
}
