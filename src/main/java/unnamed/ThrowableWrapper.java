/*
 * Lets any wrapper type expose the throwable it carries.
 */
package unnamed;

/**
 * Something that carries a throwable, handed back by {@link ThrowableUnwrap#unwrap}.
 */
public interface ThrowableWrapper {
    Throwable getThrowable();
}
