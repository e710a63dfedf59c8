package unnamed;

/**
 * The context a RequestProcessor processes a payload in.
 */
public class ProcessContext {
}
