/*
 * onFail takes the code before the message, the reverse of the answer callbacks' message-then-code
 * order.
 */
package unnamed;

import com.garrilix.common.bean.walk.BannerAdInfo;

import java.util.List;

/**
 * Result of loading the page's banner ads: the ads chosen to show (possibly none), or the error.
 */
public interface BannerAdCallback {

    void onSuccess(List<BannerAdInfo> adList);

    void onFail(int errCode, String errMsg);
}
