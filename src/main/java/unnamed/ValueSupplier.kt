/*
 * Interface with one method that returns a DynamicValue.
 */
package unnamed

public interface ValueSupplier {
    public fun get(): DynamicValue
}
