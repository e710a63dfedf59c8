/*
 * Turns a gold-query reply into calls on a HomeNetSpeedPresenter, tagging each call with
 * requestCode so the presenter can tell which request answered. Failures go to presenter.onError
 * with the server message. A success is parsed only when requestCode is 1200, and the gold it
 * reads goes to onNoop. cancelRequest calls cancel on the model's NetworkClient.
 */
package com.garrilix.walk.home.model;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.garrilix.common.network.NetworkClient;
import com.garrilix.walk.home.presenter.HomeNetSpeedPresenter;

import org.json.JSONObject;

public class GoldQueryModel implements NetworkClient.ResponseCallback {


    private NetworkClient client;

    private HomeNetSpeedPresenter presenter;

    private int requestCode;

    public GoldQueryModel(HomeNetSpeedPresenter homeNetSpeedPresenter) {
        this.presenter = homeNetSpeedPresenter;
        client = new NetworkClient();
    }


    @Override
    public void onFailed(boolean serverError, int errCode, String errMsg) {
        if (this.presenter != null){
            presenter.onError(errMsg,requestCode);
        }
    }


    @Override
    public void onSuccess(Object data, int status, String msg) {
        if (data == null){
            return;
        }

        // Any other requestCode drops the reply silently, with no presenter call at all.
        if (requestCode == 1200){

            try {
                Gson gson = new Gson();
                String json = gson.toJson(data);
                if (TextUtils.isEmpty(json)){
                    return;
                }
                JSONObject jsonObject = new JSONObject(json);
                int gold = 0;

                // An absent or null gold still reaches onNoop as 0. A parse failure is reported to
                // onError as the generic retry message instead.
                if (!jsonObject.isNull("gold")){
                    gold = jsonObject.getInt("gold");
                }
                if (presenter != null){
                    presenter.onNoop(gold,requestCode);
                }
            }catch (Exception e){
                if (presenter != null){
                    presenter.onError("出现错误，稍后重试",requestCode);
                }
                e.printStackTrace();
            }

        }

    }

    public void onDestroy() {
    }


    /**
     *  取消请求
     */
    public void cancelRequest() {
        if (client != null){
            client.cancel();
        }
    }
}
