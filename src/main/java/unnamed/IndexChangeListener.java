/*
 * Callback that receives a changed index as a String value.
 */
package unnamed;

public interface IndexChangeListener {
    void onIndexChanged(String index);
}
