/*
 * Produces Long values from first toward last, moving by step each time, and stops after returning
 * last.
 */
package unnamed

import java.util.NoSuchElementException

class LongRangeIterator(first: Long, private val last: Long, private val step: Long) : LongIterator() {
	/**
	 * If step points away from last, the range is empty from the start.
	 */
	private var hasMore: Boolean = if (step > 0) first <= last else first >= last
	private var nextValue: Long = if (hasMore) first else last

	override fun hasNext(): Boolean = hasMore

	override fun nextLong(): Long {
		val value = nextValue
		// For example, with first 1, last 5 and step 2, the values are 1, 3 and 5; reaching 5
		// clears hasMore, so the next call throws.
		if (value == last) {
			if (!hasMore) throw NoSuchElementException()
			hasMore = false
		} else {
			nextValue += step
		}
		return value
	}
}
