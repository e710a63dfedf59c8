/*
 * Describes an event by its name, type and string extras.
 */
package unnamed;

import java.util.Map;

public interface EventParams {

    String getEventName();

    String getEventType();

    Map<String, String> getExtras();
}
