/*
 * Fetches the rolling broadcast once per call; the callback goes straight to ApiClient and nothing
 * is cached.
 */
package unnamed;

import com.garrilix.common.bean.qcjb.AnswerRollingBean;
import com.garrilix.common.network.ApiClient;
import com.garrilix.common.network.NetworkClient;

/** The idiom challenge's rolling broadcast (who withdrew, who got how far). */
public class RollingRequest {

    public void fetch(NetworkClient.ResponseCallback<AnswerRollingBean.Result> callback) {
        ApiClient.request(null).getAnswerRolling(callback);
    }
}
