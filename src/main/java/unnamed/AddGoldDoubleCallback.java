/*
 * Posts a request through its own NetworkClient and passes the result on to a ResultCallback3.
 * requestAddGold hands this object to client.post as the response callback, so the client later
 * calls onSuccess or onFailed. Both outcomes are logged.
 */
package unnamed;

import com.garrilix.common.bean.GoldBean;
import com.garrilix.common.network.NetworkClient;

public class AddGoldDoubleCallback implements NetworkClient.ResponseCallback<GoldBean> {

    private ResultCallback3 callback;
    private NetworkClient client;

    public AddGoldDoubleCallback(ResultCallback3 callback){
        this.callback = callback;
        client = new NetworkClient();
    }

    @Override
    public void onSuccess(GoldBean data, int code, String msg) {
        LogUtil.d("AddGoldDoubleModel"," status = " + code);
        // A success with null data is logged but not passed on, so the caller gets neither
        // onSuccess nor onError.
        if (data!= null && callback != null){
            LogUtil.d("AddGoldDoubleModel"," gold  = " + data.getGold());
            callback.onSuccess(data,code);
        }
    }

    @Override
    public void onFailed(boolean serverError, int code, String errorMessage) {
        LogUtil.d("AddGoldDoubleModel","onFailed serverError = " + serverError + " errCode = " + code + " errMsg = " + errorMessage);
        if (callback != null){
            callback.onError(errorMessage, code);
        }
    }

    public void requestAddGold(String url, String appId, String token){
        if (client != null){
            client.post(url,appId,token,this);
        }
    }
}
