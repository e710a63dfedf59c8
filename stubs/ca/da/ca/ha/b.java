// Stand-in for the AppLog analytics SDK bundled with APM Insight (not served here): only the members this app calls.
package ca.da.ca.ha;

import java.util.Map;

/**
 * Network client AppLog posts its packs through; returns the response body.
 */
public interface b {
    String a(String url, byte[] content, Map<String, String> headers);
}
