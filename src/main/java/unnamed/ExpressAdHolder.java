/*
 * Holds a TTNativeExpressAd and its creation time through NativeAdBase, and provides an
 * AdInteractionListener whose show and click callbacks do nothing.
 */
package unnamed;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

public class ExpressAdHolder extends NativeAdBase {

    public ExpressAdHolder(TTNativeExpressAd ad, long createTime) {
        super(ad, createTime);
    }

    public static class AdInteractionListener implements AdContract.InteractionCallback  {
        @Override
        public void onAdShow() {

        }

        @Override
        public void onAdClick() {

        }
    }
}
