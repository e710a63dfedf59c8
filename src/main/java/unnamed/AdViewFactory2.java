/*
 * Maps an ad type code to a view built on the given slot: 1 banner, 2 full screen, 3 reward, 5
 * draw; any other code, 4 included, yields null, and hasTabIndex and listener are unused.
 */
package unnamed;

import com.bytedance.sdk.dp.IDPAdListener;

public class AdViewFactory2 implements AdViewFactory {
    @Override
    public AdView createAdView(boolean hasTabIndex, int type, AdSlot adSlot, IDPAdListener listener) {
        if (type == 1) {
            return new BannerAdView(adSlot);
        } else if (type == 2) {
            return new FullScreenAdView(adSlot);
        } else if (type == 3) {
            return new RewardAdView2(adSlot);
        } else if (type == 5) {
            return new DrawAdView(adSlot);
        }
        return null;
    }
}
