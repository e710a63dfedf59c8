package unnamed;

/**
 * Result of a request: the data or the error message, each with the request's code.
 */
public interface ResultCallback3<T> {

    void onError(String message, int code);

    void onSuccess(T data, int code);
}
