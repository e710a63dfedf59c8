/*
 * Sends the RTA target request through ApiClient and hands the answer to the given callback.
 * RequestCallback declares no members beyond the network callback it extends.
 */
package unnamed

import com.garrilix.common.bean.RtaIsTargetBean
import com.garrilix.common.network.ApiClient
import com.garrilix.common.network.NetworkClient

/** Asks the server whether this user is an RTA target. */
class RtaModel {

    /** Answer of a request: the bean, or the failure with its code and message. */
    interface RequestCallback<T> : NetworkClient.ResponseCallback<T>

    fun requestRtaTarget(callback: RequestCallback<RtaIsTargetBean>) {
        ApiClient.request(null).rtaIsTarget(callback)
    }
}
