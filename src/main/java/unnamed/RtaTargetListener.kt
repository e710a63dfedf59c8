/*
 * Callback pair reporting either a possibly null RtaIsTargetBean or an error message.
 */
package unnamed

import com.garrilix.common.bean.RtaIsTargetBean

interface RtaTargetListener {
    fun onRtaTarget(mRtaIsTargetBean: RtaIsTargetBean?)
    fun onRtaError(error: String)
}
