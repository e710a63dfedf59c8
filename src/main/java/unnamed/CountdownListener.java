/*
 * Callback that hands over one countdown value together with the request type it came from.
 */
package unnamed;

/**
 * A countdown value, with the request type that produced it.
 */
public interface CountdownListener<T> {
    void onCountdown(T value, int requestType);
}
