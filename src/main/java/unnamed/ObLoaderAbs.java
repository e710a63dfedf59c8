/*
 * Abstract ad loader that creates a TTObNative from the TTObSdk ad manager when constructed, and
 * on load only logs and returns if that object is null. onLoadDone does nothing here.
 */
package unnamed;

import com.bytedance.sdk.dp.utils.InnerManager;
import com.bytedance.sdk.dp.utils.LG;
import com.ttshell.sdk.api.TTObNative;
import com.ttshell.sdk.api.config.TTObSdk;

abstract class ObLoaderAbs extends AdView {

    protected TTObNative ttAdNative;

    public ObLoaderAbs(AdSlot adSlot) {
        super(adSlot);
        ttAdNative = TTObSdk.getAdManager().createObNative(InnerManager.getContext());
    }

    @Override
    protected void onLoadDone(AdLoadParams adLoadParams, AdView.AdLoadListener adLoadListener) {
    }

    @Override
    public void load() {
        if (ttAdNative == null) {
            LG.d("AdLog-ObLoaderAbs", "ob ad load error: ttAdNative = null");
            return;
        }
        super.load();
    }

}
