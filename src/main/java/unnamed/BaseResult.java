/*
 * Common result fields: a success flag and, on failure, an error code as a string.
 */
package unnamed;

/**
 * Outcome fields every API result carries: whether the call succeeded and, if not, its error code.
 */
public class BaseResult {
    public boolean success;
    public String code;
}
