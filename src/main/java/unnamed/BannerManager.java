/*
 * A lazily created singleton maps each widget's params hash to a list of ads; getAd takes from the
 * front of that list one ad at a time, and release removes the whole list and destroys every ad in
 * it.
 */
package unnamed;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The ads the content SDK's widgets hold, kept per widget (the hash id of the widget's params,
 * which its ad slots carry). A widget that is destroyed releases its ads here.
 */
public class BannerManager {
    /**
     * Volatile, so the double-checked lock in getInstance never hands out a half-built instance.
     */
    private static volatile BannerManager instance;

    private final Map<Integer, List<AdContract>> widgetAds = new ConcurrentHashMap<>();

    private BannerManager() {
    }

    public static BannerManager getInstance() {
        if (instance == null) {
            synchronized (BannerManager.class) {
                if (instance == null) {
                    instance = new BannerManager();
                }
            }
        }
        return instance;
    }

    /**
     * The next ad held for the slot's widget, handed out once; null when none is left.
     */
    public AdContract getAd(AdSlot slot) {
        if (slot == null) {
            return null;
        }
        List<AdContract> ads = widgetAds.get(slot.getHashId());
        if (ads == null) {
            return null;
        }
        synchronized (ads) {
            // Removing index 0 gives first-in, first-out order, and the ad leaves the list, so it
            // is never handed out twice.
            return ads.isEmpty() ? null : ads.remove(0);
        }
    }

    /**
     * Asks for ads for the slot. The content SDK's ad loaders are not in this build, so nothing
     * arrives and no AdLoadedEvent follows.
     */
    public void loadAd(AdSlot slot, int type) {
    }

    /** Destroys and forgets every ad held for the widget with this params hash. */
    public void release(int hashId) {
        // The list leaves the map before its ads are destroyed, so a getAd after this point finds
        // nothing for the widget.
        List<AdContract> ads = widgetAds.remove(hashId);
        if (ads == null) {
            return;
        }
        for (AdContract ad : ads) {
            if (ad != null) {
                ad.destroy();
            }
        }
    }
}
