package unnamed;

/**
 * Base of the events sent through {@link NetworkListenerHub}; listeners tell them apart by class.
 */
public class EventBase {
}
