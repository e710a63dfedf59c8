/*
 * Builder setters store one value each and return the builder for chaining. build copies the five
 * values into a new RequestConfig, whose fields are final and only read through getters.
 */
package unnamed;

import java.util.Map;

/**
 * One HTTP request for UrlConnectionCall: URL, method, headers, body and content type. Built with
 * {@link #builder()}.
 */
public class RequestConfig {

    private final String url;
    private final String method;
    private final Map<String, String> headers;
    private final byte[] body;
    private final String contentType;

    private RequestConfig(Builder builder) {
        this.url = builder.url;
        this.method = builder.method;
        // The headers map and the body array are stored by reference, so changing them after build
        // also changes this request.
        this.headers = builder.headers;
        this.body = builder.body;
        this.contentType = builder.contentType;
    }

    public static Builder builder() {
        return new Builder();
    }

    public String getUrl() {
        return url;
    }

    public String getMethod() {
        return method;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public byte[] getBody() {
        return body;
    }

    public String getContentType() {
        return contentType;
    }

    public static class Builder {
        private String url;
        /**
         * The method defaults to "GET"; url, headers, body and contentType stay null unless set.
         */
        private String method = "GET";
        private Map<String, String> headers;
        private byte[] body;
        private String contentType;

        public Builder url(String url) {
            this.url = url;
            return this;
        }

        public Builder method(String method) {
            this.method = method;
            return this;
        }

        public Builder headers(Map<String, String> headers) {
            this.headers = headers;
            return this;
        }

        public Builder body(byte[] body) {
            this.body = body;
            return this;
        }

        public Builder contentType(String contentType) {
            this.contentType = contentType;
            return this;
        }

        /**
         * build checks nothing: a config with no url is still built, and one Builder can build
         * several configs that share the same map and body.
         */
        public RequestConfig build() {
            return new RequestConfig(this);
        }
    }
}
