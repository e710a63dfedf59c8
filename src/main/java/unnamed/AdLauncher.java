/*
 * Hands an ad slot and its callbacks to the shared AdManager's preload call.
 */
package unnamed;

import com.valdanor.amiibo.AdSlot;

public class AdLauncher {
    public static void showAd(AdSlot slot, AdCallback callbacks) {
        AdManager.getInstance().preload(slot, callbacks, 0);
    }

}
