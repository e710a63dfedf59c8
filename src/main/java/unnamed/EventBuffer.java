/*
 * Static queues of pending page events and names; drainInto empties the event queue into a
 * caller's list while holding that queue's lock.
 */
package unnamed;

import java.util.ArrayList;
import java.util.LinkedList;

public class EventBuffer {
    public static final LinkedList<BasePageEvent> pendingEvents = new LinkedList<>();
    public static final LinkedList<String> pendingNames = new LinkedList<>();

    /** Moves all buffered events into dest and returns how many were moved. */
    public static int drainInto(ArrayList<BasePageEvent> dest) {
        synchronized (pendingEvents) {
            // Counted before the clear, so it equals the number appended to dest.
            int count = pendingEvents.size();
            dest.addAll(pendingEvents);
            pendingEvents.clear();
            return count;
        }
    }


}
