/*
 * Delivers a loaded value together with the request type that asked for it.
 */
package unnamed;

/**
 * A loaded value, with the request type that produced it.
 */
public interface LoadResultListener<T> {
    void onResult(T data, int requestType);
}
