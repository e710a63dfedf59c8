/*
 * Loads feed ads for the slot through vfNative. It picks an image size, asks for three ads, and
 * passes only the first ad's view to the listener on the UI thread. An empty result is reported as
 * an error carrying message. slot, vfNative, listener, message, activity and nowSlot come from
 * FeedAdBase.
 */
package unnamed;

import com.bykv.vk.openvk.TTVfNative;
import com.bykv.vk.openvk.VfSlot;

import java.util.List;

class FeedAdView extends FeedAdBase {
    public FeedAdView(AdSlot slot) {
        super(slot);
    }

    @Override
    protected void loadAd() {
        VfSlot vfSlot;
        int width,height;
        // The 375×211 default applies only when both sides are 0; a slot of 300 by 0 keeps 300×0.
        if (slot.getWidth()==0&&slot.getHeight()==0){
            width=375;
            height=211;
        }else {
            width=slot.getWidth();
            height= slot.getHeight();
        }
        vfSlot=OppoVfUtils.createVfSlotBuilder(slot)
                .setCodeId(slot.getCodeId())
                .setSupportDeepLink(true)
                .setImageAcceptedSize(width,height)
                .setAdCount(3)
                .build();
        vfNative.loadVfList(vfSlot, new TTVfNative.VfListListener() {
            @Override
            public void onVfListResult(int i, final List<VfAd> list) {
                // A null or empty list sets the text on message.obj, reports ERROR_DATA and
                // returns before anything is posted to the UI thread.
                if (list==null||list.size()==0){
                    message.obj="暂无广告";
                    listener.onError(CsjOppoOption.ERROR_DATA,message);
                    return;
                }
                // Any further ads in the list are ignored.
                final VfAd vfAd=list.get(0);

                // Posting through runOnUiThread makes onLoad run on the main thread. listener is
                // checked inside the Runnable because it is read when the Runnable runs, not when
                // it is posted.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        if (listener!=null){
                            listener.onLoad(FeedAdView.this,vfAd.getVfView(),nowSlot);
                        }
                    }
                });
                vfAd.setVfAdListener(new VfAd.VfAdLoadListener() {
                    @Override
                    public void onAdLoaded(VfAd vfAd) {

                    }

                    @Override
                    public void onAdError(int i, String s) {

                    }
                });
            }
        });
    }
}
