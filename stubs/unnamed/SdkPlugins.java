// Stand-in for the content SDK's internal start step SdkPlugins (the SDK is not served here): SdkInitHelper
// runs it at the SDK's start; there is nothing of the SDK's to prepare on this host.
package unnamed;

public final class SdkPlugins {

    private SdkPlugins() {
    }

    public static void init() {
    }
}
