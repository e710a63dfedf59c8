/*
 * Declares a single predicate that accepts or rejects a message string.
 */
package unnamed;

public interface ValidatorInfo {
    boolean accept(String msg);
}
