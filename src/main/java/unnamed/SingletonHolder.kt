/*
 * Lazy, thread-safe single instance for a companion object, built once by the creator.
 */
package unnamed

/**
 * Base of a companion object that holds its class's one instance, made on first use by
 * [creator]: `companion object : SingletonHolder<Foo>(::Foo)`, then `Foo.getInstance()`.
 */
open class SingletonHolder<T>(creator: () -> T) {

    private var creator: (() -> T)? = creator

    @Volatile
    private var instance: T? = null

    fun getInstance(): T {
        instance?.let { return it }
        return synchronized(this) {
            // Rechecked under the lock so two racing callers build only once. Clearing creator
            // afterwards releases the lambda, and a creator that throws leaves both fields as they
            // were for a retry.
            instance ?: creator!!().also {
                instance = it
                creator = null
            }
        }
    }
}
