/*
 * Requests the ads for a video card and then starts loading the card. Each public loader stores
 * the params and source, calls requestCardAd to request and cache the card ad slot, which then has
 * buildInnerAd request the inner ad slot, and passes both slots to a new CardRequest. The slot
 * fields must be filled before CardRequest.setAdSlots runs, which is why the ad requests come
 * first in both loaders.
 */
package unnamed;

import android.text.TextUtils;

import com.bytedance.sdk.dp.DPWidgetVideoCardParams;
import com.bytedance.sdk.dp.IDPWidgetFactory;
import com.bytedance.sdk.dp.utils.InnerManager;

import java.util.List;

public final class VideoCardAdLoader {

    private DPWidgetVideoCardParams cardParams;
    private String cardSource;
    /**
     * Slots from the latest load; every load replaces them, so reusing one loader for a second
     * card overwrites the first card's slots.
     */
    private AdSlot cardAdRequest;
    private AdSlot innerAdRequest;
    /**
     * Set only by loadCardWithList; loadCard keeps its request in a local variable.
     */
    private CardRequest cardLoader;

    private VideoCardAdLoader() {
    }

    /**
     * The slot type defaults to 1 with the inner ad code id and switches to 4 with the native code
     * id only when both ids are non-empty; for example, ids "A" and "N" give code "N" with type 4,
     * and "A" with an empty native id gives code "A" with type 1.
     */
    private void buildInnerAd() {
        int slotType = 1;
        String adCodeId = cardParams == null ? "" : cardParams.mVideoCardInnerAdCodeId;
        String nativeCodeId = cardParams == null ? "" : cardParams.mVideoCardInnerNativeAdCodeId;
        if (!TextUtils.isEmpty(adCodeId) && !TextUtils.isEmpty(nativeCodeId)) {
            adCodeId = nativeCodeId;
            slotType = 4;
        }
        // Both slots use the params' hashCode as their hash id, or 0 when there are no params.
        int slotKey = cardParams == null ? 0 : cardParams.hashCode();
        AdSlot adSlot = AdSlot.obtain(cardParams == null ? "" : cardParams.mScene);
        adSlot.setCodeId(adCodeId);
        adSlot.setExtraParams(null);
        adSlot.setHashId(slotKey);
        adSlot.setSource(cardSource);
        // The screen width in pixels is converted to dp for the slot width.
        adSlot.setWidth(com.bytedance.sdk.dp.utils.DensityUtils.px2dp(com.bytedance.sdk.dp.utils.DensityUtils.getScreenWidth(InnerManager.getContext())));
        adSlot.setHeight(com.bytedance.sdk.dp.proguard.ac.ua5c.ᄼ(0));
        this.innerAdRequest = adSlot;
        BannerManager.getInstance().requestAd(slotType, innerAdRequest, cardParams == null ? null : cardParams.mAdListener);
    }

    /**
     * Reading mCardHeight for the slot size requires cardParams to be non-null, so both public
     * loaders in practice need non-null params.
     */
    private void requestCardAd(int cardWidthInDp) {
        String codeId = cardParams == null ? "" : cardParams.mVideoCardAdCodeId;
        int slotKey = cardParams == null ? 0 : cardParams.hashCode();
        AdSlot adSlot = AdSlot.obtain(cardParams == null ? "" : cardParams.mScene);
        adSlot.setCodeId(codeId);
        adSlot.setExtraParams(null);
        adSlot.setSource(cardSource);
        adSlot.setHashId(slotKey);
        adSlot.setWidth(CardSizeUtils.calcWidth(cardWidthInDp, cardParams.mCardHeight));
        adSlot.setHeight(CardSizeUtils.calcHeight(cardWidthInDp, cardParams.mCardHeight));
        cardAdRequest = adSlot;
        // The card slot is requested with type 2 and then cached with 0 before the inner slot is
        // built.
        BannerManager.getInstance().requestAdWithSource(2,
                cardAdRequest, cardParams == null ? null : cardParams.mAdListener);
        BannerManager.getInstance().cacheAd(cardAdRequest, 0);


        // Runs last, so both cardAdRequest and innerAdRequest are filled by the time requestCardAd
        // returns.
        buildInnerAd();
    }

    /**
     * The only way to get an instance, since the constructor is private.
     */
    public static VideoCardAdLoader create() {
        return new VideoCardAdLoader();
    }

    /**
     * Uses the caller's source unchanged, even when it is empty, and hands the given video items
     * to the card instead of letting it fetch its own.
     */
    public void loadCardWithList(String source, DPWidgetVideoCardParams cardParams,
                                 IDPWidgetFactory.Callback callback, List<ContentItem> videoItems,
                                 int cardWidthInDp, ListenerHolder.CardListener cardListener) {
        this.cardParams = cardParams;
        this.cardSource = source;

        requestCardAd(cardWidthInDp);

        cardLoader = new CardRequest();
        cardLoader.setParams(this.cardParams);
        cardLoader.setAdSlots(cardAdRequest, innerAdRequest);
        cardLoader.setCardSource(cardSource);
        cardLoader.loadWithList(videoItems, callback, cardWidthInDp, cardListener);
    }

    public void loadCard(DPWidgetVideoCardParams cardParams, IDPWidgetFactory.Callback callback,
                         int cardWidthInDp) {
        this.cardParams = cardParams;

        // The source comes from the scene, and a default card source is used when the scene maps
        // to nothing.
        cardSource = SceneHelper.sceneToSource(cardParams == null ? "" : cardParams.mScene);
        if (TextUtils.isEmpty(cardSource)) {
            cardSource = "open_sv_daoliu_card";
        }

        requestCardAd(cardWidthInDp);

        CardRequest request = new CardRequest();
        request.setParams(this.cardParams);
        request.setAdSlots(cardAdRequest, innerAdRequest);
        request.setCardSource(cardSource);
        request.load(callback, cardWidthInDp);
    }
}
