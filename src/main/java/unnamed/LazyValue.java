/*
 * Builds a value once with create under double-checked locking, then caches it. A null result is
 * not cached, and args after the first build are ignored.
 */
package unnamed;

public abstract class LazyValue<T> {
    public volatile T cachedValue;

    public final T get(Object... args) {
        if (cachedValue == null) {
            synchronized (this) {
                if (cachedValue == null) {
                    cachedValue = create(args);
                }
            }
        }

        return cachedValue;
    }

    public abstract T create(Object... args);
}
