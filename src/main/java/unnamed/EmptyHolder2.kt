/*
 * Memberless open class, private to this file.
 */
package unnamed

private open class EmptyHolder2
