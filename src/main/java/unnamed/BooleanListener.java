/*
 * Generic callback that receives a new value of type T.
 */
package unnamed;

/**
 * Told of a changed value.
 */
public interface BooleanListener<T> {
    void onChanged(T value);
}
