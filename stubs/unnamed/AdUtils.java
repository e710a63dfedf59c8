// Stand-in for the content SDK's ad helper (not served here): reads what a Pangle native ad tells;
// the ads of the Pangle stand-in carry no extras.
package unnamed;

import com.bytedance.sdk.openadsdk.TTNativeAd;

import java.util.HashMap;
import java.util.Map;

final class AdUtils {

    private AdUtils() {
    }

    static String getTitle(TTNativeAd ad) {
        return ad == null ? null : ad.getTitle();
    }

    static Map<String, Object> getExtras(TTNativeAd ad) {
        return new HashMap<>();
    }
}
