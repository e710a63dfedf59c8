/*
 * Static wrappers that forward each call unchanged to the same-named static method of RangesKt,
 * which this class also extends.
 */
package unnamed;

import kotlin.Metadata;

@Metadata
public final class NumberUtilsKt extends RangesKt {
    /**
     * Overloads are chosen by argument type at compile time, so an int value with a long bound
     * selects the long version.
     */
    public static long coerceAtMost(long value, long maximumValue) {
        return RangesKt.coerceAtMost(value, maximumValue);
    }

    public static int coerceIn(int value, int minimumValue, int maximumValue) {
        return RangesKt.coerceIn(value, minimumValue, maximumValue);
    }

    public static long coerceAtLeast(long value, long minimumValue) {
        return RangesKt.coerceAtLeast(value, minimumValue);
    }

    public static IntProgression downTo(int from, int to) {
        return RangesKt.downTo(from, to);
    }

    public static IntRange until(int from, int to) {
        return RangesKt.until(from, to);
    }

    public static int coerceAtLeast(int value, int minimumValue) {
        return RangesKt.coerceAtLeast(value, minimumValue);
    }

    public static int coerceAtMost(int value, int maximumValue) {
        return RangesKt.coerceAtMost(value, maximumValue);
    }
}
