package unnamed;

public interface ErrorListener {

    /**
     * Receives an error code together with its textual description.
     */
    void onError(int code, String desc);
}
