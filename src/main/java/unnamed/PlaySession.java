/*
 * Lazily built singleton whose id and start time are fixed when getInstance first runs and never
 * change afterwards.
 */
package unnamed;

import java.util.UUID;

/**
 * The content SDK's play session: one id for the app's run, handed to the player pages a widget
 * opens so their play events can be joined, with the time the session began as its extra.
 */
public class PlaySession {
    private static volatile PlaySession instance;

    private final String sessionId;
    private final long startTime;

    private PlaySession() {
        // A random UUID, so each process's first getInstance creates a new id.
        sessionId = UUID.randomUUID().toString();
        startTime = System.currentTimeMillis();
    }

    public static PlaySession getInstance() {
        if (instance == null) {
            synchronized (PlaySession.class) {
                if (instance == null) {
                    instance = new PlaySession();
                }
            }
        }
        return instance;
    }

    public String getSessionId() {
        return sessionId;
    }

    /** Extra session data for the player: when the session began (ms). */
    public String getSessionExtra() {
        // Builds the JSON by hand; a startTime of 12345 gives {"session_start":12345}.
        return "{\"session_start\":" + startTime + "}";
    }
}
