/*
 * Sends verify and cancel requests for the current user through a NetworkClient. The object acts
 * as its own response callback and forwards each outcome to a ResultCallback3.
 */
package unnamed;

import com.garrilix.common.network.NetworkClient;

public class YiDunVerifyModel implements NetworkClient.ResponseCallback<Object> {

    private NetworkClient client;
    private ResultCallback3<Object> callback;

    public YiDunVerifyModel(ResultCallback3<Object> callback){
        this.callback = callback;
        // The client is created in the constructor and never cleared, so the null checks in verify
        // and cancel only matter if this assignment fails.
        client = new NetworkClient();
    }

    @Override
    public void onFailed(boolean serverError, int errCode, String errMsg) {
        LogUtil.d("YiDunVerifyModel", "onFailed serverError = " + serverError +
                " errCode = " + errCode + " errMsg = " + errMsg);
        if (callback!=null){
            // The callback takes the message first and the code second, the reverse of the order
            // onFailed receives them.
            callback.onError(errMsg, errCode);
        }
    }

    @Override
    public void onSuccess(Object response, int status, String message) {
        LogUtil.d("YiDunVerify Model", " status = " + status);
        if (callback!=null){
           callback.onSuccess(response, status);
        }
    }

    public void verify(String outTradeNo, String validate){
        if (client!=null){
            // The user id is read from UserManager on every call rather than stored in this
            // object.
            client.requestVerify(UserManager.getInstance().getUserId(), outTradeNo, validate, this);
        }
    }

    public void cancel(){
        if (client!=null){
            client.requestCancel(UserManager.getInstance().getUserId(), this);
        }
    }
}
