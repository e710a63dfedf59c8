/*
 * Returns the wrapper's Throwable via getThrowable; a null wrapper throws NullPointerException.
 */
package unnamed;

public final class ThrowableUnwrap {
    public static Throwable unwrap(ThrowableWrapper wrapper) { return wrapper.getThrowable(); }
}
