/*
 * Passes 1, the url, the headers cast to HashMap and the body to FrequencyChecker.send, and
 * returns its string.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public class HttpPostClient implements ca.da.ca.ha.b {
    @Override
    public String a(String url, byte[] content, Map<String, String> headers) {
        return FrequencyChecker.send(1, url, (HashMap<String, String>)headers, content);
    }
}
