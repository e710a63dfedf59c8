/*
 * Listener called with two boolean flags when a toggle state changes.
 */
package unnamed;

public interface ToggleListener {
    void onStateChanged(boolean fee, boolean von);
}
