/*
 * Declares one step that turns a Payload of T into an R within a ProcessContext.
 */
package unnamed;

public interface RequestProcessor<T, R> {
    R process(Payload<T> payload, ProcessContext context);
}
