/*
 * Loads express ads. loadAds requests one batch per adSlot.getAdCount(), and each batch builds a
 * fresh VfSlot from the AdSlot through createAdSlotBuilder.
 */
package unnamed;

import com.bykv.vk.openvk.TTNtExpressObject;
import com.bykv.vk.openvk.TTVfNative;
import com.bykv.vk.openvk.VfSlot;
import com.bytedance.sdk.dp.utils.InnerManager;
import com.bytedance.sdk.dp.utils.DensityUtils;

import java.util.List;

class NativeAdLoader extends BaseAdLoader {

    public NativeAdLoader(AdSlot adSlot) {
        super(adSlot);
    }

    private void loadNativeAd() {
        VfSlot vfslot = createAdSlotBuilder().build();
        vfNative.loadNtExpressVn(vfslot, new TTVfNative.NtExpressVfListener() {
            @Override
            public void onError(int code, String message) {
            }

            @Override
            public void onNtExpressVnLoad(List<TTNtExpressObject> list) {
            }
        });
    }

    protected VfSlot.Builder createAdSlotBuilder() {
        int expressViewWidth, expressViewHeight;
        // Only when both are 0 is the width taken from the screen through px2dp, with height 0. If
        // just one is 0, both given values are kept, so width 300 and height 0 stay 300 and 0.
        if (adSlot.getWidth() == 0 && adSlot.getHeight() == 0) {
            //宽高为0自适应
            expressViewWidth = DensityUtils.px2dp(DensityUtils.getScreenWidth(InnerManager.getContext()));
            expressViewHeight = 0;
        } else {
            expressViewWidth = adSlot.getWidth();
            expressViewHeight = adSlot.getHeight();
        }
        return OppoVfUtils.createVfSlotBuilder(adSlot)
                .setCodeId(adSlot.getCodeId())
                .setSupportDeepLink(true)
                .setAdCount(3)
                .setExpressViewAcceptedSize(expressViewWidth, expressViewHeight)
                .setImageAcceptedSize(640, 320);
    }

    @Override
    protected void loadAds() {
        // An ad count of 0 or less makes no requests.
        for (int i = 0; i < adSlot.getAdCount(); i++) {
            loadNativeAd();
        }
    }
}
