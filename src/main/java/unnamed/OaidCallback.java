/*
 * Single callback method that receives the found OAID as a string.
 */
package unnamed;

/**
 * Receives the OAID once a lookup has found one.
 */
public interface OaidCallback {

    void onOaidLoaded(String oaid);
}
