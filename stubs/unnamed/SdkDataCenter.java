// Stand-in for the content SDK's internal data center (the SDK is not served here): SdkInitHelper
// starts it at the SDK's start; the SDK's data is kept by the content server stand-in here.
package unnamed;

public final class SdkDataCenter {

    private static final SdkDataCenter INSTANCE = new SdkDataCenter();

    private SdkDataCenter() {
    }

    public static SdkDataCenter getInstance() {
        return INSTANCE;
    }

    public void init() {
    }
}
