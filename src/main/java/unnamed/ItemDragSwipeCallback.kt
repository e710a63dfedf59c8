/*
 * Declares drag-and-swipe hooks for RecyclerView items and binding for BaseViewHolder. Subclasses
 * may override isDragEnabled and the open callbacks. The other members are final, so subclasses
 * cannot replace them.
 */
package unnamed

import android.graphics.Canvas
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * Stub: every member throws [NullPointerException].
 */
open class ItemDragSwipeCallback {

    /**
     * need draggable?
     */
    open val isDragEnabled: Boolean
        get() = throw NullPointerException()

    /**
     * need long press to start dragging?
     */
    val isLongPressDragEnabled: Boolean
        get() = throw NullPointerException()

    /**
     * need swipeable?
     */
    val isSwipeEnabled: Boolean
        get() = throw NullPointerException()
    open fun onItemDragStart(holder: RecyclerView.ViewHolder) {
        throw NullPointerException()
    }
    open fun onItemSwiped(holder: RecyclerView.ViewHolder) {
        throw NullPointerException()
    }
    open fun onItemClear(holder: RecyclerView.ViewHolder) {
        throw NullPointerException()
    }
    /**
     * Overrides must not call super, because the base body throws.
     */
    open fun onItemMove(
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ) {
        throw NullPointerException()
    }

    open fun onItemDrop(holder: RecyclerView.ViewHolder) {
        throw NullPointerException()
    }
    /**
     * Final, so every call ends in NullPointerException whatever the subclass.
     */
    fun bindViewHolder(holder: BaseViewHolder) {
        throw NullPointerException()
    }

    /**
     * dX and dY give the item's current offsets, and isCurrentlyActive tells whether the user is
     * still moving it.
     */
    open fun onChildDraw(
        canvas: Canvas,
        viewHolder: RecyclerView.ViewHolder,
        dX: Float,
        dY: Float,
        isCurrentlyActive: Boolean
    ) {
        throw NullPointerException()
    }

    open fun onItemSelected(holder: RecyclerView.ViewHolder) {
        throw NullPointerException()
    }

    /**
     * Final like bindViewHolder, so it cannot be redirected by a subclass.
     */
    fun attachToRecyclerView(recyclerView: RecyclerView?) {
        throw NullPointerException()
    }
}
