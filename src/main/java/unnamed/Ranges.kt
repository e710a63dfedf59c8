package unnamed

/**
 * 将值保证在最小和最大范围内。
 *
 * @param minimumValue 范围的最小允许值。
 * @param maximumValue 范围的最大允许值。
 *
 * @throws IllegalArgumentException 如果 [minimumValue] 大于 [maximumValue]。
 *
 * @return 如果该值小于范围的 [minimumValue] 则返回 [minimumValue]，如果该值大于范围的 [maximumValue] 则返回 [maximumValue]，否则返回该值。
 */
public inline fun Int.coerceIn(minimumValue: Int, maximumValue: Int): Int {
    // An empty range is rejected first, so the two checks below never both hold.
    if (minimumValue > maximumValue) throw IllegalArgumentException("Cannot coerce value to an empty range: maximum $maximumValue is less than minimum $minimumValue.")
    if (this < minimumValue) return minimumValue
    if (this > maximumValue) return maximumValue
    return this
}

/**
 * 返回从该值递减到 [to]、步长为 -1 的数列。
 */
public infix fun Int.downTo(to: Int): IntProgression {
    // Step -1 gives 5 downTo 2 = 5, 4, 3, 2. When to is greater than the receiver, the progression
    // is empty.
    return IntProgression.fromClosedRange(this, to, -1)
}

public infix inline fun Int.until(to: Int): IntRange {
    // When to is Int.MIN_VALUE, to - 1 would wrap to Int.MAX_VALUE and give a huge range, so an
    // empty range is returned instead. Otherwise the end is exclusive: 0 until 3 = 0..2.
    if (to <= Int.MIN_VALUE) return IntRange.EMPTY
    return this .. (to - 1)
}

public inline fun Long.coerceAtMost(maximumValue: Long): Long { return if (this > maximumValue) maximumValue else this }
public inline fun Long.coerceAtLeast(minimumValue: Long): Long { return if (this < minimumValue) minimumValue else this }


/**
 * 确保值至少为 [minimumValue] 的值。
 * @param minimumValue 此值的最小允许值。
 * @return 如果该值小于 [minimumValue] 则返回 [minimumValue]，否则返回该值。
 */
public inline fun Int.coerceAtLeast(minimumValue: Int): Int {
    // Example: 3.coerceAtLeast(5) = 5 and 7.coerceAtLeast(5) = 7.
    return if (this < minimumValue) minimumValue else this
}

/**
 * 确保值至多是 [maximumValue] 的值。
 *
 * @param maximumValue 此值的最大允许值。
 */
public inline fun Int.coerceAtMost(maximumValue: Int): Int {
    // Example: 7.coerceAtMost(5) = 5 and 3.coerceAtMost(5) = 3.
    return if (this > maximumValue) maximumValue else this
}
