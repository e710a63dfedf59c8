/*
 * Requests red-packet lists through NetworkClient and passes each result to ResultCallback3
 * together with the page number saved when the request was made. Failures reach onError as hint
 * first, then code.
 */
package unnamed;

import com.garrilix.common.bean.walk.HongBaoBeanList;
import com.garrilix.common.network.NetworkClient;

public class HongBaoPresenter implements NetworkClient.ResponseCallback<HongBaoBeanList> {

    private NetworkClient network;

    private ResultCallback3 callback;

    /**
     * Overwritten by each request and read when a result arrives, so a result is tagged with the
     * page of the latest request.
     */
    private int page;

    /**
     * 构造函数
     */
    public HongBaoPresenter(ResultCallback3 callback) {
        this.callback = callback;
        network = new NetworkClient();
    }

    @Override
    public void onFailed(boolean fromCache, int code, String hint) {
        if (callback != null) {
            callback.onError(hint, code);
        }
    }

    @Override
    public void onSuccess(HongBaoBeanList result, int total, String msg) {
        // A null result is dropped, and the callback gets neither onSuccess nor onError.
        if (result == null) {
            return;
        }
        if (callback != null) {
            callback.onSuccess(result, page);
        }
    }

    /**
     * 请求接口数据
     */
    public void requestList(int page) {
        if (network == null) {
            return;
        }
        this.page = page;
        // page is only saved locally and is not sent with getList.
        network.getList(this);
    }

    /**
     * 请求接口数据
     */
    public void requestTypedList(int page) {
        if (network == null) {
            return;
        }
        String type;
        // Page 100 sends type "1" and any other page sends "2"; the second argument is always "1".
        // The saved page stays 100, not the type.
        if (page == 100) {
            type = "1";
        } else {
            type = "2";
        }
        this.page = page;
        network.getTypedList(type, "1", this);
    }
}
