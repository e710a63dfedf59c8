/*
 * Requests RTA target status from RtaModel with itself as the callback. On success it stores
 * is_rta_target in the current config, using false when the bean is null, and then notifies the
 * listener. On failure it passes the message on and logs it.
 */
package unnamed

import com.garrilix.common.bean.RtaIsTargetBean

class RtaTargetChecker(private var listener: RtaTargetListener) : RtaModel.RequestCallback<RtaIsTargetBean> {
    private val TAG = RtaTargetChecker::class.java.simpleName
    private var model = RtaModel()

    override fun onFailed(serverError:Boolean, errCode: Int, errMsg: String) {
        listener.onRtaError(errMsg)
        LogUtil.e(TAG, "serverError = $serverError errCode = ${errCode} errMsg = ${errMsg}")
    }

    fun requestData() {
        model.requestRtaTarget(this)
    }

    override fun onSuccess(t: RtaIsTargetBean?, errCode: Int, errMsg: String?) {
        LogUtil.e(TAG, "status = ${errCode} msg = ${errMsg}")
       AppConfigLoader.currentConfig.isIs_rta_target = t?.is_rta_target ?: false
        listener.onRtaTarget(t)
    }
}
