/*
 * One callback with a boolean result, used both by the key fetch and by callers waiting on it.
 */
package unnamed;

/**
 * Result of fetching the encryption key (and of waiting for it): true when a key is available.
 */
public interface KeyCallback {

    void onComplete(boolean success);
}
