package unnamed;

/**
 * Outcome of a request that only reports a status: account deletion, WeChat binding, loading the
 * app and ad id configuration.
 */
public interface DestroyAccountCallback {

    /** The server accepted the request; {@code code} is its status (200). */
    void onSuccess(int code, String msg);

    /** The request failed with the server's code, or a local one for network failures. */
    void onFail(int code, String msg);
}
