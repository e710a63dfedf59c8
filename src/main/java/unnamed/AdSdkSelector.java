/*
 * Picks, once per process, which of two ad SDK builds to use by probing for each build's entry
 * class, then caches the answer so later calls skip the class lookup.
 */
package unnamed;

/**
 * Which build of the Pangle ad SDK the host ships: the "vf" build (com.bykv.vk.openvk) is used only
 * when the regular openadsdk build is absent.
 */
public class AdSdkSelector {
    private static Boolean useVf;

    private AdSdkSelector() {
    }

    public static synchronized boolean useVfSdk() {
        if (useVf == null) {
            // With neither build present the answer is false, because the vf class must load as
            // well.
            useVf = !hasClass("com.bytedance.sdk.openadsdk.TTAdSdk") && hasClass("com.bykv.vk.openvk.TTVfSdk");
        }
        return useVf;
    }

    private static boolean hasClass(String name) {
        try {
            // Passing false for initialize only checks that the class can be found, so no static
            // setup of the SDK runs during the probe; any Throwable counts as absent.
            Class.forName(name, false, AdSdkSelector.class.getClassLoader());
            return true;
        } catch (Throwable e) {
            return false;
        }
    }
}
