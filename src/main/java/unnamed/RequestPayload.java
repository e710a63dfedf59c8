package unnamed;

import java.util.Map;

/**
 * Helper class to encapsulate payload data (i.e. headers or body).
 */
public class RequestPayload {

    private Map<String, String> headers;
    private byte[] body;

    /**
     * The method argument is accepted but never stored; only the headers map and body array are
     * kept, as passed.
     */
    public RequestPayload(int method, Map<String, String> headers, byte[] body) {
        this.headers = headers;
        this.body = body;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public byte[] getBody() {
        return body;
    }
}
