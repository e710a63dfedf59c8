package unnamed;

/**
 * The payload of T that a RequestProcessor turns into its result.
 */
public class Payload<T> {
}
