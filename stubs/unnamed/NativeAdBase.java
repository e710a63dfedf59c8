// Stand-in for the content SDK's internal express-ad holder base: only the members its holders use.
package unnamed;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

/**
 * A loaded template-rendered ad with the time it was created.
 */
public abstract class NativeAdBase {

    protected final TTNativeExpressAd expressAd;

    protected final long createTime;

    public NativeAdBase(TTNativeExpressAd expressAd, long createTime) {
        this.expressAd = expressAd;
        this.createTime = createTime;
    }
}
