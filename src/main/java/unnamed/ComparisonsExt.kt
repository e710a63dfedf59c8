package unnamed

internal open class NullableComparisons {
    companion object {
        /**
         * Compares two nullable Comparable values. Null is considered less than any Comparable value.
         */
        @JvmStatic
        fun <T : Comparable<T>> compareNullable(a: T?, b: T?): Int =
                if (a === b) 0
                else if (a == null) -1
                else if (b == null) 1
                else a.compareTo(b)
    }
}
