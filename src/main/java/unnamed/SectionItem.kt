/*
 * Gives header items the item type begin (-99) and all other items the item type end (-100).
 */
package unnamed

/**
 * 分组Item，区分头、尾两种状态，并据此给出对应的ItemType
 */
interface SectionItem : ItemTyped {

    val isHeader: Boolean

    /**
     * 头部返回[begin]，否则返回[end]
     */
    override fun getItemType(): Int {
            return when {
                isHeader -> begin
                else -> end
            }
        }

    companion object {
        const val begin = -99
        const val end = -100
    }
}
