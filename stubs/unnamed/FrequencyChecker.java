// Stand-in for AppLog's internal network helper (the AppLog SDK is not served here): analytics are
// dropped on this host, so nothing is sent.
package unnamed;

import java.util.HashMap;

public final class FrequencyChecker {

    private FrequencyChecker() {
    }

    /** Sends nothing and answers null, as a request that got no response. */
    public static String send(int method, String url, HashMap<String, String> headers, byte[] body) {
        return null;
    }
}
