package unnamed;

/**
 * Has a single method, so it can be given as a lambda.
 */
public interface ErrorCallback {

    /**
     * Callback related error.
     * @param e error
     */
    void onError(Exception e);
}
