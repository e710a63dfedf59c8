package unnamed;

import com.garrilix.common.network.NetworkClient;

public class GuessIdiomPresenter implements NetworkClient.ResponseCallback<Object> {

    private NetworkClient network;

    private GuessIdiomController controller;

    /**
     * 构造函数
     */
    public GuessIdiomPresenter(GuessIdiomController controller) {
        this.controller = controller;
        network = new NetworkClient();
    }

    @Override
    public void onFailed(boolean fromCache, int code, String hint) {
        if (controller != null) {
            controller.onError(code, hint);
        }
    }

    @Override
    public void onSuccess(Object result, int total, String msg) {
        if (result == null) {
            return;
        }
        if (controller != null) {
            controller.onData(result);
        }
    }

    /**
     * 取消网络请求
     */
    public void cancelRequest() {
        if (network != null) {
            network.cancel();
        }
    }

    /**
     * 请求接口数据
     *
     * @param url 地址
     */
    public void requestData(String url) {
        if (network == null) {
            return;
        }
        network.get(url, this);
    }

    /**
     * 请求接口数据
     *
     * @param url 地址
     */
    public void postData(String url, String tag, String content) {
        if (network == null) {
            return;
        }
        network.post(url, tag, content, this);
    }
    /**
     * 请求接口数据
     *
     * @param url 地址
     */
    public void queryData(String url) {
        if (network == null) {
            return;
        }
        network.query(url, this);
    }
}
