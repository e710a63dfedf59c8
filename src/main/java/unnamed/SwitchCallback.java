/*
 * Callback a TNC strategy fires to ask for the config to be fetched again.
 */
package unnamed;

/**
 * Told by a TNC strategy that the config should be fetched again; open means "now, whatever the
 * interval".
 */
public interface SwitchCallback {
    void onSwitch(boolean open);
}
