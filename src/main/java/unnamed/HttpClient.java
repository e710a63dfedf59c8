/*
 * Each method wraps the config in a new UrlConnectionCall on every call; the HTTP method and body
 * come from the config itself.
 */
package unnamed;

/**
 * Turns a RequestConfig into a call that runs once: createReader(timeout) sends it and returns the
 * HttpResponse.
 */
public class HttpClient {

    public ReaderFactory execute(RequestConfig config) {
        return new UrlConnectionCall(config);
    }

    /**
     * A request with a body; the config's method (POST) and body are sent as given.
     */
    public ReaderFactory post(RequestConfig config) {
        return new UrlConnectionCall(config);
    }
}
