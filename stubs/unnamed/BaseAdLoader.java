// Stand-in for the content SDK's internal Pangle (openvk) ad loader base: only the members its loaders use.
package unnamed;

import com.bykv.vk.openvk.TTVfNative;
import com.bykv.vk.openvk.TTVfSdk;
import com.bytedance.sdk.dp.utils.InnerManager;

/**
 * A loader of one ad slot; it keeps the openvk native loader its subclasses request with.
 */
public abstract class BaseAdLoader {

    protected final AdSlot adSlot;

    protected TTVfNative vfNative;

    public BaseAdLoader(AdSlot adSlot) {
        this.adSlot = adSlot;
        vfNative = TTVfSdk.getVfManager().createVfNative(InnerManager.getContext());
    }

    /** Requests the slot's ads. */
    protected abstract void loadAds();
}
