/*
 * Single-method callback that hands back one string result.
 */
package unnamed;

public interface StringCallback2 {
    void onResult(String encryptedString);
}
