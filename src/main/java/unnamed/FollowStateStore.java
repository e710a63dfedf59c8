/*
 * Process-wide singleton over a concurrent set of user ids, so markActive, markInactive and
 * containsActive can run from any thread. Null or empty ids are ignored on writes and always read
 * as not active.
 */
package unnamed;

import android.text.TextUtils;

import java.util.Collections;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * In-memory set of user ids marked active; FollowManager reads follow state from it.
 */
public class FollowStateStore {
    private static final FollowStateStore INSTANCE = new FollowStateStore();

    /**
     * Set view over a ConcurrentHashMap; marking an id twice keeps one entry, and one markInactive
     * removes it.
     */
    private final Set<String> active = Collections.newSetFromMap(new ConcurrentHashMap<String, Boolean>());

    public static FollowStateStore getInstance() {
        return INSTANCE;
    }

    public void markActive(String userId) {
        if (!TextUtils.isEmpty(userId)) {
            active.add(userId);
        }
    }

    public void markInactive(String userId) {
        if (!TextUtils.isEmpty(userId)) {
            active.remove(userId);
        }
    }

    public boolean containsActive(String userId) {
        return !TextUtils.isEmpty(userId) && active.contains(userId);
    }
}
