/*
 * Callback base for one request: onResponse or onError reports the outcome, and onComplete lets a
 * subclass add work that runs either way.
 */
package unnamed;

/**
 * Answer of a content-SDK HTTP request (FormRequestBuilder.enqueue). Both callbacks run on the main
 * thread; onComplete follows either of them.
 */
public abstract class ResponseCallback<T> {

    /**
     * The server answered with a 2xx status; response.body holds the body text.
     */
    public abstract void onResponse(RequestBuilder2 request, ApiResponse2<T> response);

    /**
     * The request failed: no connection (code -1) or a non-2xx status (the HTTP code).
     */
    public abstract void onError(RequestBuilder2 request, int code, String message, Throwable throwable);

    /**
     * Empty by default, so overriding it is optional.
     */
    public void onComplete(RequestBuilder2 request) {
    }
}
