/*
 * Adapts AdRequest callbacks to two handlers: success passes the data on, and failure toasts the
 * message and passes a RequestFailModel.
 */
package unnamed

import com.garrilix.common.bean.RequestFailModel
import com.garrilix.common.utils.ToastUtils

class CallbackObserver<T>(
    private val onSuccessCallback: OneArgHandler<T, Unit?>,
    private val onFailedCallback: OneArgHandler<RequestFailModel, Unit?>
) : AdRequest.Callback<T> {
    override fun onFailed(serverError: Boolean, errCode: Int, msg: String?) {
        // This one message string is not toasted, though the failure handler still receives it.
        if (msg != "等待处理") {
            ToastUtils.showToast(msg)
        }
        onFailedCallback.invoke(RequestFailModel(serverError, errCode, msg.toString()))
    }

    override fun onSuccess(data: T, status: Int, msg: String?) {
        onSuccessCallback.invoke(data)
    }
}
