/*
 * Two-way outcome of a request, each side tagged with its code.
 */
package unnamed;

/** Result of a request: the data or the error message, each with the request's code. */
public interface ResultListener {

    void success(Object data, int code);

    void fail(String message, int code);
}
