/*
 * Sends a one-key login's token and access token through ApiClient and relays the answer to a
 * WithdrawCallback. Both success and failure are tagged with the NEW_ONE_KEY_LOGIN_MODEL ordinal,
 * so one callback can tell this request apart.
 */
package unnamed

import com.garrilix.common.bean.qcjb.YIDunAuthBean
import com.garrilix.common.network.ApiClient
import com.garrilix.common.network.NetworkClient
import com.garrilix.walk.consdef.ModelRequestType

/**
 * Hands a one-pass phone login's token to the server, which binds the phone it vouches for; the
 * answer goes to [callback] under [requestType].
 */
class BindModel(private val callback: WithdrawCallback<Any>) : NetworkClient.ResponseCallback<YIDunAuthBean.Result> {

    val requestType: Int = ModelRequestType.NEW_ONE_KEY_LOGIN_MODEL.ordinal

    fun bindAlipay(userId: String?, token: String?, accessToken: String?) {
        ApiClient.request(null).yiDunPhoneAuth(token, accessToken, this)
    }

    override fun onSuccess(data: YIDunAuthBean.Result?, code: Int, msg: String?) {
        callback.onResult(data, requestType)
    }

    override fun onFailed(serverError: Boolean, errCode: Int, errMsg: String?) {
        // Only the message reaches the callback; serverError and errCode stay here.
        callback.onError(errMsg, requestType)
    }
}
