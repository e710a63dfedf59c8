/*
 * Parameterless callback invoked to signal that an event has happened.
 */
package unnamed;

public interface VoidCallback {
    void onEvent();
}
