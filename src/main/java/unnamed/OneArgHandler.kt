/*
 * Functional interface for one argument; as a fun interface it accepts lambdas.
 */
package unnamed

/**
 * 一个参数的处理器
 *
 */
fun interface OneArgHandler<in P1, out R> : Function<R> {
    operator fun invoke(p1: P1): R
}
