/*
 * Single-method callback that hands an int result back to its caller.
 */
package unnamed;

public interface IntCallback {
    void onResult(int result);
}
