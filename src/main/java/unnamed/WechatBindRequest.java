/*
 * Sends a WeChat user's profile to the server to bind it to the account token, passing itself as
 * the response callback; failure and success are logged and forwarded to the
 * DestroyAccountCallback with their status and message.
 */
package unnamed;

import com.garrilix.common.bean.tx.WechatBean;
import com.garrilix.common.network.NetworkClient;

public class WechatBindRequest implements NetworkClient.ResponseCallback {

    private NetworkClient api = new NetworkClient();
    private DestroyAccountCallback callback;

    public WechatBindRequest(DestroyAccountCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onFailed(boolean isTokenInvalid, int status, String message) {
        // isTokenInvalid is only logged and is not passed on.
        if (callback != null) {
            callback.onFail(status, message);
        }

        LogUtil.e("BindWXModel", "serverError = " + isTokenInvalid + " errCode = " + status + " errMsg = " + message);
    }

    @Override
    public void onSuccess(Object t, int what, String message) {
        LogUtil.e("BindWXModel", "status = " + what + " msg = " + message);
        if (callback != null) {
            callback.onSuccess(what, message);
        }
    }

    public void bindWechat(String token, WechatBean wxUserInfo) {
        if (api != null) {
            // wxUserInfo must be non-null; a getSex() of 2 selects the first fixed string, and any
            // other value selects the second.
            api.bindWechat(token, wxUserInfo.getUnionid(), wxUserInfo.getOpenid(),
                    wxUserInfo.getNickname(),
                    wxUserInfo.getHeadimgurl(),
                    wxUserInfo.getSex() == 2 ? "\u5973" : "\u7537",
                    wxUserInfo.getProvince(),
                    wxUserInfo.getCity(),
                    this
            );
        }
    }

}
