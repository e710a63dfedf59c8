/*
 * Single no-argument callback for when a progress circle fills.
 */
package unnamed;

/**
 * Told when a progress circle reaches its maximum.
 */
public interface OnProgressFullListener {
    void onProgressFull();
}
