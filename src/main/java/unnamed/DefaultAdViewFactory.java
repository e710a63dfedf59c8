/*
 * Picks an AdView implementation for a slot from the feed flag and a numeric type. Feed and
 * non-feed requests use separate type tables, and any combination not listed yields null.
 */
package unnamed;

import com.bytedance.sdk.dp.IDPAdListener;

public class DefaultAdViewFactory implements AdViewFactory{
    @Override
    public AdView create(boolean feed, int type, AdSlot adSlot, IDPAdListener listener) {
        // The same type means different views in each branch. For example, type 7 gives
        // DrawAdView2 when feed is false but ImageAdView when it is true, and type 3 or 5 with
        // feed true falls through to null.
        if (!feed) {
            if (type == 1) {
                return new BannerAdView2(adSlot);
            } else if (type == 2) {
                return new NativeAdLoader(adSlot);
            } else if (type == 3) {
                return new FeedAdView(adSlot);
            } else if (type == 4) {
                return new SplashAdView(adSlot);
            } else if (type == 5) {
                return new RewardAdView(adSlot);
            } else if (type == 7) {
                return new DrawAdView2(adSlot);
            }
        } else {
            if (type == 1) {
                return new ReaderAdView(adSlot);
            } else if(type == 4){
                return new PlayAdView(adSlot);
            }else if(type == 2){
                return new TextAdView(adSlot);
            } else if(type == 6){
                return new CardAdView(adSlot);
            }else if (type == 7) {
                return new ImageAdView(adSlot);
            }
        }
        return null;
    }
}
