/*
 * Adapts a TTNativeAd to BaseAd, reading its title and extras through the AdUtils helpers on each
 * call.
 */
package unnamed;

import com.bytedance.sdk.openadsdk.TTNativeAd;

import java.util.Map;

class NativeAdWrapper extends BaseAd {

    private TTNativeAd ad;

    NativeAdWrapper(TTNativeAd nativeAd) {
        this.ad = nativeAd;
    }

    @Override
    public String getTitle() {
        return AdUtils.getTitle(ad);
    }

    @Override
    public Map<String, Object> getExtras() {
        return AdUtils.getExtras(ad);
    }
}
