/*
 * Single-method sink for events of the EventBase hierarchy; receivers check the runtime class
 * themselves.
 */
package unnamed;

/**
 * Receives every event posted through {@link NetworkListenerHub}.
 */
public interface EventListener2 {
    void onEvent(EventBase event);
}
