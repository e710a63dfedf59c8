/*
 * Receives either a fetched account info bean or an error message.
 */
package unnamed;

import com.garrilix.common.bean.tx.WechatBean;

public interface WechatCallback {
    void onWechatInfo(WechatBean wechatBean);

    void onWechatError(String error);
}
