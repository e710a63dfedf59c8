/*
 * Keeps at most one Player per activity in a static map. pause and resume look up the activity's
 * player and call it, and do nothing when none is registered.
 */
package unnamed;

import android.app.Activity;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Pauses and resumes the video playing in an activity (the draw page's player registers itself);
 * list pages pause it while they scroll.
 */
public class PlayControl {

    public interface Player {
        void pause();

        void resume();
    }

    /**
     * Weak keys let an activity be collected even when unregister is never called; its entry then
     * drops out.
     */
    private static final Map<Activity, Player> PLAYERS = new WeakHashMap<>();

    public static synchronized void register(Activity activity, Player player) {
        if (activity != null && player != null) {
            // A second register for the same activity replaces the earlier player.
            PLAYERS.put(activity, player);
        }
    }

    public static synchronized void unregister(Activity activity) {
        PLAYERS.remove(activity);
    }

    public static void pause(Activity activity) {
        Player player;
        synchronized (PlayControl.class) {
            // The lookup runs under the class lock and the call runs outside it, so a player's
            // pause never executes while the lock is held.
            player = PLAYERS.get(activity);
        }
        if (player != null) {
            player.pause();
        }
    }

    public static void resume(Activity activity) {
        Player player;
        synchronized (PlayControl.class) {
            player = PLAYERS.get(activity);
        }
        if (player != null) {
            player.resume();
        }
    }
}
