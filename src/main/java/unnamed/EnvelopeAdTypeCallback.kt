/*
 * Runs an AdRequest with itself as the callback, logs each outcome, and forwards the bean or the
 * error message to the listener.
 */
package unnamed

import com.garrilix.common.bean.cddn.EnvelopeGetAdTypeBean

class EnvelopeAdTypeCallback(private var listener: EnvelopeAdListener):AdRequest.Callback<EnvelopeGetAdTypeBean> {
    private val TAG: String = EnvelopeAdTypeCallback::class.java.simpleName
    private var adRequest:AdRequest = AdRequest()

    override fun onFailed(serverError: Boolean, errCode: Int, errMsg: String) {
        listener.onFailed(errMsg)
        LogUtil.d(TAG, "serverError = $serverError errCode = $errCode errMsg = $errMsg")
    }

    /**
     * Each call reuses the one AdRequest and passes this object as its callback.
     */
    fun requestAd(){
        adRequest.request(this)
    }

    override fun onSuccess(data: EnvelopeGetAdTypeBean?, status: Int, msg: String?) {
        LogUtil.d(TAG, "status = $status msg = $msg")
        listener.onSuccess(data)
    }

}
