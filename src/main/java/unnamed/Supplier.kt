/*
 * Functional interface for a no-argument producer of R, callable as supplier().
 */
package unnamed

fun interface Supplier<out R> : Function<R> {
    operator fun invoke(): R
}
