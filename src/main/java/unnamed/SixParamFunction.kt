/*
 * A function type over five contravariant inputs and a covariant result; it declares no invoke of
 * its own.
 */
package unnamed

interface SixParamFunction<in P1, in P2, in P3, in P4, in P5, out R> : Function<R>
