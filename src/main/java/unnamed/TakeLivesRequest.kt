/*
 * Asks the server for the day's free lives; the answer, or the refusal once they are taken, goes
 * to the callback.
 */
package unnamed

import com.garrilix.common.bean.qcjb.TakeLivesBean
import com.garrilix.common.network.ApiClient
import com.garrilix.common.network.NetworkClient

/** Takes the idiom game's free lives of the day from the server (refused once taken). */
class TakeLivesRequest {

    fun takeFreeLives(callback: NetworkClient.ResponseCallback<TakeLivesBean.Result?>) {
        ApiClient.request(null).takeLives(callback)
    }
}
