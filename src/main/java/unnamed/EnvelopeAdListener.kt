/*
 * Receives either the envelope ad type result or a failure message.
 */
package unnamed

import com.garrilix.common.bean.cddn.EnvelopeGetAdTypeBean

interface EnvelopeAdListener {
    fun onSuccess(data: EnvelopeGetAdTypeBean?)
    fun onFailed(errMsg: String)
}
