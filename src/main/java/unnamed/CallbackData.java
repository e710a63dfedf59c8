package unnamed;

/**
 * A result that {@link MessageDispatcher} carries to its listener on the main looper; the
 * dispatcher reads nothing from it.
 */
public class CallbackData {
}
