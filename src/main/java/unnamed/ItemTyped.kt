/*
 * Contract for items that report an integer type through getItemType.
 */
package unnamed

interface ItemTyped {
    fun getItemType():Int
}
