/*
 * Result callback with a success path carrying untyped data and a failure path carrying a message,
 * both tagged with the request code.
 */
package unnamed;

/** Result of a data request: the data or the error message, each with the request's code. */
public interface DataListener {

    void onDataLoaded(Object data, int code);

    void onDataFailed(String message, int code);
}
