// Stand-in for the content SDK's internal start step SdkResources (the SDK is not served here): SdkInitHelper
// runs it at the SDK's start; there is nothing of the SDK's to prepare on this host.
package unnamed;

public final class SdkResources {

    private SdkResources() {
    }

    public static void init() {
    }
}
