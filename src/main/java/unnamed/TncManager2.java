/*
 * Contract for a component that takes an ITNCDepend and returns itself for chaining, rewrites
 * URLs, and is told when a request succeeds or fails.
 */
package unnamed;

import com.bytedance.sdk.adtnc.sdk.bean.TNCRequest;
import com.bytedance.sdk.adtnc.sdk.bean.TNCResponse;
import com.bytedance.sdk.adtnc.sdk.inter.ITNCDepend;

public interface TncManager2 {

    TncManager2 setDepend(ITNCDepend dependency);

    void onSuccess(TNCRequest mContext, TNCResponse request);

    String resolveUrl(String originalUrl);

    void onFailure(TNCRequest mContext, Throwable throwable);
}
