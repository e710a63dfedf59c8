/*
 * Each page gets a 64-bit id with a generation counter in the high half and the position in the
 * low half, and ids are checked the same way. As a result, a refill invalidates every old page
 * while appends keep the existing ones.
 */
package com.garrilix.qccd.ui.adapter

import android.annotation.SuppressLint
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

/**
 * Pages of a vertical video pager: one page per item, made by [createPage] from its position and
 * item. Replacing the items starts the pager over; added items extend it.
 */
class VideoListFragmentAdapter<T>(
    fragment: Fragment,
    private val createPage: (Int, T) -> Fragment
) : FragmentStateAdapter(fragment) {

    private val items = ArrayList<T>()

    private var generation = 0L

    @SuppressLint("NotifyDataSetChanged")
    fun setData(list: List<T>) {
        // A refill gives new ids so the pages shown are replaced; the first fill keeps ids = positions.
        if (items.isNotEmpty()) generation++
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    fun addData(list: List<T>) {
        if (list.isEmpty()) return
        val start = items.size
        items.addAll(list)
        notifyItemRangeInserted(start, list.size)
    }

    override fun getItemCount(): Int = items.size

    /**
     * Example: generation 1 and position 3 give 0x100000003; after a refill, containsItem rejects
     * it.
     */
    override fun getItemId(position: Int): Long = (generation shl 32) or position.toLong()

    /**
     * This must agree with getItemId, or retained pages would be dropped or kept wrongly.
     */
    override fun containsItem(itemId: Long): Boolean =
        (itemId ushr 32) == generation && (itemId and 0xFFFFFFFFL) < items.size

    override fun createFragment(position: Int): Fragment = createPage(position, items[position])
}
