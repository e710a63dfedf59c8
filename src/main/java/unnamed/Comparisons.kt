/*
 * Adds no members to NullableComparisons and stays open for subclassing.
 */
package unnamed

internal open class Comparisons : NullableComparisons()
