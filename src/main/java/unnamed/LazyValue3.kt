/*
 * Creates a value once on first request using double-checked locking: the volatile field gives a
 * lock-free fast path, and the locked block checks again before calling the supplier.
 */
package unnamed

open class LazyValue3<T>(
    creator: Supplier<out T>
) {
    private var initializer: Supplier<out T>? = creator

    @Volatile private var value: T? = null

    fun getValue(): T {
        val v = value
        if (v != null) {
            return v
        }
        return synchronized(this) {
            val v2 = value
            if (v2 != null) {
                v2
            } else {
                val creator = initializer!!
                val create = creator()
                value = create
                initializer = null
                create
            }
        }
    }
}
