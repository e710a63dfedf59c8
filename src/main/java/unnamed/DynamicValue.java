package unnamed;

/**
 * A value a ValueSupplier gives anew each time it is asked.
 */
public interface DynamicValue {
}
