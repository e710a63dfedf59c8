/*
 * Carries a typed response body and an optional header map. Instances come only from wrap because
 * the constructor is private, and the setters return the same instance for chaining.
 */
package unnamed;

import java.util.Map;

public class ApiResponse2<T> {
    public Map<String, String> headers;

    public T body;

    public static <T> ApiResponse2<T> wrap(RequestBuilder2 request2, T result) {
        return new ApiResponse2<>(request2, result);
    }

    private ApiResponse2(RequestBuilder2 request2, T result) {
        this.body = result;
    }

    public ApiResponse2 withCode(int code) {
        return this;
    }

    /**
     * Stores the given map reference; headers stays null until this is called.
     */
    public ApiResponse2 setHeaders(Map<String, String> headerMap) {
        this.headers = headerMap;
        return this;
    }

    public ApiResponse2 withMessage(String errorMessage) {
        return this;
    }
}
