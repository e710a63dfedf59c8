/*
 * Callback interface that delivers a single int result.
 */
package unnamed;

public interface ResultCallback2 {
    void onResult(int result);
}
