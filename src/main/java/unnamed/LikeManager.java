/*
 * Singleton with two concurrent sets of group ids: liked, changed by setLiked and setDisliked, and
 * pending, changed by setPending and clearPending. The sets are independent, and adding or
 * removing an id twice has the same effect as doing it once.
 */
package unnamed;

import java.util.Collections;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Local like state of items (by group id): which items the user likes, and which have a like or
 * unlike request in flight.
 */
public class LikeManager {
    private static final LikeManager INSTANCE = new LikeManager();

    /**
     * Backed by ConcurrentHashMap, so reads and updates from different threads need no extra lock.
     */
    private final Set<Long> liked = Collections.newSetFromMap(new ConcurrentHashMap<Long, Boolean>());
    private final Set<Long> pending = Collections.newSetFromMap(new ConcurrentHashMap<Long, Boolean>());

    public static LikeManager getInstance() {
        return INSTANCE;
    }

    public boolean isLiked(long groupId) {
        return liked.contains(groupId);
    }

    public void setLiked(long groupId) {
        liked.add(groupId);
    }

    public void setDisliked(long groupId) {
        liked.remove(groupId);
    }

    public boolean isPending(long groupId) {
        return pending.contains(groupId);
    }

    public void setPending(long groupId) {
        pending.add(groupId);
    }

    public void clearPending(long groupId) {
        pending.remove(groupId);
    }
}
