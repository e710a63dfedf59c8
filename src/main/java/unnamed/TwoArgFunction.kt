package unnamed

/**
 * Callable with two arguments, with the usual in/out variance.
 */
interface TwoArgFunction<in P1, in P2, out R> : Function<R> {
	/** Invoke the function with the specified arguments and return the result. */
	operator fun invoke(p1: P1, p2: P2): R
}
