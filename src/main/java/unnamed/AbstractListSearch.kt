/*
 * Base for index searches; toInsertionPoint maps 3 to -4 and -4 back to 3.
 */
package unnamed

abstract class AbstractListSearch<T> {
    fun Int.toInsertionPoint(): Int {
        return -this - 1
    }

    abstract fun search(list: List<T>, fromIndex: Int): Int
}
