/*
 * Callback interface that delivers one string result through onResult.
 */
package unnamed;

public interface StringCallback {
    void onResult(String data);
}
