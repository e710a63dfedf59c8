/*
 * AdRequest callback that passes successful data to one handler and only writes failures to the
 * debug log.
 */
package unnamed

import android.util.Log

class SuccessObserver<T>(
    private val onSuccessCallback: OneArgHandler<T, Unit?>

) : AdRequest.Callback<T> {
    override fun onFailed(serverError: Boolean, errCode: Int, msg: String?) {
        Log.d("serverError", "createObserver: $serverError,$errCode,$msg")
    }

    override fun onSuccess(data: T, status: Int, msg: String?) {
        onSuccessCallback.invoke(data)
    }
}
