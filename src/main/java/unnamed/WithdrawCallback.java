/*
 * Callback carrying an error message or a result, plus a status code.
 */
package unnamed;

public interface WithdrawCallback<T> {
    void onError(String msg, int status);

    void onResult(T result, int status);
}
