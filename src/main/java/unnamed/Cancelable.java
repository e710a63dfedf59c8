/*
 * Anything whose pending work can be stopped with one cancel call.
 */
package unnamed;

/**
 * A handle to work that can be called off (a pending request, a running timer).
 */
public interface Cancelable {
    void cancel();
}
