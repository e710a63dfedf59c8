package unnamed;

import com.valdanor.amiibo.u117e;

public class AdLauncher {
    /**
     * Passes 0 as the third preload argument.
     */
    public static void showAd(u117e slot, AdCallback callbacks) {
        AdManager.getInstance().preload(slot, callbacks, 0);
    }

}
