/*
 * Int range with step 1 built on IntProgression2, using its first and last values as the
 * ClosedRange bounds.
 */
package unnamed

/**
 * A range of values of type `Int`.
 */
public class IntRange2(start: Int, endInclusive: Int) : IntProgression2(start, endInclusive, 1), ClosedRange<Int> {
    override val start: Int get() = first
    override val endInclusive: Int get() = last

    override fun isEmpty(): Boolean = first > last

    /**
     * All empty ranges are equal, e.g. 5..2 equals EMPTY (1..0), and they share hash -1, so equals
     * and hashCode agree.
     */
    override fun equals(other: Any?): Boolean = other is IntRange2 && (isEmpty() && other.isEmpty() ||
            first == other.first && last == other.last)

    override fun hashCode(): Int = if (isEmpty()) -1 else (31 * first + last)

    override fun toString(): String = "$first..$last"

    companion object {
        val EMPTY: IntRange2 = IntRange2(1, 0)
    }
}
